/*
 * Shows the order confirmation page as shops, each with its image, its name and a nested read-only
 * list of the goods ordered from it. Each bind builds a new inner CommonAdapter over that shop's
 * goods, and it fills in name, price, spec, quantity and image, with no click handling.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ConfirmOrderListAdapter extends RecyclerArrayAdapter<ConfirmOrderBean.ListBean> {
    List<ConfirmOrderBean.ListBean.GoodsBean> list;

    public ConfirmOrderListAdapter(Context context, List<ConfirmOrderBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent,viewType);
    }

    public class MallGoodsHolder extends BaseViewHolder<ConfirmOrderBean.ListBean> {
        private RecyclerView goods_list=$(R.id.goods_list);
        private ImageView iv_shop_img=$(R.id.iv_shop_img);
        private TextView tv_shop_name=$(R.id.tv_shop_name);


        /**
         * The res argument receives the view type from OnCreateViewHolder, but the layout is
         * always item_confirm_order_list.
         */
        public MallGoodsHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_confirm_order_list);
        }

        @Override
        public void setData(ConfirmOrderBean.ListBean person) {
            Glide.with(getContext()).load(person.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);
            tv_shop_name.setText(person.getMerchants_name());
            // The layout manager and the goods adapter are replaced on every bind, so a recycled
            // holder shows only the goods of the shop now bound to it.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            goods_list.setAdapter(new CommonAdapter<ConfirmOrderBean.ListBean.GoodsBean>(getContext(), R.layout.item_confirm_order,person.getGoods()) {
                @Override
                protected void convert(ViewHolder holder, ConfirmOrderBean.ListBean.GoodsBean bean, int position) {
                    holder.setText(R.id.tv_name,bean.getGoods_name());
                    holder.setText(R.id.tv_price,bean.getGoods_now_price());
                    // The spec names are shown after a fixed label prefix.
                    holder.setText(R.id.tv_format,"规格："+bean.getSpecification_names());
                    // The quantity is shown with an "x" prefix, so a goods_num of "2" shows as
                    // "x2".
                    holder.setText(R.id.tv_cancle,"x"+bean.getGoods_num());
                    Glide.with(MallGoodsHolder.this.getContext()).load(bean.getGoods_img()).placeholder(R.mipmap.live_default).into((ImageView)holder.getView(R.id.img));

                }
            });

        }

    }
}
