/*
 * Shows a member tree for one side of a network, selected as left (area 0) or right (area 1), and
 * lets the viewer open member details, drill down to lower members and go back up. onCreate reads
 * the side and the two lower user ids from the intent, draws the connector views in initView and
 * calls initData, which queues a GET whose response reaches httpListener under request code 0.
 * That handler fills seven avatar slots and the seven info fields, which onClick later reads to
 * fill the detail card or to make a lower member the new root. The freshId field holds the current
 * root id, and the backId stack holds the earlier roots for going back up. Request codes 1 and 2
 * carry the points query for a move and the move itself, and both report through the same
 * listener.
 */
package com.nortevik.huishenghuo.collision.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.CacheMode;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.collision.bean.UserInfo;
import com.nortevik.huishenghuo.collision.bean.UserSecondInfo;
import com.nortevik.huishenghuo.collision.bean.UserThirdInfo;
import com.nortevik.huishenghuo.collision.view.DrawView;
import com.nortevik.huishenghuo.common.util.ClickUtils;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.util.GsonControl;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 碰撞显示页面
 */
public class CollisionShowActivity extends Activity {
    /**
     * Top bar views: the back button, the two tabs that switch between the left side (area 0) and
     * the right side (area 1), and their containers. onClick handles the back button and both
     * tabs; initView sets the starting tab state.
     */
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.left_menu)
    TextView leftMenu;
    @BindView(R.id.right_menu)
    TextView rightMenu;
    @BindView(R.id.top_menu_ly)
    RelativeLayout topMenuLy;
    @BindView(R.id.rl_top_bar)
    RelativeLayout rlTopBar;
    /**
     * Seven avatar slots. ivFirst holds the root, ivSecond and ivThird hold its left and right
     * child, ivForth and ivFifth hold the children of the left child, and ivSixth and ivSeventh
     * hold the children of the right child. Each slot pairs with the info field of the same
     * ordinal, and onClick reads that field when the slot is tapped.
     */
    @BindView(R.id.iv_first)
    ImageView ivFirst;
    @BindView(R.id.iv_second)
    ImageView ivSecond;
    @BindView(R.id.iv_third)
    ImageView ivThird;
    @BindView(R.id.iv_forth)
    ImageView ivForth;
    @BindView(R.id.iv_fifth)
    ImageView ivFifth;
    @BindView(R.id.iv_sixth)
    ImageView ivSixth;
    @BindView(R.id.iv_seventh)
    ImageView ivSeventh;
    /**
     * rlShow holds the avatar tree and the connector views added in initView. rlShowEmpty, with
     * its message in tvNoMoreMember, takes its place when a side has no member, when the server
     * reports an error for the tree, or when any request fails.
     */
    @BindView(R.id.rl_show)
    RelativeLayout rlShow;
    @BindView(R.id.tv_no_more_member)
    TextView tvNoMoreMember;
    @BindView(R.id.rl_show_empty)
    RelativeLayout rlShowEmpty;
    /**
     * Links under the four bottom slots, in order under ivForth, ivFifth, ivSixth and ivSeventh. A
     * visible link lets the viewer make that bottom member the new root of the tree.
     */
    @BindView(R.id.tv_more_first)
    TextView tvMoreFirst;
    @BindView(R.id.tv_more_second)
    TextView tvMoreSecond;
    @BindView(R.id.tv_more_third)
    TextView tvMoreThird;
    @BindView(R.id.tv_more_forth)
    TextView tvMoreForth;
    /**
     * Made visible when a link pushes a root onto backId, and hidden when the stack is emptied by
     * going back or by a tab switch.
     */
    @BindView(R.id.iv_go_top)
    ImageView ivGoTop;
    /**
     * Detail card views that showDetail fills for whichever slot was selected last, or for the
     * root right after a tree load.
     */
    @BindView(R.id.iv_collision_head)
    ImageView ivCollisionHead;
    @BindView(R.id.tv_collision_title)
    TextView tvCollisionTitle;
    @BindView(R.id.tv_collision_level)
    TextView tvCollisionLevel;
    @BindView(R.id.tv_collision_position)
    TextView tvCollisionPosition;
    @BindView(R.id.tv_collision_consume)
    TextView tvCollisionConsume;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * tvConfirm gets its click handler only from a successful points response under request code
     * 1; showDetail hides it each time the card is filled.
     */
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.rl_detail)
    RelativeLayout rlDetail;
    /**
     * Text shown in place of rlDetail when the tapped slot holds no member.
     */
    @BindView(R.id.tv_show_empty)
    TextView tvShowEmpty;

    /**
     * Application object, cast in onCreate; isGetScore and moveScore read the current user from it
     * and send nothing when it holds none.
     */
    private MyApplication myApplication;

    /**
     * Holds only the most recently queued request. initData, isGetScore and moveScore each
     * overwrite it, so onDestroy can cancel only the last one queued.
     */
    private Request<String> request;

    /**
     * Screen width in pixels, read once in onCreate; initView subtracts dp offsets from it to
     * mirror the right-hand connector coordinates.
     */
    private int width = 0;
    /**
     * 0 selects the left side and 1 the right side. It comes from the intent and is changed only
     * by the tab handlers in onClick.
     */
    private int area = 0;
    /**
     * Root ids for the two sides, taken from the intent. A null or empty id means that side has no
     * member: the empty panel is shown and no request is sent.
     */
    private String leftLowerUserId = "";
    private String rightLowerUserId = "";
    /**
     * Id of the member currently drawn in ivFirst. Every tree request, the drill-down links, the
     * back button and the reload after a successful move all read or write it.
     */
    private String freshId;
    /**
     * Move confirmation dialog, rebuilt on each tap of tvConfirm and dismissed either by its
     * cancel button or by a successful move response.
     */
    private AlertView alertView;
    /**
     * Values from the points response. "0" in isAddJifenCount selects the message without points;
     * any other value puts removeJifenCount into the message. Both are read only when tvConfirm is
     * tapped.
     */
    private String isAddJifenCount;
    private String removeJifenCount;
    /**
     * Sent as remove_user_id when the move is confirmed in the dialog.
     */
    private String removeUserId;

    /**
     * Members shown in the seven slots, all set back to null at the start of each successful tree
     * response so no member of an earlier root stays tied to a slot. A null field makes a slot tap
     * show tvShowEmpty, and the four bottom fields also decide whether their links are shown.
     */
    private UserInfo firstInfo = null;
    private UserSecondInfo secondInfo = null;
    private UserSecondInfo thirdInfo = null;
    private UserThirdInfo forthInfo = null;
    private UserThirdInfo fifthInfo = null;
    private UserThirdInfo sixthInfo = null;
    private UserThirdInfo seventhInfo = null;

    /**
     * Stack of earlier root ids. A link pushes freshId before replacing it, ivGoTop pops the last
     * entry, and a tab switch clears the stack because the path belongs to the old side.
     */
    private List<String> backId = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Android requires before any view setup.
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated ids up in it;
        // binding earlier would leave the fields null.
        setContentView(R.layout.activity_collision_show);
        
        ButterKnife.bind(this);
        myApplication = (MyApplication) getApplication();
        // getWidth reports pixels, the same unit as the DataUtil.dip2px results that initView
        // combines with it.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        // A missing extra gives area 0, the left side. Only 0 and 1 are handled below; any other
        // value sends no request and leaves both panels as the layout defines them.
        area = getIntent().getIntExtra("area", 0);
        leftLowerUserId = getIntent().getStringExtra("leftLowerUserId");
        rightLowerUserId = getIntent().getStringExtra("rightLowerUserId");
        // initView runs before any request, so the connector views are in rlShow and the tabs are
        // styled before a response can arrive.
        initView();
        switch (area) {
            case 0:
                // "".equals(null) is false, so a null id passes the first test and is caught by
                // the null test; null and empty ids both reach the else branch.
                if (!"".equals(leftLowerUserId) && leftLowerUserId != null) {
                    rlShowEmpty.setVisibility(View.GONE);
                    rlShow.setVisibility(View.VISIBLE);
                    // The side's lower user id becomes the root; initData sends it as user_id
                    // under request code 0.
                    freshId = leftLowerUserId;
                    initData(freshId);
                } else {
                    // No member on this side: the empty panel replaces the tree and the message
                    // names the side.
                    rlShowEmpty.setVisibility(View.VISIBLE);
                    rlShow.setVisibility(View.GONE);
                    tvNoMoreMember.setText("左区暂无成员");
                }
                break;
            case 1:
                if (!"".equals(rightLowerUserId) && rightLowerUserId != null) {
                    rlShowEmpty.setVisibility(View.GONE);
                    rlShow.setVisibility(View.VISIBLE);
                    freshId = rightLowerUserId;
                    initData(freshId);
                } else {
                    rlShowEmpty.setVisibility(View.VISIBLE);
                    rlShow.setVisibility(View.GONE);
                    tvNoMoreMember.setText("右区暂无成员");
                }
                break;
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        // The back button is hidden by the layout and shown here.
        rlBackButton.setVisibility(View.VISIBLE);

        // The tab for the current side is marked selected and given the highlight colour. For area
        // 1 the left tab is also cleared and turned white, so only one tab looks selected.
        switch (area) {
            case 0:
                leftMenu.setSelected(true);
                leftMenu.setTextColor(Color.parseColor("#517fa4"));
                break;
            case 1:
                rightMenu.setSelected(true);
                rightMenu.setTextColor(Color.parseColor("#517fa4"));
                leftMenu.setSelected(false);
                leftMenu.setTextColor(Color.parseColor("#ffffff"));
                break;

        }
        // Six connector views, each given four pixel values built from dip2px offsets. The first
        // two start 15dp on either side of the screen centre at 84dp down and end 104dp in from
        // each edge at 144dp. Example: on a screen 1080 pixels wide, drawView1 starts at 540 minus
        // the pixel size of 15dp, and drawView2 at 540 plus it.
        DrawView drawView1 = new DrawView(this, width / 2 - DataUtil.dip2px(this, 15), DataUtil.dip2px(this, 84),
                DataUtil.dip2px(this, 104), DataUtil.dip2px(this, 144));
        DrawView drawView2 = new DrawView(this, width / 2 + DataUtil.dip2px(this, 15), DataUtil.dip2px(this, 84),
                width - DataUtil.dip2px(this, 104), DataUtil.dip2px(this, 144));
        // The other four span 192dp to 252dp vertically. drawView3 and drawView4 use fixed offsets
        // from the left edge, and drawView5 and drawView6 subtract the same offsets from width,
        // which keeps the pattern symmetric on any screen width.
        DrawView drawView3 = new DrawView(this, DataUtil.dip2px(this, 84), DataUtil.dip2px(this, 192),
                DataUtil.dip2px(this, 52), DataUtil.dip2px(this, 252));
        DrawView drawView4 = new DrawView(this, DataUtil.dip2px(this, 104), DataUtil.dip2px(this, 192),
                DataUtil.dip2px(this, 136), DataUtil.dip2px(this, 252));
        DrawView drawView5 = new DrawView(this, width - DataUtil.dip2px(this, 104), DataUtil.dip2px(this, 192),
                width - DataUtil.dip2px(this, 136), DataUtil.dip2px(this, 252));
        DrawView drawView6 = new DrawView(this, width - DataUtil.dip2px(this, 84), DataUtil.dip2px(this, 192),
                width - DataUtil.dip2px(this, 52), DataUtil.dip2px(this, 252));

        // All six are children of rlShow, so they are shown and hidden together with the tree
        // panel.
        drawView1.invalidate();
        rlShow.addView(drawView1);
        drawView2.invalidate();
        rlShow.addView(drawView2);
        drawView3.invalidate();
        rlShow.addView(drawView3);
        drawView4.invalidate();
        rlShow.addView(drawView4);
        drawView5.invalidate();
        rlShow.addView(drawView5);
        drawView6.invalidate();
        rlShow.addView(drawView6);
    }

    /**
     * 数据初始化
     */
    private void initData(String userId) {
        // Replaces the request field, so from here on onDestroy can cancel only this request.
        request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_user_relation_info.do",
                RequestMethod.GET);
        // ONLY_REQUEST_NETWORK skips NoHttp's cache, so a reload after a move or a return to an
        // earlier root fetches current data.
        request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
        Map<String, String> params = new HashMap<String, String>();
        // The map is filled and the request queued only when a request object exists.
        if (request != null) {
            params.put("user_id", userId);
            // DataUtil.requestDateContrl receives the parameters and the request before it is
            // queued; what it adds is defined there.
            DataUtil.requestDateContrl(params, request);
            // Request code 0 routes the response to the tree branch of httpListener.
            CallServer.getRequestInstance().add(this, 0, request, httpListener, true, false);
        }
    }

    /**
     * One listener for all three request codes: 0 loads the tree, 1 reads the points a move would
     * add and arms tvConfirm, and 2 reports a finished move and reloads the tree.
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only status 200 is processed; any other status changes no view. Transport failures
            // go to onFailed instead.
            if (response.getHeaders().getResponseCode() == 200) {
                // A HEAD response carries no body, so it is skipped.
                if (RequestMethod.HEAD == response.getRequestMethod()) {
                } else {
                    // 非HEAD请求，获取Reponse中的content
                    JSONObject jsonObject = null;
                    // A body that is not valid JSON leaves jsonObject null. Each case below tests
                    // for null, so such a response changes nothing.
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // Only error_code "00000" counts as success. Any other code takes
                                // the else branch and shows the empty panel; a missing key makes
                                // getString throw, which lands in the catch.
                                if (jsonObject != null && jsonObject.getString("error_code").equals("00000")) {
                                    // The nested userInfo string is converted to a UserInfo by the
                                    // shared Gson helper; its second and third level lists are
                                    // read from that object below.
                                    UserInfo userInfo = GsonControl.getPerson(jsonObject.getString("userInfo"), UserInfo.class);
                                    // Slots that the code below does not fill stay null. This is
                                    // how a root with fewer than two children, or a child with
                                    // fewer than two children, shows empty positions.
                                    firstInfo = null;
                                    secondInfo = null;
                                    thirdInfo = null;
                                    forthInfo = null;
                                    fifthInfo = null;
                                    sixthInfo = null;
                                    seventhInfo = null;
                                    // Grade "0" selects the white circle background in setHead;
                                    // the image url passed here is null.
                                    setHead(ivFirst, "0", null);
                                    setHead(ivSecond, "0", null);
                                    setHead(ivThird, "0", null);
                                    setHead(ivForth, "0", null);
                                    setHead(ivFifth, "0", null);
                                    setHead(ivSixth, "0", null);
                                    setHead(ivSeventh, "0", null);
                                    // ivFirst also gets the white circle as its image resource
                                    // before the root's own avatar is loaded.
                                    ivFirst.setImageResource(R.drawable.circle_white);
                                    if (userInfo != null) {
                                        // When the response holds a root, the card and slot fields
                                        // are filled from it, so after a load the card describes
                                        // the root.
                                        rlDetail.setVisibility(View.VISIBLE);
                                        tvShowEmpty.setVisibility(View.GONE);
                                        setHead(ivFirst, userInfo.getUserGrade(), userInfo.getUserImage());
                                        firstInfo = userInfo;
                                        showDetail(userInfo.getUserId(), userInfo.getUserImage(), userInfo.getNickName(), userInfo.getParentArea(), userInfo.getUserGrade(),
                                                userInfo.getParentName(), userInfo.getUserTotalAmount(), userInfo.getIsRemove());
                                        if (userInfo.getUserSecondList() != null) {

                                            // Only lists of one or two children are placed. Any
                                            // other size places no child, and the block after the
                                            // switch then hides all four links because every
                                            // bottom slot is null.
                                            switch (userInfo.getUserSecondList().size()) {

                                                case 1:

                                                    // With one child, parentArea "1" puts it on the left
                                                    // in ivSecond, whose children go to ivForth and
                                                    // ivFifth. Any other value puts it on the right in
                                                    // ivThird, whose children go to ivSixth and
                                                    // ivSeventh.
                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getParentArea())) {

                                                        // 在左区
                                                        secondInfo = userInfo.getUserSecondList().get(0);
                                                        setHead(ivSecond, userInfo.getUserSecondList().get(0).getUserGrade(), userInfo.getUserSecondList().get(0).getUserImage());
                                                        // A null grandchild list under the left child hides
                                                        // both links under the left pair.
                                                        if (userInfo.getUserSecondList().get(0).getUserThirdList() == null) {
                                                            tvMoreFirst.setVisibility(View.GONE);
                                                            tvMoreSecond.setVisibility(View.GONE);
                                                        } else {
                                                            // Grandchild placement uses the same rule one level
                                                            // down: parentArea "1" goes to ivForth and anything
                                                            // else to ivFifth. In a two-item list the second
                                                            // item takes whichever slot the first left free, and
                                                            // its own parentArea is not read. Example: areas "2"
                                                            // then "1" put the first item in ivFifth and the
                                                            // second in ivForth.
                                                            switch (userInfo.getUserSecondList().get(0).getUserThirdList().size()) {
                                                                case 0:
                                                                    tvMoreFirst.setVisibility(View.GONE);
                                                                    tvMoreSecond.setVisibility(View.GONE);
                                                                    break;
                                                                case 1:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        forthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        // The link under the empty slot of the pair is
                                                                        // hidden here. The block after the switch sets both
                                                                        // links again from the slot fields.
                                                                        tvMoreSecond.setVisibility(View.GONE);
                                                                    } else {
                                                                        fifthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreFirst.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        forthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        fifthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());

                                                                    } else {
                                                                        fifthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        forthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());
                                                                    }
                                                                    break;
                                                            }
                                                        }

                                                    } else {
                                                        // 在右区
                                                        thirdInfo = userInfo.getUserSecondList().get(0);
                                                        // The single child is on the right, so its
                                                        // grandchildren fill ivSixth when parentArea is "1"
                                                        // and ivSeventh otherwise, and the links under that
                                                        // pair follow them.
                                                        setHead(ivThird, userInfo.getUserSecondList().get(0).getUserGrade(), userInfo.getUserSecondList().get(0).getUserImage());
                                                        if (userInfo.getUserSecondList().get(0).getUserThirdList() == null) {
                                                            tvMoreThird.setVisibility(View.GONE);
                                                            tvMoreForth.setVisibility(View.GONE);
                                                        } else {
                                                            // Same size switch as the left side: 0 hides both
                                                            // right links, 1 fills one slot, and 2 fills both,
                                                            // with the order taken from the first item's
                                                            // parentArea.
                                                            switch (userInfo.getUserSecondList().get(0).getUserThirdList().size()) {
                                                                case 0:
                                                                    tvMoreThird.setVisibility(View.GONE);
                                                                    tvMoreForth.setVisibility(View.GONE);
                                                                    break;
                                                                case 1:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        sixthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreForth.setVisibility(View.GONE);
                                                                    } else {
                                                                        seventhInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreThird.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        sixthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        seventhInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());

                                                                    } else {
                                                                        seventhInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        sixthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                    break;
                                                case 2:
                                                    // With two children, the first item's parentArea
                                                    // alone decides the layout. "1" puts item 0 on the
                                                    // left and item 1 on the right; any other value
                                                    // swaps them, and item 1's own parentArea is not
                                                    // read.
                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getParentArea())) {
                                                        secondInfo = userInfo.getUserSecondList().get(0);
                                                        setHead(ivSecond, userInfo.getUserSecondList().get(0).getUserGrade(), userInfo.getUserSecondList().get(0).getUserImage());
                                                        thirdInfo = userInfo.getUserSecondList().get(1);
                                                        setHead(ivThird, userInfo.getUserSecondList().get(1).getUserGrade(), userInfo.getUserSecondList().get(1).getUserImage());

                                                        // Item 0 is the left child here, so its
                                                        // grandchildren fill ivForth and ivFifth by the rule
                                                        // used for a single child.
                                                        if (userInfo.getUserSecondList().get(0).getUserThirdList() == null) {
                                                            tvMoreFirst.setVisibility(View.GONE);
                                                            tvMoreSecond.setVisibility(View.GONE);
                                                        } else {
                                                            switch (userInfo.getUserSecondList().get(0).getUserThirdList().size()) {
                                                                case 0:
                                                                    tvMoreFirst.setVisibility(View.GONE);
                                                                    tvMoreSecond.setVisibility(View.GONE);
                                                                    break;
                                                                case 1:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        forthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreSecond.setVisibility(View.GONE);
                                                                    } else {
                                                                        fifthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreFirst.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        forthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        fifthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());

                                                                    } else {
                                                                        fifthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        forthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                        // Item 1 is the right child here, so its
                                                        // grandchildren fill ivSixth and ivSeventh, and a
                                                        // null list hides the links under that pair.
                                                        if (userInfo.getUserSecondList().get(1).getUserThirdList() == null) {
                                                            tvMoreThird.setVisibility(View.GONE);
                                                            tvMoreForth.setVisibility(View.GONE);
                                                        } else {
                                                            switch (userInfo.getUserSecondList().get(1).getUserThirdList().size()) {
                                                                case 0:
                                                                    tvMoreThird.setVisibility(View.GONE);
                                                                    tvMoreForth.setVisibility(View.GONE);
                                                                    break;
                                                                case 1:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getParentArea())) {
                                                                        sixthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreForth.setVisibility(View.GONE);
                                                                    } else {
                                                                        seventhInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreThird.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getParentArea())) {
                                                                        sixthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        seventhInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(1);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserImage());

                                                                    } else {
                                                                        seventhInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        sixthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(1);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserImage());
                                                                    }
                                                                    break;
                                                            }
                                                        }

                                                    } else {
                                                        // Swapped layout: item 0 becomes the right child in
                                                        // ivThird and item 1 the left child in ivSecond.
                                                        thirdInfo = userInfo.getUserSecondList().get(0);
                                                        setHead(ivThird, userInfo.getUserSecondList().get(0).getUserGrade(), userInfo.getUserSecondList().get(0).getUserImage());
                                                        secondInfo = userInfo.getUserSecondList().get(1);
                                                        setHead(ivSecond, userInfo.getUserSecondList().get(1).getUserGrade(), userInfo.getUserSecondList().get(1).getUserImage());

                                                        // Item 0's grandchildren therefore go to ivSixth and
                                                        // ivSeventh, and the right pair of links follows
                                                        // them.
                                                        if (userInfo.getUserSecondList().get(0).getUserThirdList() == null) {
                                                            tvMoreThird.setVisibility(View.GONE);
                                                            tvMoreForth.setVisibility(View.GONE);
                                                        } else {
                                                            switch (userInfo.getUserSecondList().get(0).getUserThirdList().size()) {
                                                                case 0:
                                                                    tvMoreThird.setVisibility(View.GONE);
                                                                    tvMoreForth.setVisibility(View.GONE);
                                                                    break;
                                                                case 1:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        sixthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreForth.setVisibility(View.GONE);
                                                                    } else {
                                                                        seventhInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreThird.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getParentArea())) {
                                                                        sixthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        seventhInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());

                                                                    } else {
                                                                        seventhInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(0);
                                                                        setHead(ivSeventh, userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(0).getUserImage());
                                                                        sixthInfo = userInfo.getUserSecondList().get(0).getUserThirdList().get(1);
                                                                        setHead(ivSixth, userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(0).getUserThirdList().get(1).getUserImage());
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                        // Item 1's grandchildren go to ivForth and ivFifth,
                                                        // and the left pair of links follows them.
                                                        if (userInfo.getUserSecondList().get(1).getUserThirdList() == null) {
                                                            tvMoreFirst.setVisibility(View.GONE);
                                                            tvMoreSecond.setVisibility(View.GONE);
                                                        } else {
                                                            switch (userInfo.getUserSecondList().get(1).getUserThirdList().size()) {
                                                                case 0:
                                                                    tvMoreFirst.setVisibility(View.GONE);
                                                                    tvMoreSecond.setVisibility(View.GONE);
                                                                    break;
                                                                case 1:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getParentArea())) {
                                                                        forthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreSecond.setVisibility(View.GONE);
                                                                    } else {
                                                                        fifthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        tvMoreFirst.setVisibility(View.GONE);
                                                                    }
                                                                    break;
                                                                case 2:
                                                                    if ("1".equals(userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getParentArea())) {
                                                                        forthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        fifthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(1);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserImage());

                                                                    } else {
                                                                        fifthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(0);
                                                                        setHead(ivFifth, userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(0).getUserImage());
                                                                        forthInfo = userInfo.getUserSecondList().get(1).getUserThirdList().get(1);
                                                                        setHead(ivForth, userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserGrade(),
                                                                                userInfo.getUserSecondList().get(1).getUserThirdList().get(1).getUserImage());
                                                                    }
                                                                    break;
                                                            }
                                                        }
                                                    }
                                                    break;
                                            }
                                        } else {
                                            // With no child list at all, no lower member exists,
                                            // so all four links are hidden.
                                            tvMoreFirst.setVisibility(View.GONE);
                                            tvMoreSecond.setVisibility(View.GONE);
                                            tvMoreThird.setVisibility(View.GONE);
                                            tvMoreForth.setVisibility(View.GONE);
                                        }
                                        // The four links are decided here from the slot fields,
                                        // overriding any visibility set inside the switch. A link
                                        // is shown only when its slot holds a member whose
                                        // isChirdUser is not "0". tvMoreFirst follows forthInfo,
                                        // tvMoreSecond fifthInfo, tvMoreThird sixthInfo and
                                        // tvMoreForth seventhInfo.
                                        if (forthInfo != null) {
                                            if ("0".equals(forthInfo.getIsChirdUser())) {
                                                tvMoreFirst.setVisibility(View.GONE);
                                            } else {
                                                tvMoreFirst.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            tvMoreFirst.setVisibility(View.GONE);
                                        }
                                        if (fifthInfo != null) {
                                            if ("0".equals(fifthInfo.getIsChirdUser())) {
                                                tvMoreSecond.setVisibility(View.GONE);
                                            } else {
                                                tvMoreSecond.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            tvMoreSecond.setVisibility(View.GONE);
                                        }
                                        if (sixthInfo != null) {
                                            if ("0".equals(sixthInfo.getIsChirdUser())) {
                                                tvMoreThird.setVisibility(View.GONE);
                                            } else {
                                                tvMoreThird.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            tvMoreThird.setVisibility(View.GONE);
                                        }
                                        if (seventhInfo != null) {
                                            if ("0".equals(seventhInfo.getIsChirdUser())) {
                                                tvMoreForth.setVisibility(View.GONE);
                                            } else {
                                                tvMoreForth.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            tvMoreForth.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // An error_code other than "00000" replaces the tree with the
                                    // empty panel. The slot fields are not cleared on this path.
                                    rlShowEmpty.setVisibility(View.VISIBLE);
                                    rlShow.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Any exception in this case, such as a JSONException or a
                                // NumberFormatException from a non-numeric grade in setHead or
                                // showDetail, stops the filling where it happened and hides all
                                // four links.
                                e.printStackTrace();
                                tvMoreFirst.setVisibility(View.GONE);
                                tvMoreSecond.setVisibility(View.GONE);
                                tvMoreThird.setVisibility(View.GONE);
                                tvMoreForth.setVisibility(View.GONE);
                            }
                            break;
                        case 1:
                            try {
                                if (jsonObject != null && jsonObject.getString("error_code").equals("00000")) {
                                    // Both values go into fields because the click handler below
                                    // reads them when tvConfirm is tapped, not when this response
                                    // arrives.
                                    isAddJifenCount = jsonObject.getString("isAddJifenCount");
                                    removeJifenCount = jsonObject.getString("removeJifenCount");
                                    // Each successful points response replaces the previous click
                                    // listener on tvConfirm.
                                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            String message;
                                            // Example: isAddJifenCount "1" and removeJifenCount
                                            // "50" give a message saying the move adds 50 points,
                                            // followed by the question whether to move the member.
                                            if ("0".equals(isAddJifenCount)) {
                                                message = "移动后不会增加积分\n是否移动该成员";
                                            } else {
                                                message = "移动后会增加" + removeJifenCount + "积分\n是否移动该成员";
                                            }
                                            // The dialog has an empty title, one cancel button and
                                            // one confirm item. setCancelable(false) keeps it open
                                            // until one of them is chosen.
                                            alertView = new AlertView("", message, "下次再说",
                                                    new String[]{"立即移动"},
                                                    null, CollisionShowActivity.this, AlertView.Style.Alert, new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(Object o, int position) {
                                                    // The cancel button only closes the dialog. The
                                                    // confirm item sends the move under request code 2
                                                    // and leaves the dialog open until the response
                                                    // arrives.
                                                    if (AlertView.CANCELPOSITION == position) {
                                                        alertView.dismiss();
                                                    } else {
                                                        moveScore(removeUserId);
                                                    }
                                                }
                                            }).setCancelable(false).setOnDismissListener(null);
                                            alertView.show();
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                if (jsonObject != null && jsonObject.getString("error_code").equals("00000")) {
                                    // A successful move shows a toast, closes the dialog and
                                    // reloads the current root, so the tree shows the member in
                                    // its new place.
                                    sysNotice("移动成功");
                                    alertView.dismiss();
                                    initData(freshId);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
            }
        }

        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
            // Every failed request, including the points query and the move, replaces the tree
            // with the empty panel, whatever the request code.
            rlShowEmpty.setVisibility(View.VISIBLE);
            rlShow.setVisibility(View.GONE);
        }
    };

    /**
     * Picks the slot's background circle by grade: 0 white, 1 circle_huiyuan, 2 circle_vip, 3
     * circle_fenxiangjia. Any other number leaves the background unchanged, and a null or
     * non-numeric grade makes Integer.valueOf throw NumberFormatException, which reaches the catch
     * of the response handler. Example: grade "2" gives the circle_vip background under the
     * avatar.
     */
    public void setHead(ImageView imageView, String grade, String url) {
        switch (Integer.valueOf(grade)) {
            case 0:
                imageView.setBackground(getResources().getDrawable(R.drawable.circle_white));
                break;
            case 1:
                imageView.setBackground(getResources().getDrawable(R.drawable.circle_huiyuan));
                break;
            case 2:
                imageView.setBackground(getResources().getDrawable(R.drawable.circle_vip));
                break;
            case 3:
                imageView.setBackground(getResources().getDrawable(R.drawable.circle_fenxiangjia));
                break;
        }
        // Glide loads the avatar url with full disk caching, centre-crops it and cuts it to a
        // circle, then sets it as the image drawn over the grade background.
        Glide.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().bitmapTransform(new CropCircleTransformation(this)).into(imageView);
    }

    /**
     * Fills the detail card for one member. Every caller passes the fields of one info object in
     * the same order.
     */
    public void showDetail(String userId, String userHead, String name, String parentArea, String grade, String parent, String amount, String isRemove) {
        // The large avatar uses the same Glide chain as setHead: full disk caching, centre crop,
        // then a circular crop.
        Glide.with(this).load(userHead).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().bitmapTransform(new CropCircleTransformation(this)).into(ivCollisionHead);
        // parentArea "1" marks the title as left side and sets the button text to move right; any
        // other value marks it right side with the button text to move left.
        if ("1".equals(parentArea)) {
            tvCollisionTitle.setText(name + "(左区)");
            tvConfirm.setText("移到右区");
        } else {
            tvCollisionTitle.setText(name + "(右区)");
            tvConfirm.setText("移到左区");
        }
        // Grades 1, 2 and 3 set the badge background and text. Any other number, such as 0, leaves
        // the badge of the previously shown member in place, and a non-numeric grade throws
        // NumberFormatException.
        switch (Integer.valueOf(grade)) {
            case 1:
                tvCollisionLevel.setBackground(getResources().getDrawable(R.drawable.bg_level_huiyuan));
                tvCollisionLevel.setText("慧粉");
                break;
            case 2:
                tvCollisionLevel.setBackground(getResources().getDrawable(R.drawable.bg_level_vip));
                tvCollisionLevel.setText("VIP");
                break;
            case 3:
                tvCollisionLevel.setBackground(getResources().getDrawable(R.drawable.bg_level_fenxiang));
                tvCollisionLevel.setText("分享家");
                break;
        }
        // The parent name and the amount are placed in the text as received, with no formatting.
        tvCollisionPosition.setText("在" + parent + "下面");
        tvCollisionConsume.setText("消费" + amount + "元");
        // The card is pinned to the bottom of its RelativeLayout parent: full width, 80dp tall,
        // with 10dp side margins and a 40dp bottom margin. The parameters are rebuilt on every
        // call.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DataUtil.dip2px(this, 80));
        layoutParams.setMargins(DataUtil.dip2px(this, 10), 0, DataUtil.dip2px(this, 10), DataUtil.dip2px(this, 40));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rlDetail.setLayoutParams(layoutParams);
        // The divider and the confirm button are hidden each time the card is filled.
        vLine.setVisibility(View.GONE);
        tvConfirm.setVisibility(View.GONE);
    }

    /**
     * Sends the points query for moving one member under request code 1. Nothing is sent when
     * MyApplication holds no user.
     */
    private void isGetScore(String removeuserid) { // 查询积分是否变化
        com.nortevik.huishenghuo.register.bean.UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_jifen_for_remove.do",
                    RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> params = new HashMap<String, String>();
            if (request != null) {
                // The current user's id and the id of the member to move are the two parameters.
                // Both go through DataUtil.requestDateContrl like the tree request.
                params.put("user_id", myApplication.getUserInfo().getUserId());
                params.put("remove_user_id", removeuserid);
                DataUtil.requestDateContrl(params, request);
                // Request code 1 makes httpListener store the points values and attach the click
                // handler to tvConfirm.
                CallServer.getRequestInstance().add(this, 1, request, httpListener, true, false);
            }
        }
    }

    /**
     * Sends the move itself under request code 2, with the same parameters as the points query.
     * Nothing is sent when MyApplication holds no user.
     */
    private void moveScore(String removeuserid) { // 执行移动
        com.nortevik.huishenghuo.register.bean.UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/to_remove_around.do",
                    RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> params = new HashMap<String, String>();
            if (request != null) {
                params.put("user_id", myApplication.getUserInfo().getUserId());
                params.put("remove_user_id", removeuserid);
                DataUtil.requestDateContrl(params, request);
                // Request code 2 makes httpListener show the toast, close the dialog and reload
                // freshId on success.
                CallServer.getRequestInstance().add(this, 2, request, httpListener, true, false);
            }
        }
    }

    /**
     * ButterKnife binds this one handler to every listed id; view.getId decides the branch.
     */
    @OnClick({R.id.rl_back_button, R.id.left_menu, R.id.right_menu, R.id.iv_first, R.id.iv_second, R.id.iv_third, R.id.iv_forth,
            R.id.iv_fifth, R.id.iv_sixth, R.id.iv_seventh, R.id.tv_more_first, R.id.tv_more_second, R.id.tv_more_third, R.id.tv_more_forth, R.id.iv_go_top})
    public void onClick(View view) {
        // ClickUtils.isFastDoubleClick drops a click that follows the previous one too closely,
        // which keeps a double tap from queuing two tree loads or pushing freshId twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back_button:
                finish();
                break;
            // The tab acts only when switching from the right side; tapping the tab that is
            // already selected does nothing.
            case R.id.left_menu:
                if (area == 1) {
                    area = 0;
                    rightMenu.setSelected(false);
                    rightMenu.setTextColor(Color.parseColor("#ffffff"));
                    leftMenu.setSelected(true);
                    leftMenu.setTextColor(Color.parseColor("#517fa4"));
                    // The path of earlier roots belongs to the right side, so it is cleared and
                    // the back-up icon is hidden.
                    backId.clear();
                    ivGoTop.setVisibility(View.GONE);
                    // Same empty test as in onCreate: a null or empty left id shows the empty
                    // panel instead of sending a request.
                    if (!"".equals(leftLowerUserId) && leftLowerUserId != null) {
                        rlShowEmpty.setVisibility(View.GONE);
                        rlShow.setVisibility(View.VISIBLE);
                        // The card is made visible again in both branches, in case an empty slot
                        // tap had hidden it.
                        rlDetail.setVisibility(View.VISIBLE);
                        tvShowEmpty.setVisibility(View.GONE);
                        freshId = leftLowerUserId;
                        initData(freshId);
                    } else {
                        rlShowEmpty.setVisibility(View.VISIBLE);
                        rlShow.setVisibility(View.GONE);
                        tvNoMoreMember.setText("左区暂无成员");
                        rlDetail.setVisibility(View.VISIBLE);
                        tvShowEmpty.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.right_menu:
                // Mirror of the left tab: acts only when switching from the left side, clears the
                // path and loads the right root.
                if (area == 0) {
                    area = 1;
                    rightMenu.setSelected(true);
                    rightMenu.setTextColor(Color.parseColor("#517fa4"));
                    leftMenu.setSelected(false);
                    leftMenu.setTextColor(Color.parseColor("#ffffff"));
                    backId.clear();
                    ivGoTop.setVisibility(View.GONE);
                    if (!"".equals(rightLowerUserId) && rightLowerUserId != null) {
                        rlShowEmpty.setVisibility(View.GONE);
                        rlShow.setVisibility(View.VISIBLE);
                        rlDetail.setVisibility(View.VISIBLE);
                        tvShowEmpty.setVisibility(View.GONE);
                        freshId = rightLowerUserId;
                        initData(freshId);
                    } else {
                        rlShowEmpty.setVisibility(View.VISIBLE);
                        rlShow.setVisibility(View.GONE);
                        tvNoMoreMember.setText("右区暂无成员");
                        rlDetail.setVisibility(View.VISIBLE);
                        tvShowEmpty.setVisibility(View.GONE);
                    }
                }
                break;
            // Slot taps: a filled slot shows its member in the card, and an empty slot hides the
            // card and shows tvShowEmpty. The same pattern repeats for each of the seven slots.
            case R.id.iv_first:
                if (firstInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(firstInfo.getUserId(), firstInfo.getUserImage(), firstInfo.getNickName(), firstInfo.getParentArea(), firstInfo.getUserGrade(),
                            firstInfo.getParentName(), firstInfo.getUserTotalAmount(), firstInfo.getIsRemove());
                }
                break;
            case R.id.iv_second:
                if (secondInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(secondInfo.getUserId(), secondInfo.getUserImage(), secondInfo.getNickName(), secondInfo.getParentArea(), secondInfo.getUserGrade(),
                            secondInfo.getParentName(), secondInfo.getUserTotalAmount(), secondInfo.getIsRemove());
                }
                break;
            case R.id.iv_third:
                if (thirdInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(thirdInfo.getUserId(), thirdInfo.getUserImage(), thirdInfo.getNickName(), thirdInfo.getParentArea(), thirdInfo.getUserGrade(),
                            thirdInfo.getParentName(), thirdInfo.getUserTotalAmount(), thirdInfo.getIsRemove());
                }
                break;
            case R.id.iv_forth:
                if (forthInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(forthInfo.getUserId(), forthInfo.getUserImage(), forthInfo.getNickName(), forthInfo.getParentArea(), forthInfo.getUserGrade(),
                            forthInfo.getParentName(), forthInfo.getUserTotalAmount(), forthInfo.getIsRemove());
                }
                break;
            case R.id.iv_fifth:
                if (fifthInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(fifthInfo.getUserId(), fifthInfo.getUserImage(), fifthInfo.getNickName(), fifthInfo.getParentArea(), fifthInfo.getUserGrade(),
                            fifthInfo.getParentName(), fifthInfo.getUserTotalAmount(), fifthInfo.getIsRemove());
                }
                break;
            // Case order does not matter in a switch; the seventh slot is listed before the sixth
            // and behaves the same.
            case R.id.iv_seventh:
                if (seventhInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(seventhInfo.getUserId(), seventhInfo.getUserImage(), seventhInfo.getNickName(), seventhInfo.getParentArea(), seventhInfo.getUserGrade(),
                            seventhInfo.getParentName(), seventhInfo.getUserTotalAmount(), seventhInfo.getIsRemove());
                }
                break;
            case R.id.iv_sixth:
                if (sixthInfo == null) {
                    tvShowEmpty.setVisibility(View.VISIBLE);
                    rlDetail.setVisibility(View.GONE);
                } else {
                    rlDetail.setVisibility(View.VISIBLE);
                    tvShowEmpty.setVisibility(View.GONE);
                    showDetail(sixthInfo.getUserId(), sixthInfo.getUserImage(), sixthInfo.getNickName(), sixthInfo.getParentArea(), sixthInfo.getUserGrade(),
                            sixthInfo.getParentName(), sixthInfo.getUserTotalAmount(), sixthInfo.getIsRemove());

                }
                break;
            // Drill-down: the current root is pushed onto backId, the member in ivForth becomes
            // the root, the back-up icon appears, and the tree reloads under request code 0. The
            // block at the end of response case 0 shows this link only when forthInfo is non-null.
            case R.id.tv_more_first:
                backId.add(freshId);
                freshId = forthInfo.getUserId();
                ivGoTop.setVisibility(View.VISIBLE);
                initData(freshId);
                break;
            // Same drill-down for the member in ivFifth, which the final block of response case 0
            // ties to this link.
            case R.id.tv_more_second:
                backId.add(freshId);
                freshId = fifthInfo.getUserId();
                ivGoTop.setVisibility(View.VISIBLE);
                initData(freshId);
                break;
            // Same drill-down for the member in ivSeventh, tied to tvMoreForth.
            case R.id.tv_more_forth:
                backId.add(freshId);
                freshId = seventhInfo.getUserId();
                ivGoTop.setVisibility(View.VISIBLE);
                initData(freshId);
                break;
            // Same drill-down for the member in ivSixth, tied to tvMoreThird.
            case R.id.tv_more_third:
                backId.add(freshId);
                freshId = sixthInfo.getUserId();
                ivGoTop.setVisibility(View.VISIBLE);
                initData(freshId);
                break;
            // Pops the last pushed root and reloads it, hiding the icon when the stack becomes
            // empty. Example: root A, link to B gives backId [A], link to C gives [A, B]; a tap
            // returns to B with [A] left, and a second tap returns to A with [] and the icon
            // hidden.
            case R.id.iv_go_top:
                freshId = backId.get(backId.size() - 1);
                backId.remove(backId.size() - 1);
                if (backId.size() == 0) {
                    ivGoTop.setVisibility(View.GONE);
                }
                initData(freshId);
                break;
        }
    }

    /**
     * 显示单行提示
     */
    public void sysNotice(String message) {
        // Shows the message through the app's MyToast helper bound to this activity.
        MyToast.getToast(this).systemNotice(message);
    }

    @Override
    protected void onDestroy() {
        // Cancels only the request held in the field, which is the last one queued by initData,
        // isGetScore or moveScore.
        super.onDestroy();
        if (request != null) {
            request.cancel();
        }
    }
}
