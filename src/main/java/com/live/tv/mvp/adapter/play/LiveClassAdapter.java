/*
 * Binds LiveClassBean items to rows of the item_live_class layout, showing each bean's image
 * loaded through Glide. The adapter gives every row to ViewHolder, which looks up its two views
 * once in its constructor and refills them each time the row is bound.
 */
package com.live.tv.mvp.adapter.play;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LiveClassBean;

import java.util.List;

public class LiveClassAdapter extends RecyclerArrayAdapter<LiveClassBean> {
    public LiveClassAdapter(Context context, List<LiveClassBean> listBeanList) {
        super(context, listBeanList);
    }

    // ViewHolder
    public class ViewHolder extends BaseViewHolder<LiveClassBean> {
        private TextView title;
        private ImageView img;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_live_class);
            title = $(R.id.title);
            img = $(R.id.img);

        }

        @Override
        public void setData(LiveClassBean person) {
            // Logs the data position on each bind, which helps trace how rows are being recycled.
            Log.i("ViewHolder","position"+getDataPosition());
            title.setText(person.getTag());
            // The tag is written and then hidden on every bind, so it never shows while the view
            // stays GONE.
            title.setVisibility(View.GONE);
            // The moren drawable fills the image view while Glide loads the bean's image.
            Glide.with(getContext()).load(person.getImg()).placeholder(R.drawable.moren).into(img);
        }

    }

    /**
     * The same ViewHolder is built for every view type, so viewType is ignored.
     */
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
}
