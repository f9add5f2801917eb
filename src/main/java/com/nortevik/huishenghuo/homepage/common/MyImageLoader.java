package com.nortevik.huishenghuo.homepage.common;

import android.content.Context;

/**
 * 图片加载器：RefundActivity 只创建它，图片实际由 PictureChooseAdapter 用 Glide 加载
 */
public class MyImageLoader {
    private Context context;

    public MyImageLoader(Context context) {
        this.context = context;
    }
}
