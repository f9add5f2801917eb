/*
 * Draws one fixed line on every draw pass. The endpoints are final, so a line that has to move
 * needs a new view.
 */
package com.nortevik.huishenghuo.collision.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * 在父布局坐标里画一条直线（对碰树的连线），尺寸随父布局
 */
public class DrawView extends View {
    private final float startX, startY, stopX, stopY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawView(Context context, float startX, float startY, float stopX, float stopY) {
        super(context);
        this.startX = startX;
        this.startY = startY;
        this.stopX = stopX;
        this.stopY = stopY;
        paint.setColor(Color.parseColor("#CCCCCC"));
        // The stroke is 2 dp converted to pixels, for example 6 px at density 3.
        paint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawLine(startX, startY, stopX, stopY, paint);
    }
}
