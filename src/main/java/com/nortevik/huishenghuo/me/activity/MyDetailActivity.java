/*
 * Shows the logged-in user's profile from the UserInfo held by the application object, and asks
 * the server again for it so the screen stays current. Tapping the avatar offers the camera or the
 * album; either image passes through the system crop screen as a 200x200 bitmap and is uploaded
 * (what 1). The returned image path is then saved to the user record (what 2), after which the
 * profile is fetched again (what 0). All three replies reach one httpListener that branches on the
 * what code, and the shared request field holds whichever request was created last. Other rows
 * open the name, phone and level screens.
 */
package com.nortevik.huishenghuo.me.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yolanda.nohttp.BasicBinary;
import com.yolanda.nohttp.BitmapBinary;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.OnUploadListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.me.common.album.AlbumActivity;
import com.nortevik.huishenghuo.me.common.dialog.ActionSheetDialog;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class MyDetailActivity extends Activity {

    // 返回按钮
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    // 分割线下标题栏
    @BindView(R.id.tv_title)
    TextView tvTitle;
    // 返回图标的容器
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    // 返回图标
    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    //头像
    @BindView(R.id.iv_head_img)
    ImageView ivHeadImg;
    //用户名
    @BindView(R.id.tv_nickname_content)
    TextView tvNicknameContent;
    //会员等级
    @BindView(R.id.tv_level_content)
    TextView tvLevelContent;
    // 会员等级日期
    @BindView(R.id.tv_level_content_riqi)
    TextView tvLevelContentRiqi;  // 规则：提供给用户的会员时间
    // 会员等级日期
    @BindView(R.id.rl_md_level_riqi)
    RelativeLayout rlMdLevelRiqi;
    // 手机号
    @BindView(R.id.tv_phone_content)
    TextView tvPhoneContent;
    // 修改手机号
    @BindView(R.id.rl_md_phone)
    RelativeLayout rlMdPhone;


    //调用系统相机
    private static final int FROM_CAMERA = 0;
    //调用相册
    private static final int FROM_ALBUM = 1;
    //截图
    private static final int CROP_PHOTO = 2;

    // 从手机界面返回来的请求码
    private static final int FROM_PHONE = 3;

    /**
     * Carries the image path from the upload reply (what 1) into the what 2 handler, which writes
     * it into the cached UserInfo; a what 0 reply also sets it.
     */
    private String userimage = "";

    /**
     * getUserInfo, uploadImage and changeImage each overwrite this field, so onDestroy cancels
     * only the most recent request.
     */
    private Request<String> request;

    /**
     * Holds the shared UserInfo: initView, initData and onResume read it, and a successful what 0
     * reply replaces it.
     */
    private MyApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initView, which writes to the bound views, and
        // myApplication must be set before initView and initData read it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personinfo);
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        initView();
        initData();
    }

    private void initView() {
        tvTitle.setText("个人资料");
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");

        // 用户类型为 1 时隐藏会员时间
        if (myApplication.getUserInfo() != null && "1".equals(myApplication.getUserInfo().getUserType())) {
            // The membership date row is hidden only when a user is cached and its type is "1";
            // with no cached user it stays visible.
            rlMdLevelRiqi.setVisibility(View.GONE);
        } else {
            rlMdLevelRiqi.setVisibility(View.VISIBLE);
        }

        UserInfo userInfo = myApplication.getUserInfo();
        if(userInfo != null) {
            //会员时间
            tvLevelContentRiqi.setText(userInfo.getMemberValidTime());
            //昵称
            tvNicknameContent.setText(userInfo.getNickName());
            //会员等级
            String userGrade = userInfo.getUserGrade();
            // Grade "1" shows 慧粉 and "2" shows VIP; any other value, null included, shows 分享家. The
            // what 0 handler uses the same mapping.
            if("1".equals(userGrade)) {
                tvLevelContent.setText("慧粉");
            } else if("2".equals(userGrade)) {
                tvLevelContent.setText("VIP");
            } else {
                tvLevelContent.setText("分享家");
            }
            //手机号
            tvPhoneContent.setText(userInfo.getMobile());

            //头像
            if(DataUtil.isEmpty(userInfo.getUserImage())) {
                // An empty image path loads the bundled default picture; otherwise the URL loads
                // with an error drawable. Both are cropped into a circle.
                Glide.with(this).load(R.mipmap.ic_default_image_200)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(ivHeadImg);
            }else {
                Glide.with(this).load(userInfo.getUserImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.ic_no_collision)
                        .centerCrop()
                        .bitmapTransform(new CropCircleTransformation(this))
                        .into(ivHeadImg);
            }
        }
    }

    /**
     * No request goes out when no user is cached. The what 2 handler also calls this after a new
     * avatar is saved, to reload the profile.
     */
    private void initData() {
        UserInfo userInfo = myApplication.getUserInfo();
        if(userInfo != null) {
            getUserInfo(userInfo.getUserId(), userInfo.getLoginIdentifier());
        }
    }

    /**
    *   请求用户信息
    */
    private void getUserInfo(String userId, String identifer) {
        // ONLY_REQUEST_NETWORK makes the profile always come from the server, never from NoHttp's
        // cache.
        request = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/register/user_auto_login.do", RequestMethod.GET);
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<String, String>();

        if(request != null) {
            paramMap.put("user_id", userId);
            paramMap.put("login_identifier", identifer);
            DataUtil.requestDateContrl(paramMap, request);
            // What code 0 makes the reply take the profile branch in httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    @OnClick({R.id.iv_head_img, R.id.rl_md_nickname, R.id.rl_md_level, R.id.rl_md_phone, R.id.rl_back_button})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.rl_back_button:
                finish();
                break;
                //头像
            case R.id.iv_head_img:
                // Both sheet items report to headClickListener, which tells them apart by their
                // which value.
                ActionSheetDialog actionDialog = new ActionSheetDialog(MyDetailActivity.this).builder();
                actionDialog.setCanceledOnTouchOutside(true);
                actionDialog.addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, null, headClickListener);
                actionDialog.addSheetItem("从相册中选取", ActionSheetDialog.SheetItemColor.Blue, null, headClickListener);
                actionDialog.show();
                break;
                //修改昵称
            case R.id.rl_md_nickname:
                Intent iiName = new Intent(MyDetailActivity.this, ChangeNameActivity.class);
                startActivity(iiName);
                break;
            //修改手机号
            case R.id.rl_md_phone:
                Intent iiPhone = new Intent(MyDetailActivity.this, PhoneActivity.class);
                startActivity(iiPhone);
                break;
            case R.id.rl_md_level:
                startActivity(new Intent(MyDetailActivity.this, LevelActivity.class));
                break;
        }
    }

    /**
     * which 1 takes the camera path and 2 the album path; other values do nothing. Up to API 22
     * the camera starts directly, because runtime permissions start at API 23; later systems first
     * check CAMERA and, if it is missing, request it with code 1, which onRequestPermissionsResult
     * then handles. The photo is written to head.jpg at the external storage root, the same path
     * the FROM_CAMERA result reads.
     */
    ActionSheetDialog.OnSheetItemClickListener headClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String name) {
            //相机
            if(1 == which) {
                // Android 6.0以前系统不动态获取权限可以使用
                if(Build.VERSION.SDK_INT <= 22) {
                    //创建Intent,用于启动手机存储为Camera的应用
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    //指定照片保存路径（SD卡）
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "head.jpg")));
                    //启动startActivityForResult方法（带有返回值得启动）
                    startActivityForResult(intent, FROM_CAMERA);
                }else {
                    //判断是否授权，如果没有授权则请求授权
                    if (ContextCompat.checkSelfPermission(MyDetailActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //如果没有相机权限，则要求用户授权
                        //参数分别是当前活动，权限字符串数组，请求码，该常量是个整型常量，一般为1
                        ActivityCompat.requestPermissions(MyDetailActivity.this, new String[]{Manifest.permission.CAMERA}, 1);
                    }else {
                        //有相机权限，直接调用拍照方法
                        //创建Intent,用于启动手机存储为Camera的应用
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //指定照片保存路径（SD卡）
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "head.jpg")));
                        //启动startActivityForResult方法（带有返回值得启动）
                        startActivityForResult(intent, FROM_CAMERA);
                    }
                }


            }
            //从相册中选取
            else if(2 == which) {
                // AlbumActivity must return the chosen file path as the string extra "data", which
                // the FROM_ALBUM result reads.
                Intent intent = new Intent(MyDetailActivity.this, AlbumActivity.class);
                startActivityForResult(intent, FROM_ALBUM);
            }
        }
    };

    //权限处理
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 1 matches the camera request in headClickListener. If granted, the same camera
        // intent starts; if refused, a toast shows and finish closes the whole profile screen.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                //调用系统相机的方法跟从无权变成有权的分支一摸一样
                //判断是否有权限
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "head.jpg"))), FROM_CAMERA);
                }else {
                    //用户拒绝了权限申请
                    Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
        }
    }

    /**
    * 裁剪头像
    */
    private void cropPhoto(Uri uri) {
        // Asks the system crop activity for a fixed 1:1 frame scaled to 200x200; return-data true
        // makes it return the bitmap in the "data" extra, which the CROP_PHOTO result reads.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //框的比例是否固定
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪后的宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true);
        startActivityForResult(intent, CROP_PHOTO);
    }

    /**
    * 系统相机，相册
    */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each request code gets its own branch; a result other than RESULT_OK leaves everything
        // unchanged.
        switch (requestCode) {
            //相机返回
            case FROM_CAMERA:
                if(resultCode == RESULT_OK) {
                    //调用裁剪方法
                    File temp = new File(Environment.getExternalStorageDirectory().getPath() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }
                break;

            //相册返回
            case FROM_ALBUM:
                if(resultCode == RESULT_OK) {
                    // The album's result intent is read directly for its path extra, which is
                    // turned into a file URI for cropping.
                    cropPhoto(Uri.fromFile(new File(data.getStringExtra("data"))));
                }

                break;

            //截图返回
            case CROP_PHOTO:
                // The cropped bitmap is uploaded only when the crop succeeded and returned a
                // non-null bitmap.
                if(resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    Bitmap head = bundle.getParcelable("data");
                    if(head != null) {
                        uploadImage(head);
                    }
                }

                break;

            case FROM_PHONE:

                break;

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
    *   上传头像
    */
    private void uploadImage(Bitmap head) {
        // Sends the bitmap as a POST upload in field "image2" under the file name userHead.jpg;
        // what code 1 sends the reply to the upload branch.
        request = NoHttp.createStringRequest("http://203.0.113.1:9000/img_upload/user_icon_upload", RequestMethod.POST);
        Map<String, String> paramMap = new HashMap<String, String>();
        if(request != null) {

            BasicBinary binary = new BitmapBinary(head, "userHead.jpg");
            // Upload events go to uploadListener tagged with what 1.
            binary.setUploadListener(1, uploadListener);
            request.add("image2", binary);
            CallServer.getRequestInstance().add(this, 1, request, httpListener, false, false);
        }
    }

    OnUploadListener uploadListener = new OnUploadListener() {
        @Override
        public void onStart(int what) {

        }

        @Override
        public void onCancel(int what) {

        }

        @Override
        public void onProgress(int what, int progress) {

        }

        @Override
        public void onFinish(int what) {

        }

        @Override
        public void onError(int what, Exception exception) {

        }
    };

    /**
    *   修改头像到服务器上
    */
    private void changeImage(String user_image) {
        // A GET with user_id and user_image records the new path; what code 2 routes the reply. It
        // reads the cached UserInfo, so a user must be logged in.
        request = NoHttp.createStringRequest("http://203.0.113.1:8000/huishenghuo/user/update_user_image.do", RequestMethod.GET);
        Map<String, String> paramMap = new HashMap<String, String>();
        if(request != null) {
            paramMap.put("user_id", myApplication.getUserInfo().getUserId());
            paramMap.put("user_image", user_image);
            DataUtil.requestDateContrl(paramMap, request);
            CallServer.getRequestInstance().add(this, 2, request, httpListener, false, false);
        }
    }


    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 reply to a non-HEAD request is processed; any other reply is
            // dropped.
            int responseCode = response.getHeaders().getResponseCode();//服务器响应码
            if (responseCode == 200 && RequestMethod.HEAD != response.getRequestMethod()) {
                JSONObject jsonResult = null;
                // If the body is not valid JSON, jsonResult stays null and each branch below falls
                // to its failure path.
                try {
                    jsonResult = new JSONObject(response.get());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                switch (what) {
                    //获取用户信息
                    case 0:
                        try {
                            // error_code "00000" marks success. On success the new user replaces
                            // the cached one and the name, grade, phone and avatar are refreshed;
                            // the membership date row keeps what initView set.
                            if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                UserInfo user = GsonControl.getPerson(jsonResult.getString("userInfo"), UserInfo.class);
                                if(user != null) {
                                    MyDetailActivity.this.myApplication.setUserInfo(user);
                                    //昵称
                                    tvNicknameContent.setText(user.getNickName());
                                    //会员等级
                                    String userGrade = user.getUserGrade();
                                    if ("1".equals(userGrade)) {
                                        tvLevelContent.setText("慧粉");
                                    } else if ("2".equals(userGrade)) {
                                        tvLevelContent.setText("VIP");
                                    } else {
                                        tvLevelContent.setText("分享家");
                                    }
                                    //手机号
                                    tvPhoneContent.setText(user.getMobile());
                                    //头像
                                    if(DataUtil.isEmpty(user.getUserImage())) {
                                        Glide.with(MyDetailActivity.this).load(R.mipmap.ic_default_image_200)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .centerCrop()
                                                .bitmapTransform(new CropCircleTransformation(MyDetailActivity.this))
                                                .into(ivHeadImg);
                                    }else {
                                        Glide.with(MyDetailActivity.this).load(user.getUserImage())
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .centerCrop()
                                                .bitmapTransform(new CropCircleTransformation(MyDetailActivity.this))
                                                .into(ivHeadImg);
                                    }
                                    userimage = user.getUserImage();
                                }
                            }else {
                                // A failed reply shows the server's "error" text, or a fixed retry
                                // message when the body could not be parsed.
                                sysNotice(jsonResult != null ? jsonResult.getString("error") : "数据错误，请重试");
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 1:
                        try {
                            // Chains the second step: an image uploaded as "X" returns user_image
                            // "X", which is kept in userimage and sent through changeImage as what
                            // 2.
                            if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                userimage = jsonResult.getString("user_image");
                                changeImage(userimage);
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 2:
                        try {
                            // Once the server stores the path, the cached UserInfo takes it and
                            // initData requests the profile again as what 0, which reloads the
                            // circular avatar.
                            if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                MyDetailActivity.this.myApplication.getUserInfo().setUserImage(userimage);
                                initData();
                            }
                        }catch(Exception e) {
                            e.printStackTrace();
                        }

                        break;

                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {

        }
    };

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate, so opening the screen sends two profile
        // requests, initData's and this one, each replacing the request field.
        super.onResume();
        UserInfo userInfo = myApplication.getUserInfo();
        if(userInfo != null) {
            getUserInfo(userInfo.getUserId(), userInfo.getLoginIdentifier());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the request in the field is cancelled; an earlier one that was replaced can still
        // deliver its reply.
        if(request != null)
            request.cancel();
    }

    /**
     * 系统提示
     * @param errorStr 错误返回值
     */
    public void sysNotice(String errorStr) {
        // Used by the what 0 branch to show the server's error text.
        MyToast.getToast(this).systemNotice(errorStr);
    }


}
