/*
 * Receives the broadcast that ImageUploadService sends after a successful upload. When up is
 * "true", it finishes the activity held in RefundActivity.refundActivity and hides that activity's
 * Loading dialog; otherwise it shows a network-failure toast.
 */
package com.nortevik.huishenghuo.homepage.pic1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.nortevik.huishenghuo.me.activity.RefundActivity;

public class AlterGeXin extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getStringExtra("up").equals("true")){
            RefundActivity.refundActivity.finish();
            Loading.getLoading(RefundActivity.refundActivity).hideLoading();
        }else{
            Toast.makeText(context, "上传失败,请检查网络",Toast.LENGTH_LONG).show();
        }
    }

}
