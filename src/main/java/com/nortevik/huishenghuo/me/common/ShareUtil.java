/*
 * Lets the user pick a WeChat target from a bottom action sheet, then shares the prepared content
 * there and reports the outcome as a toast. setParam must run before showChoose, since the content
 * is read only when a sheet item is tapped.
 */
package com.nortevik.huishenghuo.me.common;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.common.dialog.ActionSheetDialog;

/**
 * 分享：选择微信好友或朋友圈后交给友盟分享
 */
public class ShareUtil {
    private Activity activity;
    private ShareContent shareContent;

    public ShareUtil(Activity activity) {
        this.activity = activity;
    }

    public void setParam(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    //弹出分享平台选择，parentId 为所在页面的根布局
    public void showChoose(int parentId) {
        // One listener serves both items; ActionSheetDialog numbers items from 1 in the order they
        // are added, so 1 is friends and 2 is moments, and reordering the addSheetItem calls swaps
        // the targets.
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which, String name) {
                share(which == 1 ? SHARE_MEDIA.WEIXIN : SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        };
        new ActionSheetDialog(activity).builder()
                .setCanceledOnTouchOutside(true)
                .addSheetItem("微信好友", ActionSheetDialog.SheetItemColor.Blue, null, listener)
                .addSheetItem("微信朋友圈", ActionSheetDialog.SheetItemColor.Blue, null, listener)
                .show();
    }

    private void share(SHARE_MEDIA platform) {
        new ShareAction(activity).setPlatform(platform)
                .setShareContent(shareContent)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Created along with the ShareUtil and shared by every share call; each callback only shows a
     * toast on the same activity.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.show(activity, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.show(activity, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToast.show(activity, "分享取消");
        }
    };
}
