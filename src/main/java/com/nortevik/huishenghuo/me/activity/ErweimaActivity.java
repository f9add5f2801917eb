/*
 * Shows the logged-in user's invite code, nickname, round avatar and invite QR image, all taken
 * from the user info held by MyApplication. initView reads these values once in onCreate, so
 * changes made while the screen is open are not shown. Tapping the back container finishes the
 * activity.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ErweimaActivity extends Activity {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_erweima)
    ImageView ivErweima;
    @BindView(R.id.iv_header_img)
    ImageView ivHeaderImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_bianma)
    TextView tvBianma;
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erweima);
        ButterKnife.bind(this);
        // Source of the user info; every later read assumes getUserInfo() is not null.
        myApplication = (MyApplication) getApplication();
        initView();
    }

    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("二维码");
        tvBianma.setText(myApplication.getUserInfo().getInviteCode());
        tvName.setText(myApplication.getUserInfo().getNickName());
        // A null or empty avatar URL falls back to the bundled default image, so the header is
        // never left blank.
        if (myApplication.getUserInfo().getUserImage() != null
                && !"".equals(myApplication.getUserInfo().getUserImage())) {
            // The avatar is center-cropped and then cut to a circle, and the disk cache keeps both
            // source and result.
            Glide.with(this).load(myApplication.getUserInfo().getUserImage())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .bitmapTransform(new CropCircleTransformation(this)).into(ivHeaderImg);
        } else {
            Glide.with(this).load(R.mipmap.ic_default_image_200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .bitmapTransform(new CropCircleTransformation(this)).into(ivHeaderImg);
        }
        // "".equals(...) is false for null, so testing empty before null cannot throw. A missing
        // QR URL shows the default image, circle-cropped like the avatar.
        if ("".equals(myApplication.getUserInfo().getInviteQrCodeImg())
                || myApplication.getUserInfo().getInviteQrCodeImg() == null) {
            Glide.with(this).load(R.mipmap.ic_default_image_200)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                    .bitmapTransform(new CropCircleTransformation(this)).into(ivErweima);
        } else {
            // A real QR image is only center-cropped, with no circle transform, so its square
            // corners stay intact.
            Glide.with(this).load(myApplication.getUserInfo().getInviteQrCodeImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(ivErweima);
        }
    }

    /**
     * Bound to the back container, the only click this screen handles.
     */
    @OnClick(R.id.rl_back_button)
    public void onClick() {
        finish();
    }
}
