/*
 * Binds MessageInfo records to item_message rows and lets a paging source feed them through
 * IDataAdapter. Each load either replaces the list on refresh or appends to it, then asks the list
 * view to redraw. getView reuses convertView and sets every field, including the unread dot, on
 * each call.
 */
package com.nortevik.huishenghuo.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.shizhefei.mvc.IDataAdapter;
import com.nortevik.huishenghuo.R;
import com.nortevik.huishenghuo.me.bean.MessageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息通知列表：标题、内容、时间，未读的显示红点
 */
public class MessageAdapter extends BaseAdapter implements IDataAdapter<List<MessageInfo>> {
    /**
     * getData hands out this same list, so a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    private List<MessageInfo> messageList = new ArrayList<>();
    private LayoutInflater inflater;

    public MessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return messageList.size();
    }

    @Override
    public Object getItem(int position) {
        return messageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_message, parent, false);
        }
        MessageInfo messageInfo = messageList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_message_title)).setText(messageInfo.getMessageTitle());
        ((TextView) convertView.findViewById(R.id.tv_message_content)).setText(messageInfo.getMessageContent());
        ((TextView) convertView.findViewById(R.id.tv_message_time)).setText(messageInfo.getCreateTime());
        // Only the exact string "0" shows the dot; "1", null or any other value hides it with
        // INVISIBLE, which keeps the dot's space in the row.
        convertView.findViewById(R.id.v_message_unread).setVisibility("0".equals(messageInfo.getIsRead()) ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }

    @Override
    public void notifyDataChanged(List<MessageInfo> data, boolean isRefresh) {
        // A refresh drops the old rows first; a next-page load keeps them, so the same page
        // delivered twice without refresh appears twice. A null data list makes addAll throw
        // NullPointerException.
        if (isRefresh) {
            messageList.clear();
        }
        messageList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public List<MessageInfo> getData() {
        return messageList;
    }
}
