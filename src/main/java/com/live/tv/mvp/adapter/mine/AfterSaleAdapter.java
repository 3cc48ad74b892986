/*
 * Shows after-sale refund entries as item_after_sale rows, each with a shop logo and name, a goods
 * image and name, the specification text and price, and a refund status label.
 * RecyclerArrayAdapter holds the list and calls setData on a ListBeanViewHolder whenever a row is
 * bound. The holder caches its views once in its constructor, so binding only writes values into
 * them.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.AfterSaleDetailBean;

import java.util.List;

public class AfterSaleAdapter extends RecyclerArrayAdapter<AfterSaleDetailBean.ListBean>{
    public AfterSaleAdapter(Context context, List<AfterSaleDetailBean.ListBean> objects) {
        super(context, objects);
    }

    /**
     * Every row uses ListBeanViewHolder, whatever viewType is passed.
     */
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<AfterSaleDetailBean.ListBean> {
        private ImageView iv_shop_img,img;
        private TextView tv_shop_name,tv_name,tv_format,tv_price_tittle,tv_price,tv_state,tv_one;
        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_after_sale);

            // These lookups run once per holder; a recycled holder reuses the same views for its
            // next item.
            iv_shop_img=$(R.id.iv_shop_img);
            img=$(R.id.img);

            tv_shop_name=$(R.id.tv_shop_name);
            tv_name=$(R.id.tv_name);
            tv_format=$(R.id.tv_format);
            tv_price_tittle=$(R.id.tv_price_tittle);
            tv_price=$(R.id.tv_price);
            tv_state=$(R.id.tv_state);
            tv_one=$(R.id.tv_one);

        }

        @Override
        public void setData(AfterSaleDetailBean.ListBean data) {
            super.setData(data);
            // Both images load through Glide with live_default shown until the load finishes, so a
            // recycled row shows the placeholder instead of the previous item's picture while the
            // new one loads.
            Glide.with(getContext()).load(data.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);
            tv_shop_name.setText(data.getMerchants_name());

            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.mipmap.live_default).into(img);
            tv_name.setText(data.getGoods_name());
            // The specification names get the 规格： prefix, while the price on the next line is
            // shown exactly as returned, with no currency sign.
            tv_format.setText("规格："+data.getSpecification_names());
            tv_price.setText(data.getSpecification_price());

            // Maps the refund state codes to display text. Any other code clears tv_state, and a
            // null state throws NullPointerException because a String switch calls hashCode on it.
            switch (data.getRefund_state()){
                case "wait_review":

                    tv_state.setText("等待审核");
                    break;
                case "accept":
                    tv_state.setText("接受");
                    break;
                case "refuse":
                    tv_state.setText("拒绝");
                    break;
                case "end":
                    tv_state.setText("退款成功");
                    break;
                default:
                    tv_state.setText("");
                    break;
            }

        }
    }

}
