/*
 * Draws the scanner overlay above the camera preview: a dimmed mask around a square box, green
 * corner brackets, a scan line that slides down the box, and dots for candidate result points. The
 * box is not taken from CameraManager's framing rectangle; that rectangle only gates drawing when
 * null and bounds the repaint area. While no result bitmap is set, each onDraw schedules the next
 * one after ANIMATION_DELAY, which drives the animation. drawResultBitmap stops the loop and shows
 * the bitmap in the box. drawViewfinder clears the bitmap and restarts it. addPossibleResultPoint
 * queues points that the next frame draws.
 */
package com.nortevik.huishenghuo.homepage.scan.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.homepage.scan.camera.CameraManager;

import java.util.Collection;
import java.util.HashSet;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial transparency outside
 * it, as well as the laser scanner animation and result points.
 *
 */
@SuppressLint("DrawAllocation")
public final class ViewfinderView extends View
{

    /**
     * Full alpha, used for the result bitmap and for new result points.
     */
    private static final int OPAQUE = 0xFF;

    /**
     * Thickness of each corner bracket in raw pixels, so it does not scale with density.
     */
    private static final int CORNER_WIDTH = 10;
    /**
     * 中间滑动线左右两端的内边距
     */
    private static final int MIDDLE_LINE_PADDING = 5;

    /**
     * 中间滑动线的宽度（单位：像素）
     */
    private static final int MIDDLE_LINE_WIDTH = 6;

    /**
     * 中间那条线每次刷新移动的距离（单位：像素）
     */
    private static final int SPEEN_DISTANCE = 5;

    // 刷新界面的时间
    private static final long ANIMATION_DELAY = 10L;

    /**
     * 四个绿色边角对应的长度
     */
    private int cornerLength;

    Context context;
    int width;
    int height;

    /**
     * Static, so every instance shares the density set by the most recently constructed view;
     * dip2px reads it.
     */
    private static float density;

    private Paint paint;

    private Bitmap resultBitmap;

    private final int maskColor;

    private final int resultColor;

    private final int resultPointColor;

    /**
     * Vertical centre of the scan line in pixels; it is reset to the box top on the first draw and
     * moved on later frames.
     */
    private int slideTop;

    /**
     * Points added since the last frame; onDraw swaps in a fresh set once it has drawn them.
     */
    private Collection<ResultPoint> possibleResultPoints;

    /**
     * The batch drawn on the previous frame, redrawn smaller once; null when the previous frame
     * had no new points.
     */
    private Collection<ResultPoint> lastPossibleResultPoints;

    // 第一次绘制控件
    boolean isFirst;

    public ViewfinderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // 获取屏幕的宽和高
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        // Kept in a static field that dip2px reads, so it must be set before cornerLength is
        // computed.
        density = outMetrics.density;

        // Example: at density 2.625, 20 dp gives 52.5 + 0.5 = 53.0, so cornerLength is 53 px.
        cornerLength = dip2px(context, 20.0);

        this.context = context;
        paint = new Paint();
        Resources resources = getResources();
        maskColor = resources.getColor(R.color.viewfinder_mask);
        resultColor = resources.getColor(R.color.result_view);
        resultPointColor = resources.getColor(R.color.possible_result_points);
        // Starts empty, so the first frame takes the isEmpty branch and leaves
        // lastPossibleResultPoints null.
        possibleResultPoints = new HashSet<ResultPoint>(5);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // With no framing rectangle nothing is drawn and no next frame is scheduled, so the
        // animation only starts once a later invalidate finds one.
        Rect frame = CameraManager.get().getFramingRect();

        if (frame == null)
        {
            return;
        }
        // 扫描框边长为屏幕宽度的三分之二
        int side = width * 2 / 3;

        // 中间的扫描框，水平居中，垂直方向在居中位置上移80dp
        Rect middleRect = new Rect(frame.left, frame.top, frame.right, frame.bottom);

        // Example for a 1080x1920 screen at density 3: side 720, paddingLeft 180, paddingTop 600 -
        // 240 = 360, so the box spans (180,360) to (900,1080).
        int paddingLeft = (width - side) / 2;
        int paddingTop = (height - side) / 2 - dip2px(context, 80.0);

        // All four edges are overwritten, so the frame's coordinates only served as a starting
        // Rect.
        middleRect.left = paddingLeft;
        middleRect.top = paddingTop;
        middleRect.bottom = middleRect.top + side;
        middleRect.right = middleRect.left + side;

        // Done only once per view, so later frames keep the line's position instead of restarting
        // it at the top.
        if (!isFirst)
        {
            isFirst = true;
            slideTop = middleRect.top;

        }

        // 绘制暗灰色的表面，分四个区域绘制
        paint.setColor(resultBitmap != null ? resultColor : maskColor);

