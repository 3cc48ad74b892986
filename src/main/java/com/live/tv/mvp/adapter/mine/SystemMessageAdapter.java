/*
 * Shows system notifications as simple rows of time and message text, with no click handling.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.SystemMessageBean;

import java.util.List;

public class SystemMessageAdapter extends RecyclerArrayAdapter<SystemMessageBean.ListBean> {

    public SystemMessageAdapter(Context context, List<SystemMessageBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout is passed into the holder, and viewType is ignored, so every row looks the
        // same.
        return new SystemMessaeHolder(parent, R.layout.system_message_item);
    }

    public class SystemMessaeHolder extends BaseViewHolder<SystemMessageBean.ListBean> {

        private TextView message;
        private TextView time;

        public SystemMessaeHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, res);
            message = $(R.id.system_message);
            time = $(R.id.system_time);
        }

        @Override
        public void setData(SystemMessageBean.ListBean data) {
            // Both values are shown exactly as they arrive, with no formatting.
            time.setText(data.getIntime());
            message.setText(data.getMessage());
        }
    }
}
