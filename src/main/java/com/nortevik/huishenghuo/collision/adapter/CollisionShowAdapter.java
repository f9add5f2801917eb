/*
 * Fills a list with members, showing for each a round avatar, a left or right side label, the
 * parent's nickname, a grade badge and the amount spent, and lets the user move a member to the
 * other side. A tap on the move text stores that member's id and sends request 0, which asks the
 * server how many points the move earns. The shared httpListener turns that reply into a confirm
 * dialog. Confirming calls moveScore, which sends request 1; on success the listener shows a
 * toast, closes the dialog and has the activity reload. The request, dialog, member id and point
 * fields are shared by taps and callbacks, and each new tap overwrites them.
 */
package com.nortevik.huishenghuo.collision.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.nortevik.huishenghuo.collision.activity.CollisionActivity;
import com.nortevik.huishenghuo.collision.bean.RemoveUserModel;
import com.nortevik.huishenghuo.common.util.DataUtil;
import com.nortevik.huishenghuo.common.widget.MyToast;
import com.nortevik.huishenghuo.nohttp.CallServer;
import com.nortevik.huishenghuo.nohttp.HttpListener;
import com.nortevik.huishenghuo.register.bean.UserInfo;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class CollisionShowAdapter extends BaseAdapter {

    /**
     * Kept as a CollisionActivity rather than a plain Context because initData is called on it
     * after a successful move.
     */
    private CollisionActivity context;

    private LayoutInflater mInflater;

    /**
     * Held by reference and not copied; getCount, getItem and getView all index straight into it.
     */
    private List<RemoveUserModel> removeUserModels;

    private MyApplication myApplication;

    /**
     * Filled from the reply to request 0; the value "0" means the move adds no points.
     */
    private String isAddJifenCount;
    private String removeJifenCount;
    /**
     * Written on a tap and read by the dialog's confirm handler, so confirming moves the member
     * whose button was tapped last.
     */
    private String removeUserId;

    private int showPosition = 0;
    /**
     * Replaced by each isGetScore or moveScore call, so it always holds the most recently sent
     * request.
     */
    private Request<String> request;

    private AlertView alertView;

    public CollisionShowAdapter(CollisionActivity context, List<RemoveUserModel> removeUserModels) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.removeUserModels = removeUserModels;
        myApplication = (MyApplication) context.getApplicationContext();
    }

    @Override
    public int getCount() {
        return removeUserModels.size();
    }

    @Override
    public Object getItem(int position) {
        return removeUserModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so ids are not stable when the list changes.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Reuses a recycled row's ViewHolder from its tag, so the view lookups run only once per
        // inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_collision, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final RemoveUserModel removeUserModel = removeUserModels.get(position);

        showPosition = position;

        Glide.with(context)
                .load(removeUserModel.getUserImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .bitmapTransform(new CropCircleTransformation(context))
                .into(holder.ivCollisionHead);
        // A parent area of "1" labels the member as left and offers a move to the right. Any other
        // value, including null, takes the right-side branch.
        if ("1".equals(removeUserModel.getParentArea())) {
            holder.tvCollisionTitle.setText(removeUserModel.getNickName() + "(左区)");
            holder.tvGoLeft.setText("移到右区");
        } else {
            holder.tvCollisionTitle.setText(removeUserModel.getNickName() + "(右区)");
            holder.tvGoLeft.setText("移到左区");
        }

        holder.tvCollisionPosition.setText("在" + removeUserModel.getParentNickName() + "下面");

        // Integer.valueOf throws on a null or non-numeric grade. A grade outside 1 to 3 matches no
        // case and leaves the badge text and background unchanged.
        switch (Integer.valueOf(removeUserModel.getUserGrade())) {
            case 1:
                holder.tvCollisionLevel.setText("慧粉");
                holder.tvCollisionLevel.setBackground(context.getResources().getDrawable(R.drawable.bg_level_huiyuan));
                break;
            case 2:
                holder.tvCollisionLevel.setText("VIP");
                holder.tvCollisionLevel.setBackground(context.getResources().getDrawable(R.drawable.bg_level_vip));
                break;
            case 3:
                holder.tvCollisionLevel.setText("分享家");
                holder.tvCollisionLevel.setBackground(context.getResources().getDrawable(R.drawable.bg_level_fenxiang));
                break;
        }

        holder.tvCollisionConsume.setText("消费 " + removeUserModel.getUserTotalAmount() + "元");


        // only the last row hides its divider; recycled views must show it again
        if (position == getCount() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        // The listener is replaced on every bind and captures this row's model, so a recycled view
        // acts on the member it currently shows.
        holder.tvGoLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeUserId = removeUserModel.getUserId();
                isGetScore(removeUserId);
            }
        });

        return convertView;
    }

    static class ViewHolder {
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
        @BindView(R.id.tv_go_left)
        TextView tvGoLeft;
        @BindView(R.id.v_line)
        View vLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 判断是否增加积分
     */
    private void isGetScore(String removeuserid) {
        // With no logged-in user nothing is sent, and the tap has no visible effect.
        final UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/get_jifen_for_remove.do", RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<String, String>();
            if (request != null) {
                paramMap.put("user_id", myApplication.getUserInfo().getUserId());
                paramMap.put("remove_user_id", removeuserid);
                // Passes the parameter map and the request to DataUtil.requestDateContrl before
                // the request is queued.
                DataUtil.requestDateContrl(paramMap, request);
                // The what value of 0 routes the reply to case 0 in httpListener.
                CallServer.getRequestInstance().add(context, 0, request, httpListener, true, false);
            }
        }
    }

    /**
     * 网络请求回来的数据
     */
    private HttpListener<String> httpListener = new HttpListener<String>() {
        @Override
        public void onSucceed(int what, Response<String> response) {
            // Only an HTTP 200 reply is handled; any other status is dropped silently.
            int responseCode = response.getHeaders().getResponseCode();//服务器响应码
            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (RequestMethod.HEAD != response.getRequestMethod()) {//不是请求头
                    JSONObject jsonObject = null;
                    // If the body fails to parse, jsonObject stays null, and both cases below
                    // check for null, so a bad body is ignored.
                    try {
                        jsonObject = new JSONObject(response.get());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    switch (what) {
                        case 0:
                            try {
                                // An error_code of "00000" means success. getString throws when a
                                // key is missing, and the catch below swallows that, so no dialog
                                // is shown.
                                if (jsonObject != null && jsonObject.getString("error_code").equals("00000")) {
                                    isAddJifenCount = jsonObject.getString("isAddJifenCount");
                                    removeJifenCount = jsonObject.getString("removeJifenCount");
                                    String textMessage = "";
                                    String cancelText = "下次再说";
                                    String othersText = "";

                                    // For example, isAddJifenCount "0" gives the message that no
                                    // points are added. A reply of "1" with removeJifenCount "20"
                                    // gives a message saying 20 points will be added.
                                    if ("0".equals(isAddJifenCount)) {
                                        textMessage = "移动后不会增加积分\n是否移动该成员";
                                    } else {
                                        textMessage = "移动后会增加" + removeJifenCount + "积分\n是否移动该成员";
                                    }
                                    othersText = "立即移动";

                                    // A new dialog is built for each reply and stored in the
                                    // field, because case 1 must dismiss it after the move
                                    // succeeds.
                                    alertView = new AlertView("", textMessage, cancelText, new String[]{othersText}, null, context, AlertView.Style.Alert, new OnItemClickListener() {
                                        @Override
                                        public void onItemClick(Object o, int position) {
                                            // There is one other button, so any position other
                                            // than cancel means the user confirmed the move.
                                            if (AlertView.CANCELPOSITION == position) {// 下次再说
                                                alertView.dismiss();//关闭dialog

                                            } else {//立即移动
                                                moveScore(removeUserId);

                                            }
                                        }
                                    }).setCancelable(false).setOnDismissListener(null);
                                    alertView.show();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        case 1:
                            try {
                                // On success the user sees a toast, the dialog closes and the
                                // activity reloads. On any other error_code the dialog stays open.
                                if (jsonObject != null && jsonObject.getString("error_code").equals("00000")) {

                                    sysNotice("移动成功");

                                    alertView.dismiss();

                                    // Lets the activity fetch fresh data, so the moved member
                                    // shows under its new side.
                                    context.initData();

                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;


                    }
                }


            }


        }


        // Network failures are ignored, so after a failed move the confirm dialog stays open.
        @Override
        public void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis) {
        }
    };

    /**
     * 移动分数
     */
    private void moveScore(String removeuserid) {
        final UserInfo userInfo = myApplication.getUserInfo();
        if (userInfo != null) {
            // Mirrors isGetScore but calls the move endpoint and tags the request with what 1, so
            // the reply reaches case 1.
            request = NoHttp.createStringRequest("http://203.0.113.10:8000/huishenghuo/user/to_remove_around.do", RequestMethod.GET);
            request.setCacheMode(CacheMode.ONLY_REQUEST_NETWORK);
            Map<String, String> paramMap = new HashMap<String, String>();
            if (request != null) {
                paramMap.put("user_id", myApplication.getUserInfo().getUserId());
                paramMap.put("remove_user_id", removeuserid);
                DataUtil.requestDateContrl(paramMap, request);
                CallServer.getRequestInstance().add(context, 1, request, httpListener, true, false);
            }
        }
    }

    /**
     * Public helper that shows a system-style toast through MyToast; httpListener uses it to
     * confirm a move.
     */
    public void sysNotice(final String msg) {//系统通知
        MyToast.getToast(context).systemNotice(msg);
    }

}
