/*
 * Shows the user's coupons as item_coupon_view rows with title, value, name, validity period and a
 * state badge. The coupon type picks the badge: type "1" hides both badges, "2" shows only
 * coupon_state_2, and "3" shows only coupon_state_3.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CouponBean;

import java.util.List;

public class MyCouponListAdapter extends RecyclerArrayAdapter<CouponBean.ListBean> {
    public MyCouponListAdapter(Context context, List<CouponBean.ListBean> listBeanList) {
        super(context,listBeanList);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CouponListHolder( parent );
    }


    public class CouponListHolder extends BaseViewHolder<CouponBean.ListBean> {


        TextView coupon_name, coupon_price, coupon_desc, coupon_full_price, time;
        ImageView  coupon_state_2, coupon_state_3;

        public CouponListHolder(ViewGroup parent) {
            super(parent, R.layout.item_coupon_view);
            coupon_name = $( R.id.coupon_name );
            coupon_price = $( R.id.coupon_price );
            coupon_desc = $( R.id.coupon_desc );
            coupon_full_price = $( R.id.coupon_full_price );
            time = $( R.id.time );
            coupon_state_2 = $( R.id.coupon_state_2 );
            coupon_state_3 = $( R.id.coupon_state_3 );
        }

        @Override
        public void setData(CouponBean.ListBean data) {
            super.setData( data );

            // A String switch calls hashCode on getType(), so a null type throws
            // NullPointerException. A type other than "1", "2" or "3" matches no case, so both
            // badges keep the visibility this holder last gave them.
            switch (data.getType()){
                case "1":
                    coupon_state_2.setVisibility(View.GONE);
                    coupon_state_3.setVisibility(View.GONE);
                    break;
                case "2":
                    coupon_state_2.setVisibility(View.VISIBLE);
                    coupon_state_3.setVisibility(View.GONE);
                    break;
                case "3":
                    coupon_state_2.setVisibility(View.GONE);
                    coupon_state_3.setVisibility(View.VISIBLE);
                    break;
            }


            coupon_name.setText(data.getTitle());
            // The value is shown after ¥ exactly as returned, and the title fills both coupon_name
            // and coupon_full_price.
            coupon_price.setText("¥"+data.getValue());
            coupon_desc.setText(data.getName());
            coupon_full_price.setText(data.getTitle());
            // Both times are joined as given, so a start of "a" and an end of "b" read as 有效期：a ~
            // b.
            time.setText("有效期："+data.getStart_time()+" ~ "+data.getEnd_time());
        }




    }


}