        // The four mask strips cover the screen except the box; the +1 on the right and bottom
        // edges keeps a one-pixel gap outside the box.
        canvas.drawRect(0, 0, width, middleRect.top, paint);// 上
        canvas.drawRect(0, middleRect.top, middleRect.left, middleRect.bottom + 1, paint); // 左
        canvas.drawRect(middleRect.right + 1, middleRect.top, width, middleRect.bottom + 1, paint); // 右
        canvas.drawRect(0, middleRect.bottom + 1, width, height, paint); // 下

        // When a result bitmap is set it is drawn at the box's top-left and no next frame is
        // posted, so the overlay stays still.
        if (resultBitmap != null)
        {
            // Draw the opaque result bitmap over the scanning rectangle
            paint.setAlpha(OPAQUE);
            canvas.drawBitmap(resultBitmap, middleRect.left, middleRect.top, paint);
        }
        else
        {
            // 绘制扫描框的四个边框(颜色)使用的内置颜色
            paint.setColor(Color.GREEN);

            // 左上角
            canvas.drawRect(middleRect.left, middleRect.top, middleRect.left + cornerLength, middleRect.top + CORNER_WIDTH,
                    paint);
            canvas.drawRect(middleRect.left, middleRect.top, middleRect.left + CORNER_WIDTH, middleRect.top + cornerLength,
                    paint);

            // 右上角
            canvas.drawRect(middleRect.right - cornerLength, middleRect.top, middleRect.right, middleRect.top
                    + CORNER_WIDTH, paint);
            canvas.drawRect(middleRect.right - CORNER_WIDTH, middleRect.top, middleRect.right, middleRect.top
                    + cornerLength, paint);

            // 左下角
            canvas.drawRect(middleRect.left, middleRect.bottom - CORNER_WIDTH, middleRect.left + cornerLength,
                    middleRect.bottom, paint);
            canvas.drawRect(middleRect.left, middleRect.bottom - cornerLength, middleRect.left + CORNER_WIDTH,
                    middleRect.bottom, paint);

            // 右下角
            canvas.drawRect(middleRect.right - cornerLength, middleRect.bottom - CORNER_WIDTH, middleRect.right,
                    middleRect.bottom, paint);
            canvas.drawRect(middleRect.right - CORNER_WIDTH, middleRect.bottom - cornerLength, middleRect.right,
                    middleRect.bottom, paint);

            // 绘制中间的线,每次刷新扫描界面，中间的线往下移动SPEEN_DISTANCE
            slideTop += SPEEN_DISTANCE;
            // Wraps the line back to the top when it reaches the bottom edge; with a 720 px box
            // and 5 px steps, one sweep takes 144 frames, at least about 1.44 s at 10 ms each.
            if (slideTop >= middleRect.bottom)
            {
                slideTop = middleRect.top;
            }
            // The line is MIDDLE_LINE_WIDTH tall, centred on slideTop (3 px above and below), and
            // inset 5 px from each side of the box.
            canvas.drawRect(middleRect.left + MIDDLE_LINE_PADDING, slideTop - MIDDLE_LINE_WIDTH / 2, middleRect.right
                    - MIDDLE_LINE_PADDING, slideTop + MIDDLE_LINE_WIDTH / 2, paint);

            Collection<ResultPoint> currentPossible = possibleResultPoints;
            Collection<ResultPoint> currentLast = lastPossibleResultPoints;
            // With no new points the old batch is dropped, so faded dots last one frame after
            // points stop arriving.
            if (currentPossible.isEmpty())
            {
                lastPossibleResultPoints = null;
            }
            else
            {
                // Swaps in an empty set before drawing, so points added later go to the next frame
                // and are not lost or drawn twice.
                possibleResultPoints = new HashSet<ResultPoint>(5);
                lastPossibleResultPoints = currentPossible;
                paint.setAlpha(OPAQUE);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentPossible)
                {
                    // Point coordinates are treated as offsets from the box's top-left corner.
                    canvas.drawCircle(middleRect.left + point.getX(), middleRect.top + point.getY(), 6.0f, paint);
                }
            }
            if (currentLast != null)
            {
                paint.setAlpha(OPAQUE / 2);
                paint.setColor(resultPointColor);
                for (ResultPoint point : currentLast)
                {
                    canvas.drawCircle(middleRect.left + point.getX(), middleRect.top + point.getY(), 3.0f, paint);
                }
            }

            // 只刷新扫描框的内容，其他地方不刷新
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    public void drawViewfinder()
    {
        // Clearing the bitmap makes the next onDraw take the scanning branch, which restarts the
        // frame loop.
        resultBitmap = null;
        invalidate();
    }

    /**
     * Draw a bitmap with the result points highlighted instead of the live scanning display.
     *
     * @param barcode
     *            An image of the decoded barcode.
     */
    public void drawResultBitmap(Bitmap barcode)
    {
        resultBitmap = barcode;
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point)
    {
        possibleResultPoints.add(point);
    }

    public int dip2px(Context context, double dpValue)
    {
        // Adds 0.5 before truncating to int, which rounds positive values to the nearest pixel.
        return (int) ((dpValue * density) + 0.5);
    }

}
