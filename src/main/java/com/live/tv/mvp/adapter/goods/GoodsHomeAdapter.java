/*
 * Builds a two-level goods list in which each outer row shows one ShowGoodsBean's class name in
 * its own colour. Below the name sits a nested two-column grid of that class's goods, run by a
 * GoodsHomeItemAdapter that the row owns. A tap on a grid cell is turned into that cell's goods id
 * and passed to the single listener set through setOnClickListener. The screen therefore receives
 * only ids, not positions or beans.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GoodsHomeAdapter extends RecyclerArrayAdapter<ShowGoodsBean> {

    private onClickListener onClickListener;

    public interface onClickListener {
        void onClick(String goodsId);
    }

    public GoodsHomeAdapter(Context context, List<ShowGoodsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * The inner click handler calls this listener directly, so it needs to be set before the user
     * can tap a cell.
     */
    public void setOnClickListener(GoodsHomeAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends BaseViewHolder<ShowGoodsBean> {

        private TextView title;

        private ImageView iv;
        List<ShowGoodsBean.ShowGoods> list;
        GoodsHomeItemAdapter itemAdapter;
        private RecyclerView itemRecyclerView;

        /**
         * The nested grid, its decoration, adapter and layout manager are set up once per holder
         * here. Recycling a row then only swaps data in setData and never stacks another
         * SpaceItemDecoration.
         */
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_goods);
            title = $(R.id.title);
            itemRecyclerView = $(R.id.itemRecyclerView);
            itemRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(),6)));
            list = new ArrayList<>();
            itemAdapter = new GoodsHomeItemAdapter(getContext(), list);
            itemRecyclerView.setAdapter(itemAdapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(itemAdapter.obtainGridSpanSizeLookUp(2));
            itemRecyclerView.setLayoutManager(gridLayoutManager);
            // Nested scrolling is turned off so the inner grid does not take part in the outer
            // list's nested scrolling.
            itemRecyclerView.setNestedScrollingEnabled(false);
            itemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    onClickListener.onClick(itemAdapter.getItem(position).getGoods_id());
                }
            });
        }

        @Override
        public void setData(ShowGoodsBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getClass_name());
            // Color.parseColor throws IllegalArgumentException for a string it cannot read, so
            // class_color has to be a colour string such as "#FF3300".
            title.setTextColor(Color.parseColor(person.getClass_color()));
            // Clearing first matters because the holder is recycled. Without it, the goods of the
            // class bound before would stay ahead of the new ones.
            itemAdapter.clear();
            itemAdapter.addAll(person.getShow_goods());
            itemAdapter.notifyDataSetChanged();
        }
    }
}
