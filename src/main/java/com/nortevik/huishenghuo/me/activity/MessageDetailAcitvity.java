/*
 * Shows a message's title, content and time from string extras; a missing extra leaves its text
 * empty.
 */
package com.nortevik.huishenghuo.me.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.nortevik.huishenghuo.R;

/**
 * 消息详情：显示 extra title、content、time
 */
public class MessageDetailAcitvity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ((TextView) findViewById(R.id.tv_message_detail_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_message_detail_content)).setText(getIntent().getStringExtra("content"));
        ((TextView) findViewById(R.id.tv_message_detail_time)).setText(getIntent().getStringExtra("time"));
        // Back only closes this screen; nothing is returned to the caller.
        findViewById(R.id.rl_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
