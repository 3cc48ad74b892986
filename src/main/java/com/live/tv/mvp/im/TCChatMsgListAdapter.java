package com.live.tv.mvp.im;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.live.tv.R;

import java.util.ArrayList;

/**
 * The chat lines of the live room: the sender in a colour by message type (0 chat, 1 joined,
 * 2 notice or left, 3 like), then the text. The list it is given is read as it is, and every change
 * scrolls the list view to the newest line.
 */
public class TCChatMsgListAdapter extends BaseAdapter {

    private static final int[] SENDER_COLORS = {R.color.chat_sender, R.color.chat_join, R.color.chat_notice, R.color.chat_like};

    private Context context;
    private ListView listView;
    private ArrayList<TCChatEntity> list;

    public TCChatMsgListAdapter(Context context, ListView listView, ArrayList<TCChatEntity> list) {
        this.context = context;
        this.listView = listView;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public TCChatEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chat_msg, parent, false));
        TCChatEntity entity = getItem(position);
        String sender = entity.getSenderName() + " ";
        SpannableStringBuilder text = new SpannableStringBuilder(sender + entity.getContext());
        text.setSpan(new ForegroundColorSpan(context.getResources().getColor(SENDER_COLORS[entity.getType()])),
                0, sender.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(text);
        return textView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        listView.setSelection(getCount() - 1);
    }
}
