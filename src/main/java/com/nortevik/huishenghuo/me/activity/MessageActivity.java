/*
 * Lists the user's notification messages in a pull-to-refresh list and opens a detail screen for a
 * tapped message, marking it read in the local Realm store. initView wires an MVC helper around
 * the list with a message data source and adapter, then calls the first refresh. The item click
 * reads the tapped MessageInfo from the adapter's data. The Realm instance is opened in onCreate
 * before initView and closed in onDestroy, and the click handler relies on it being open.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nortevik.huishenghuo.MyApplication;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.adapter.MessageAdapter;
import com.nortevik.huishenghuo.me.bean.MessageInfo;
import com.nortevik.huishenghuo.me.datasource.MessageDataSource;
import com.nortevik.huishenghuo.me.mvchelper.MVCHelper;
import com.nortevik.huishenghuo.me.mvchelper.MVCPullrefshHelper;
import com.nortevik.huishenghuo.me.mvchelper.NoListDetailFactory;

import io.realm.Realm;

import java.util.List;

/**
 * 消息通知
 */
public class MessageActivity extends Activity {


    @BindView(R.id.iv_back_button)
    ImageView ivBackButton;
    @BindView(R.id.tv_top_back_button)
    TextView tvTopBackButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.pullToRefreshListView_comment)
    PullToRefreshListView pullToRefreshListViewComment;
    private MyApplication myApplication;


    private MVCHelper<List<MessageInfo>> mvcHelper = null;
    private NoListDetailFactory loadViewFactory;

    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);

        // Opened before initView because the item click listener uses it; closed in onDestroy.
        realm = Realm.getDefaultInstance();
        myApplication = (MyApplication) getApplication();
        initView();
        initData();
    }

    private void initView() {
        rlBackButton.setVisibility(View.VISIBLE);
        tvTopBackButton.setText("");
        tvTitle.setText("消息通知");

        mvcHelper = new MVCPullrefshHelper<>(pullToRefreshListViewComment);
        loadViewFactory = (NoListDetailFactory) mvcHelper.getLoadViewFactory();
        loadViewFactory.setShowEmptyType(2);
        mvcHelper.setDataSource(new MessageDataSource(this));
        mvcHelper.setAdapter(new MessageAdapter(this));
        mvcHelper.refresh();

        pullToRefreshListViewComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                try {
                    Intent intent = new Intent(MessageActivity.this, MessageDetailAcitvity.class);
                    // List positions run one ahead of the adapter data, so position - 1 is used;
                    // position 1 reads element 0.
                    intent.putExtra("title", mvcHelper.getAdapter().getData().get(position-1).getMessageTitle());
                    intent.putExtra("content", mvcHelper.getAdapter().getData().get(position-1).getMessageContent());
                    intent.putExtra("time", mvcHelper.getAdapter().getData().get(position-1).getCreateTime());
                    startActivity(intent);
                    // Marks the first stored message with the same messageId as read inside one
                    // transaction; if none matches, get(0) throws and the catch cancels the
                    // transaction.
                    realm.beginTransaction();
                    realm.where(MessageInfo.class)
                            .equalTo("messageId", mvcHelper.getAdapter().getData().get(position-1).getMessageId()
                            ).findAll().get(0).setIsRead("1");
                    realm.commitTransaction();
                    // Refreshes the list after the read flag is committed.
                    mvcHelper.refresh();
                } catch (Exception e) {
                    // Cancelling only when a transaction is open keeps Realm from being left
                    // mid-transaction after a failure before the commit.
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    e.printStackTrace();

                }
            }

        });
    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance obtained in onCreate, after which the click handler can no longer
        // use it.
        realm.close();
    }

    @OnClick(R.id.rl_back_button)
    public void onClick() {
        finish();
    }

}
