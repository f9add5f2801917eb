/*
 * Lets a user file an after-sale request for one order item: a service type, a preset reason, a
 * typed reason, courier name and number, and uploaded photo URLs. Two pickers record scrolled
 * choices; their confirm taps copy those choices into selectTypeId and selectCaseId and set which
 * rows show. Text watchers and the confirm handlers re-check the fields the current type needs and
 * switch the submit view between clickable and not. Photos flow from camera or album into a crop
 * screen, then an upload whose returned URL joins picList. One HttpListener serves both requests
 * by what code (0 upload, 1 apply), and a successful apply returns a result intent after a
 * one-second timer.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.nortevik.huishenghuo.common.other.MyCountDownTimer;
import com.nortevik.huishenghuo.common.pickerscrollview.PickerScrollView;
import com.nortevik.huishenghuo.common.pickerscrollview.Pickers;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.LoadingUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.homepage.activity.Photo2Activity;
import com.nortevik.huishenghuo.homepage.common.MyImageLoader;
import com.nortevik.huishenghuo.homepage.pic1.ChooseImgInfo;
import com.nortevik.huishenghuo.homepage.pic1.PictureChooseAdapter;
import com.nortevik.huishenghuo.me.common.album.AlbumActivity;
import com.nortevik.huishenghuo.me.common.dialog.ActionSheetDialog;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundActivity extends Activity {

    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    public static RefundActivity refundActivity;

    private MyApplication myApplication;       //全局对象

    @BindView(R.id.tev_refund_service)
    TextView tevRefundService;//服务类型

    @BindView(R.id.tev_refund_cause)
    TextView tevRefundCause;//申请原因

    @BindView(R.id.tev_refund_write_cause)
    EditText tevRefundWriteCause;//填写原因

    @BindView(R.id.imageGridview)
    GridView imageGridview;                //图片显示GridView

    @BindView(R.id.rel_picture)
    RelativeLayout relPicture;

    @BindView(R.id.tev_tijiao)
    TextView tevTijiao;

    @BindView(R.id.tev_refund_price)
    TextView tevRefundPrice;

    @BindView(R.id.tev_refund_kuaidi_name)
    EditText tevRefundKuaidiName;

    @BindView(R.id.tev_refund_kuaidi_num)
    EditText tevRefundKuaidiNum;

    @BindView(R.id.lil_refund_shenqing)
    LinearLayout lilRefundShenqing;

    @BindView(R.id.picker_rel)
    RelativeLayout pickerRel;

    @BindView(R.id.pickerscrlllview)
    PickerScrollView pickerscrlllview;

    @BindView(R.id.picker_yes)
    TextView pickerYes;

    @BindView(R.id.lil_refund_yuanyin)
    LinearLayout lilRefundYuanyin;

    @BindView(R.id.pickerscrlllview1)
    PickerScrollView pickerscrlllview1;

    @BindView(R.id.picker_yes1)
    TextView pickerYes1;

    @BindView(R.id.rl_scrollTop1)
    RelativeLayout rlScrollTop1;

    @BindView(R.id.picker_rel1)
    RelativeLayout pickerRel1;

    @BindView(R.id.lil_refund_price)
    LinearLayout lilRefundPrice;

    @BindView(R.id.lil_refund_kuaidiname)
    LinearLayout lilRefundKuaidiname;

    @BindView(R.id.lil_refund_kuaidinum)
    LinearLayout lilRefundKuaidinum;

    /**
     * Picker entries built in initData: typeList pairs each service name with an id from "1" to
     * "3", and reasonList pairs each reason with an id from "1" to "4".
     */
    private List<Pickers> typeList;
    private List<Pickers> reasonList;
    private Dialog uploadDialog;
    private Dialog applyDialog;
    /**
     * Parallel arrays where fuwuname[i] has id fuwuid[i] and casename[i] has id caseid[i]; the
     * confirm handlers fall back to index 0 while no scroll has happened.
     */
    private String[] fuwuid, fuwuname, caseid, casename;
    /**
     * Latest scrolled service entry; the defaults match entry 0, so an untouched picker still
     * yields id "1".
     */
    private String selectId = "1";
    private String selectString = "退货退款";
    /**
     * Latest scrolled reason entry, defaulting to entry 0 with id "1" in the same way.
     */
    private String selectId1 = "1";
    private String selectString1 = "与商品描述不符";
    private PictureChooseAdapter adapter;
    private List<ChooseImgInfo> chooseImgList = new ArrayList<>();
    /**
     * Last URL returned by the upload server; also logged on the upload failure path.
     */
    private String imageUrl = "";
    /**
     * Committed ids sent to the server; they change only when a picker's confirm view is tapped,
     * not while scrolling.
     */
    private String selectTypeId = "1";
    private String selectCaseId = "1";
    /**
     * URLs of uploaded images in upload order; backs the grid adapter and becomes the
     * refund_images parameter.
     */
    private ArrayList<String> picList = new ArrayList<>();
    /**
     * Shared by both picker listeners: a scroll in either picker sets it, and nothing in this
     * class sets it back to false.
     */
    private boolean selectState = false;
    /**
     * Guard flags that stop repeat taps on a row from re-showing its picker; setupUI's touch
     * handler clears them 200 ms after hiding the pickers.
     */
    private boolean isClick = false;
    private boolean isCauseClick = false;
    private MyImageLoader imageLoader;
    private Request<String> request;
    private Request<String> tijiaoRequest;
    /**
     * Semicolon-joined picList built in askApply; it stays null until a submission is made with
     * one to three images.
     */
    private String submitPic;
    private String num;
    private static final int TAKE_PICTURE = 0x010;
    private static final int CHOOSE_PICTURE = 0x011;
    /**
     * Request codes onActivityResult dispatches on: 0 for the camera, 1 for the album screen, 2
     * for the crop screen.
     */
    private static final int FROM_CAMERA = 0;        // // 拍照时的标识
    private static final int CROP_PHOTO = 2;        // // 结果的标识
    private static final int FROM_ALBUM = 1;        // // 相冊时的标识
    private Request<String> picRequest;
    /**
     * Copied from the launching intent in onCreate; totalPrice is shown and sent as the refund
     * amount exactly as received.
     */
    private String orderGoodsId;
    private String totalPrice;
    /**
     * Created on a successful apply; its onFinish sets the result and closes the screen.
     */
    private TimeCount timeCount;
    /**
     * Echoed back unchanged in the result intent under "position".
     */
    private String orderposition;

    // 服务类型选择回调
    PickerScrollView.onSelectListener pickerListener = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            // Only records the scrolled entry; the visible text, selectTypeId and the row
            // visibility change when picker_yes is tapped.
            selectState = true;
            selectString = pickers.getShowContent();
            selectId = pickers.getShowId();
            Log.i("1111111333", selectString + "");
        }
    };
    // 申请原因选择回调
    PickerScrollView.onSelectListener pickerListener1 = new PickerScrollView.onSelectListener() {
        @Override
        public void onSelect(Pickers pickers) {
            // Records the scrolled reason entry; selectState here is the same flag the service
            // picker sets, not a separate one.
            selectState = true;
            selectString1 = pickers.getShowContent();
            selectId1 = pickers.getShowId();
            Log.i("1111111333", selectString1 + "");
        }
    };

    //拍照或相册click
    ActionSheetDialog.OnSheetItemClickListener photoSourceClickListener = new ActionSheetDialog.OnSheetItemClickListener() {
        @Override
        public void onClick(int which, String str) {
            // A which value of 3 launches the camera and 2 the album screen; any other value does
            // nothing.
            if (3 == which) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes the full image to head.jpg in the external storage root, and
                // onActivityResult rebuilds the same path, so the two must stay in step.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory().getPath(), "head.jpg")));
                startActivityForResult(intent, FROM_CAMERA);
            } else if (2 == which) {
                // AlbumActivity is expected to return the chosen file path in the "data" string
                // extra, which onActivityResult reads.
                Intent intent = new Intent(RefundActivity.this, AlbumActivity.class);
                startActivityForResult(intent, FROM_ALBUM);
            }
        }
    };
    /**
     * Attached to each upload body; every callback is empty, so the upload outcome is handled only
     * in httpListener.
     */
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund);
        // Binding must come first, since every step below touches bound view fields.
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        imageLoader = new MyImageLoader(this);
        orderGoodsId = getIntent().getStringExtra("order_goods_id");
        // String.valueOf turns a missing extra into the text "null" rather than a null reference,
        // so orderposition is never null.
        orderposition = String.valueOf(getIntent().getStringExtra("position"));
        Log.i("orderposition", orderposition + "");
        // May be null when the extra is absent; initView then shows "¥null" and askApply sends
        // null as the amount.
        totalPrice = getIntent().getStringExtra("totalPrice");
        Log.i("78454587", totalPrice + "");
        // Hooks touch listeners on both picker overlays and their children so any touch there
        // hides both pickers.
        setupUI(pickerRel);
        setupUI(pickerRel1);
        // initView needs totalPrice set above; initData fills the pickers, and init builds the
        // grid adapter over picList.
        initView();
        initData();
        init();
    }

    public void init() {
        // A transparent selector removes the default highlight drawn behind a tapped grid item.
        imageGridview.setSelector(new ColorDrawable(0));
        // The adapter wraps the picList reference; after each upload a new adapter is set rather
        // than notifying this one.
        adapter = new PictureChooseAdapter(this, picList);
        imageGridview.setAdapter(adapter);

        imageGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position equal to picList.size(), one past the last image URL, opens the
                // photo-source sheet. For example, with two images, position 2 opens the sheet and
                // positions 0 and 1 open the preview.
                if (position == picList.size()) {
                    ActionSheetDialog actionDialog = new ActionSheetDialog(RefundActivity.this).builder();
                    actionDialog.setCanceledOnTouchOutside(true);//设置点击空白处取消
                    actionDialog.addSheetItem("选择照片来源", ActionSheetDialog.SheetItemColor.Gray, ActionSheetDialog.SheetItemSize.Size13, photoSourceClickListener)
                            .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, ActionSheetDialog.SheetItemSize.Size20, photoSourceClickListener)
                            .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, ActionSheetDialog.SheetItemSize.Size20, photoSourceClickListener);
                    actionDialog.show();
                } else {
                    // The preview screen gets the tapped index under "ID" and the whole URL list
                    // under "url".
                    Intent intent = new Intent(RefundActivity.this, Photo2Activity.class);
                    intent.putExtra("ID", position);
                    intent.putStringArrayListExtra("url", picList);
                    startActivity(intent);
                }
            }

        });
    }

    private void initView() {
        //设置输入框不能输入空格
        InputFilter filter = new InputFilter() {
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning "" drops the insertion and null keeps it, so only an insertion made of
                // exactly one space is dropped; text such as "a b" entered in one go passes
                // through.
                return source.equals(" ") ? "" : null;
            }
        };
        // The typed reason is capped at 200 characters; the courier fields get only the space
        // filter.
        tevRefundWriteCause.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(200)});
        tevRefundKuaidiName.setFilters(new InputFilter[]{filter});
        tevRefundKuaidiNum.setFilters(new InputFilter[]{filter});
        tevRefundPrice.setText("¥" + totalPrice);
        //设置返回
        ivBackButton.setImageResource(R.mipmap.ic_back_button);
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setVisibility(View.GONE);
        // Going back finishes without setting a result.
        rlBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置title
        tvTitle.setText("申请退款");
        //填写理由监听
        tevRefundWriteCause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Re-checks the form for the current service type whenever the typed reason changes;
            // selectTypeId stays "1" until picker_yes commits another choice.
            @Override
            public void afterTextChanged(Editable s) {
                // Integer.valueOf expects one of the picker ids; a value outside 1 to 3 matches no
                // case and leaves the submit view as it was.
                switch (Integer.valueOf(selectTypeId)) {
                    case 1://退款退货
                        // Type 1 needs the typed reason, a chosen service other than its prompt
                        // text, a chosen reason other than its prompt text, the courier name and
                        // the courier number.
                        if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                                    if (!"".equals(tevRefundKuaidiName.getText().toString()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                                        if (!"".equals(tevRefundKuaidiNum.getText().toString()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                                            // Each enable attaches a fresh click listener; a tap
                                            // shows the sending dialog and then submits through
                                            // askApply.
                                            tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                            tevTijiao.setClickable(true);
                                            tevTijiao.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                    applyDialog.show();
                                                    askApply();//提交申请
                                                }
                                            });
                                            // Returning skips the disable lines that every failed
                                            // check falls through to.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        // A view that is not clickable ignores taps, so the listener set on an
                        // earlier enable stays attached but does nothing.
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    // Type 2 skips both courier fields; onClick hides those rows for this type.
                    case 2://仅退款
                        if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                                    tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                    tevTijiao.setClickable(true);
                                    tevTijiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                            applyDialog.show();
                                            askApply();//提交申请
                                        }
                                    });
                                    return;
                                }
                            }

                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 3://换货
                        // Type 3 needs the courier fields but not a chosen reason.
                        if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundKuaidiName.getText().toString()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                                    if (!"".equals(tevRefundKuaidiNum.getText().toString()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                        tevTijiao.setClickable(true);
                                        tevTijiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                applyDialog.show();
                                                askApply();//提交申请
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                }
            }
        });
        //快递名称监听
        tevRefundKuaidiName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Applies the same per-type rules as the reason watcher, only checked in a different
            // order and triggered by courier name edits.
            @Override
            public void afterTextChanged(Editable s) {
                switch (Integer.valueOf(selectTypeId)) {
                    case 1://退款退货
                        if (!"".equals(tevRefundKuaidiName.getText().toString()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                                    if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//填写理由不为空
                                        if (!"".equals(tevRefundKuaidiNum.getText().toString()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                                            tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                            tevTijiao.setClickable(true);
                                            tevTijiao.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                    applyDialog.show();
                                                    askApply();//提交申请
                                                }
                                            });
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 2://仅退款
                        if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                                    tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                    tevTijiao.setClickable(true);
                                    tevTijiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                            applyDialog.show();
                                            askApply();//提交申请
                                        }
                                    });
                                    return;
                                }
                            }

                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 3://换货
                        if (!"".equals(tevRefundKuaidiName.getText().toString()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空
                                    if (!"".equals(tevRefundKuaidiNum.getText().toString()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                        tevTijiao.setClickable(true);
                                        tevTijiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                applyDialog.show();
                                                askApply();//提交申请
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                }
            }
        });
        //快递单号监听
        tevRefundKuaidiNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (Integer.valueOf(selectTypeId)) {
                    case 1://退款退货
                        if (!"".equals(tevRefundKuaidiNum.getText().toString()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                                    if (!"".equals(tevRefundKuaidiName.getText().toString()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                                        if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//填写理由不为空
                                            tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                            tevTijiao.setClickable(true);
                                            tevTijiao.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                    applyDialog.show();
                                                    askApply();//提交申请
                                                }
                                            });
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 2://仅退款
                        if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                                    tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                    tevTijiao.setClickable(true);
                                    tevTijiao.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                            applyDialog.show();
                                            askApply();//提交申请
                                        }
                                    });
                                    return;
                                }
                            }

                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 3://换货
                        if (!"".equals(tevRefundKuaidiNum.getText().toString()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                            if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                                if (!"".equals(tevRefundKuaidiName.getText().toString()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                                    if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//原因不为空

                                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                        tevTijiao.setClickable(true);
                                        tevTijiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                applyDialog.show();
                                                askApply();//提交申请
                                            }
                                        });
                                        return;
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                }
            }
        });
    }

    /**
     * Builds both picker lists from the parallel arrays; the loops run over the name arrays, so
     * each id array must be at least as long as its name array.
     */
    private void initData() {
        typeList = new ArrayList<>();
        reasonList = new ArrayList<>();
        fuwuid = new String[]{"1", "2", "3"};
        fuwuname = new String[]{"退货退款", "仅退款", "换货"};
        for (int i = 0; i < fuwuname.length; i++) {
            typeList.add(new Pickers(fuwuname[i], fuwuid[i]));
        }
        caseid = new String[]{"1", "2", "3", "4"};
        casename = new String[]{"与商品描述不符", "商品质量问题", "发货错误", "其他"};
        for (int i = 0; i < casename.length; i++) {
            reasonList.add(new Pickers(casename[i], caseid[i]));
        }
        pickerscrlllview.setData(typeList);
        // Both pickers start on entry 0, which matches the default selectId and selectId1 of "1".
        pickerscrlllview.setSelected(0);
        pickerscrlllview1.setData(reasonList);
        pickerscrlllview1.setSelected(0);
        // Listeners are attached after the data and initial selection are set.
        pickerscrlllview.setOnSelectListener(pickerListener);
        pickerscrlllview1.setOnSelectListener(pickerListener1);
    }

    /**
     * Bound by the generated binder to the two picker rows and the two confirm views; it branches
     * on the view id.
     */
    @OnClick({R.id.lil_refund_shenqing, R.id.picker_yes, R.id.lil_refund_yuanyin, R.id.picker_yes1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lil_refund_shenqing:
                // The flag blocks repeat taps while the picker is open; only setupUI's touch
                // handler clears it.
                if (!isClick) {
                    pickerRel.setVisibility(View.VISIBLE);
                    isClick = true;
                }
                break;
            case R.id.lil_refund_yuanyin:
                if (!isCauseClick) {
                    pickerRel1.setVisibility(View.VISIBLE);
                    isCauseClick = true;
                }
                break;
            case R.id.picker_yes:
                // Commits the scrolled service id. If no picker was ever scrolled, the text falls
                // back to fuwuname[0], which matches the default id "1".
                selectTypeId = selectId;
                if (!selectState) {
                    tevRefundService.setText(fuwuname[0]);
                } else {
                    tevRefundService.setText(selectString);
                }
                // Each type sets the title and row visibility: type 1 shows every row, type 2
                // hides both courier rows, and type 3 hides the price row.
                switch (Integer.valueOf(selectTypeId)) {
                    case 1://退货退款
                        tvTitle.setText("申请退款");
                        //可见控件
                        lilRefundYuanyin.setVisibility(View.VISIBLE);
                        lilRefundPrice.setVisibility(View.VISIBLE);
                        lilRefundKuaidiname.setVisibility(View.VISIBLE);
                        lilRefundKuaidinum.setVisibility(View.VISIBLE);

                        if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                            if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//填写理由不为空
                                if (!"".equals(tevRefundKuaidiName.getText()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                                    if (!"".equals(tevRefundKuaidiNum.getText()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                        tevTijiao.setClickable(true);
                                        tevTijiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                applyDialog.show();
                                                askApply();//提交申请
                                            }
                                        });
                                        // This break leaves only the inner switch, skipping the
                                        // disable lines; the picker is still hidden after the
                                        // switch.
                                        break;
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 2://仅退款
                        tvTitle.setText("仅退款");
                        //可见控件
                        lilRefundYuanyin.setVisibility(View.VISIBLE);
                        lilRefundPrice.setVisibility(View.VISIBLE);
                        lilRefundKuaidiname.setVisibility(View.GONE);
                        lilRefundKuaidinum.setVisibility(View.GONE);
                        // For type 2 only the chosen reason and the typed reason decide; the
                        // hidden courier rows are not checked.
                        if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                            if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//填写理由不为空
                                tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                tevTijiao.setClickable(true);
                                tevTijiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                        applyDialog.show();
                                        askApply();//提交申请
                                    }
                                });
                                break;
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                    case 3://换货
                        tvTitle.setText("申请换货");
                        //可见控件
                        lilRefundYuanyin.setVisibility(View.VISIBLE);
                        lilRefundPrice.setVisibility(View.GONE);
                        lilRefundKuaidiname.setVisibility(View.VISIBLE);
                        lilRefundKuaidinum.setVisibility(View.VISIBLE);
                        if (!"".equals(tevRefundCause.getText()) && tevRefundCause.getText().length() > 0 && !"请选择退货原因".equals(tevRefundCause.getText().toString())) {//申请原因不为空
                            if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//填写理由不为空
                                if (!"".equals(tevRefundKuaidiName.getText()) && tevRefundKuaidiName.getText().length() > 0) {//快递名称不为空
                                    if (!"".equals(tevRefundKuaidiNum.getText()) && tevRefundKuaidiNum.getText().length() > 0) {//快递单号不为空
                                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                        tevTijiao.setClickable(true);
                                        tevTijiao.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                                applyDialog.show();
                                                askApply();//提交申请
                                            }
                                        });
                                        break;
                                    }
                                }
                            }
                        }
                        tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                        tevTijiao.setClickable(false);
                        break;
                }

                // Runs for every type once the inner switch ends.
                pickerRel.setVisibility(View.GONE);

                break;
            case R.id.picker_yes1:
                // Commits the reason id. The casename[0] fallback applies only while selectState
                // is false, and a scroll in either picker makes it true.
                selectCaseId = selectId1;
                if (!selectState) {
                    tevRefundCause.setText(casename[0]);
                } else {
                    tevRefundCause.setText(selectString1);
                }
                pickerRel1.setVisibility(View.GONE);
                // This check does not test the reason picker, which was just set; it treats the
                // courier fields as filled when selectTypeId is "2".
                if (!"".equals(tevRefundService.getText()) && tevRefundService.getText().length() > 0 && !"请申请服务类型".equals(tevRefundService.getText().toString())) {//服务不为空
                    if (!"".equals(tevRefundWriteCause.getText()) && tevRefundWriteCause.getText().length() > 0) {//填写理由不为空
                        if ("2".equals(selectTypeId) || (!"".equals(tevRefundKuaidiName.getText()) && tevRefundKuaidiName.getText().length() > 0)) {//快递名称不为空
                            if ("2".equals(selectTypeId) || (!"".equals(tevRefundKuaidiNum.getText()) && tevRefundKuaidiNum.getText().length() > 0)) {//快递单号不为空
                                tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiao);
                                tevTijiao.setClickable(true);
                                tevTijiao.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在发送...", 0, 0, true);
                                        applyDialog.show();
                                        askApply();//提交申请
                                    }
                                });
                                // Here break exits the outer switch, so the disable lines below
                                // are skipped.
                                break;
                            }
                        }
                    }
                }

                tevTijiao.setBackgroundResource(R.drawable.circle_refund_tijiaono);
                tevTijiao.setClickable(false);
                break;
        }
    }

    /**
     * 提交申请
     */
    private void askApply() {
        //数组转字符串
        if (picList != null && picList.size() == 1) {
            // Joins the URLs with ";", e.g. [a, b] gives "a;b". With zero images or more than
            // three, no branch runs and submitPic keeps its previous value, which is null at
            // first.
            submitPic = picList.get(0).toString();
        }
        if (picList != null && picList.size() == 2) {
            submitPic = picList.get(0).toString() + ";" + picList.get(1).toString();
        }
        if (picList != null && picList.size() == 3) {
            submitPic = picList.get(0).toString() + ";" + picList.get(1).toString() + ";" + picList.get(2).toString();
        }
        // The application goes out as GET, and ONLY_REQUEST_NETWORK keeps any cached reply out of
        // the submission.
        tijiaoRequest = NoHttp.createStringRequest("http://203.0.113.10:8000/shop/order/refund_apply.do", RequestMethod.GET);
        tijiaoRequest.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> paramMap = new HashMap<>();
        if (tijiaoRequest != null) {
            // The courier fields are sent for every type, holding whatever text they contain, even
            // when hidden for type 2.
            paramMap.put("order_goods_id", orderGoodsId);
            paramMap.put("refund_apply_service", selectTypeId);
            paramMap.put("refund_amount", totalPrice);
            paramMap.put("select_refund_reason", selectCaseId);
            paramMap.put("refund_reason", tevRefundWriteCause.getText().toString());
            paramMap.put("refund_images", submitPic);
            paramMap.put("refund_express_nam", tevRefundKuaidiName.getText().toString());
            paramMap.put("refund_express_no", tevRefundKuaidiNum.getText().toString());
            // getUserInfo is dereferenced directly, so a logged-in user must exist when
            // submitting.
            paramMap.put("login_identifier", myApplication.getUserInfo().getLoginIdentifier());
        }
        DataUtil.requestDateContrl(paramMap, tijiaoRequest);
        // what code 1 routes the reply to the apply branch of httpListener.
        CallServer.getRequestInstance().add(this, 1, tijiaoRequest, httpListener, true, false);

    }

    /**
     * 裁剪
     */
    private void cropPhoto(Uri uri) {
        // Asks the system crop action for a 1:1 crop scaled to 200x200 and returned inline as a
        // Bitmap, with request code CROP_PHOTO so the result comes back to onActivityResult.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");// // 开启的Crop的关键
        intent.putExtra("aspectX", 1);// // 设置方框宽高比例关系 若aspect无值就调整宽高
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 200);// // 设置返回的分辨率
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", true); // // 设置是否读取data intent传过来的值
        startActivityForResult(intent, CROP_PHOTO);// // 返回到onActivityResult的CROP_PHOTO标识
    }

    //拍照、相册、裁剪结果回调
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        // Chains a camera or album result into cropping, then uploads the cropped Bitmap; results
        // other than RESULT_OK do nothing.
        switch (requestCode) {
            case FROM_CAMERA: {
                if (resultCode == RESULT_OK) {
                    // Rebuilds the path the camera intent wrote to, then crops that file.
                    File temp = new File(Environment.getExternalStorageDirectory() + "/head.jpg");
                    cropPhoto(Uri.fromFile(temp));
                }
                break;
            }
            case FROM_ALBUM: {
                if (resultCode == RESULT_OK) {
                    // The file path comes from the "data" string extra the album screen returns.
                    cropPhoto(Uri.fromFile(new File(data.getStringExtra("data"))));
                }
                break;
            }
            case CROP_PHOTO: {
                if (resultCode == RESULT_OK && data != null) {
                    // The crop result's "data" parcelable is the 200x200 Bitmap requested in
                    // cropPhoto.
                    Bitmap head = data.getExtras().getParcelable("data");
                    if (head != null) {
                        // 保存图片
                        uploadDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "正在上传...", 0, 0, true);
                        uploadDialog.show();
                        uploadImage(head);
                    }
                }
                break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 上传图片
     */
    private void uploadImage(Bitmap head) {
        // Posts the bitmap as a multipart part named "image2" with file name userHead.jpg; what
        // code 0 routes the reply to the upload branch.
        picRequest = NoHttp.createStringRequest("http://203.0.113.10:9000/img_upload/image_upload", RequestMethod.POST);
        if (picRequest != null) {
            BasicBinary binary = new BitmapBinary(head, "userHead.jpg");
            binary.setUploadListener(1, uploadListener);
            picRequest.add("image2", binary);
            CallServer.getRequestInstance().add(this, 0, picRequest, httpListener, false, false);
        }
    }

    /**
     * 所有回调方法
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {

        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only HTTP 200 replies to non-HEAD requests are parsed.
            if (response.getHeaders().getResponseCode() == 200) {// 服务器响应码。
                if (RequestMethod.HEAD != response.getRequestMethod()) {
                    JSONObject jsonResult = null;
                    try {
                        // A body that is not JSON leaves jsonResult null. Each branch then reaches
                        // its else path, whose getString call throws and lands in the catch that
                        // shows the failure toast.
                        jsonResult = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:// 上传图片
                            try {
                                // Success is error_code "00000"; the new URL is appended to
                                // picList and a fresh adapter is set over the same list.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    imageUrl = jsonResult.getString("image_url");
                                    Log.i("111110000", "" + imageUrl);
                                    picList.add(imageUrl);
                                    adapter = new PictureChooseAdapter(RefundActivity.this, picList);
                                    imageGridview.setAdapter(adapter);
                                    MyToast.show(RefundActivity.this, "你已上传一张图片");
                                    uploadDialog.dismiss();

                                } else {
                                    uploadDialog.dismiss();
                                    Log.i("111110000", imageUrl + "asfds");
                                    // The server's "error" text is shown; a missing key throws and
                                    // is handled by the catch below.
                                    MyToast.show(RefundActivity.this, jsonResult.getString("error"));
                                }
                            } catch (Exception e) {
                                uploadDialog.dismiss();
                                MyToast.show(RefundActivity.this, "上传失败");
                                e.printStackTrace();
                            }
                            break;

                        case 1:// 提交申请
                            try {
                                // On success the sending dialog is swapped for a confirmation
                                // dialog, and TimeCount closes the screen about one second later.
                                if (jsonResult != null && jsonResult.getString("error_code").equals("00000")) {
                                    applyDialog.dismiss();
                                    applyDialog = LoadingUtil.createLoadingDialog(RefundActivity.this, "申请成功", 1, R.mipmap.ic_sure, false);
                                    applyDialog.show();
                                    timeCount = new TimeCount(1000, 1000);
                                    timeCount.start();
                                } else {
                                    MyToast.show(RefundActivity.this, jsonResult.getString("error"));
                                    applyDialog.dismiss();
                                }
                            } catch (Exception e) {
                                applyDialog.dismiss();
                                MyToast.show(RefundActivity.this, "申请失败");
                                e.printStackTrace();
                            }
                            break;
                    }

                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag,
                             Exception exception, int responseCode, long networkMillis) {
            // 失败时可能只创建过其中一个对话框
            if (applyDialog != null) {
                applyDialog.dismiss();
            }
            if (uploadDialog != null) {
                uploadDialog.dismiss();
            }
        }

    };

    /**
     * 申请成功后倒计时，结束时返回结果并关闭页面
     */
    class TimeCount extends MyCountDownTimer {
        /**
         * With 1000 ms total and a 1000 ms interval, onFinish fires once, about one second after
         * start.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            Intent intent = new Intent();
            // Exchange (type 3) reports isChange "1" and exchangeStatus "2". Both refund types
            // report isChange "0", refundStatus "2" and refundApplyService "1", the last even for
            // type 2.
            if (Integer.valueOf(selectTypeId) == 3) {
                intent.putExtra("isChange", "1");//更改订单售后状态
                intent.putExtra("exchangeStatus", "2");
                intent.putExtra("position", orderposition);//更改列表
                Log.i("444444.", orderposition + "");
                intent.putExtra("refundApplyService", "3");
                RefundActivity.this.setResult(RESULT_OK, intent);
            } else {
                intent.putExtra("isChange", "0");//更改订单售后状态
                intent.putExtra("refundStatus", "2");
                intent.putExtra("position", orderposition);//更改列表
                Log.i("444444.", orderposition + "");
                intent.putExtra("refundApplyService", "1");
                RefundActivity.this.setResult(RESULT_OK, intent);
            }
            // finish runs before the confirmation dialog is dismissed.
            RefundActivity.this.finish();
            applyDialog.dismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * 点击选择框以外区域时隐藏选择框
     */
    public void setupUI(View view) {
        // Set up touch listener for views other than the picker to hide the pickers.
        if (!(view instanceof PickerScrollView)) {
            // Each non-picker view in the tree hides both pickers on any touch and returns false,
            // so the touch still reaches the view's normal handling, such as a confirm view's
            // click.
            view.setOnTouchListener(new View.OnTouchListener() {

                public boolean onTouch(View v, MotionEvent event) {
                    pickerRel.setVisibility(View.GONE);
                    pickerRel1.setVisibility(View.GONE);
                    // The flags clear 200 ms later, so a tap on a row during that window does not
                    // reopen a picker.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isClick = false;
                            isCauseClick = false;
                        }
                    }, 200);
                    return false;
                }

            });
        }

        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            // Recurses into children, so the overlay's nested rows and confirm views get the
            // listener too; a PickerScrollView gets no listener itself, though its children are
            // still visited if it is a ViewGroup.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }

    }

    /**
     * 收起键盘屏幕
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keyboard hiding is checked only on ACTION_DOWN, which then takes Activity's normal
        // dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(
                                INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }

        // Other actions go straight to the window and then to onTouchEvent, the same order
        // Activity's default dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the touch lies outside its window rectangle. For
     * example, a field at (40,300) sized 600x100 spans x 40 to 640 and y 300 to 400, so a touch at
     * (100,350) keeps the keyboard and (100,450) hides it.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Strict comparisons mean a touch exactly on an edge counts as outside and hides the
            // keyboard.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or a focused view that is not an EditText, the keyboard is left
        // alone.
        return false;
    }

}
