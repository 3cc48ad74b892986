/*
 * Shows live-room goods in a dialog, each row with name, image, current price and struck-through
 * original price. The tv_cancle view in each row hands the bound item to the registered
 * onClickListener through onTop. The listener is the only state shared across rows and is used
 * only at click time.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.LiveGoodsBean;

import java.util.List;

public class GoodsDialogLiveAdapter extends RecyclerArrayAdapter<LiveGoodsBean> {
    /**
     * Read only when a row's tv_cancle is clicked, so it must be set before then.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(GoodsDialogLiveAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public GoodsDialogLiveAdapter(Context context, List<LiveGoodsBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<LiveGoodsBean> {
        private TextView title = $(R.id.item_title);
        private ImageView img = $(R.id.item_img);
        private TextView newPirce = $(R.id.new_pirce);
        private TextView oldPirce = $(R.id.old_pirce);
        private TextView tv_cancle = $(R.id.tv_cancle);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_goods);

        }

        @Override
        public void setData(final LiveGoodsBean person) {
            // Logs the data position, which excludes any header rows, on every bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());
            // DiskCacheStrategy.ALL has Glide keep the image on disk, so rows scrolled back into
            // view reload without another network fetch.
            Glide.with(getContext()).load(person.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            newPirce.setText("现价：￥" + person.getGoods_now_price());
            // The original price gets only the currency sign, while the current price also carries
            // a fixed text prefix.
            oldPirce.setText("￥" + person.getGoods_origin_price());
            // setFlags replaces all paint flags with strike-through plus anti-aliasing. Because
            // the same flags are applied on every bind, recycled holders stay consistent.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // A new listener is attached on each bind, capturing the final person, so a click
            // always reports the item currently bound rather than an earlier one.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onTop(person);
                }
            });
        }
    }


    public interface onClickListener {
        void onTop(LiveGoodsBean goods);
    }
}
