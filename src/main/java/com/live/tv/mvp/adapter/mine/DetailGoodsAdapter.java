/*
 * Lists the goods of one order as item_confirm_order_new rows with name, specification, price,
 * quantity and image. A refund/return button shows on every row only while the order-wide state is
 * end or wait_assessment. The caller sets that state through setOrder_state and registers a
 * RefundGoodsClickListener. setData reads both when a row is bound, and a tap passes the row's
 * bean and the current state to the listener.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.OrderBeanNew;

import java.util.List;

public class DetailGoodsAdapter extends RecyclerArrayAdapter<OrderBeanNew.OrderBeansBean> {

    /**
     * Checked for null only when the button is tapped, so it may be registered before or after
     * rows appear.
     */
    private RefundGoodsClickListener refundGoodsClickListener;
    private String order_state;

    public DetailGoodsAdapter(Context context, List<OrderBeanNew.OrderBeansBean> orderGoodsList) {
        super( context , orderGoodsList );
    }

    //退款/退货点击
    public void setrefundGoodsClickListener(RefundGoodsClickListener refundGoodsClickListener) {
        this.refundGoodsClickListener = refundGoodsClickListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder( parent );
    }


    /**
     * setData reads this field at bind time, so rows already on screen keep their button state
     * until they are bound again.
     */
    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }


    public class ListBeanViewHolder extends BaseViewHolder<OrderBeanNew.OrderBeansBean> {

        private ImageView goods_img;
        private TextView goods_name, goods_norm, goods_price,num,order_state_btn;
        private RelativeLayout rl_order_state_btn;

        public ListBeanViewHolder(ViewGroup parent) {
            super( parent , R.layout.item_confirm_order_new );

            goods_img = $( R.id.goods_img );
            goods_name = $( R.id.goods_name );
            goods_norm = $( R.id.goods_norm );
            goods_price = $( R.id.goods_price );
            num= $( R.id.num );
            order_state_btn= $( R.id.order_state_btn );
            rl_order_state_btn=$(R.id.rl_order_state_btn);
        }

        @Override
        public void setData(OrderBeanNew.OrderBeansBean bean) {
            super.setData( bean );

            // The equals calls are made on the literals, so a null order_state takes the else
            // branch instead of throwing.
            if("end".equals(order_state)||"wait_assessment".equals(order_state)){
                order_state_btn.setVisibility(View.VISIBLE);
                rl_order_state_btn.setVisibility(View.VISIBLE);

                rl_order_state_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refundGoodsClickListener !=null){
                            refundGoodsClickListener.OnrefundGoodsClickListener(v,bean,order_state);
                        }
                    }
                });
            }else{
                order_state_btn.setVisibility(View.GONE);
                rl_order_state_btn.setVisibility(View.GONE);
                // Clearing the listener keeps a recycled row that once showed the button from
                // reporting its old bean.
                rl_order_state_btn.setOnClickListener(null);
            }


            goods_name.setText( bean.getGoods_name() );

            goods_price.setText( "¥" + bean.getSpecification_price());
            goods_norm.setText("规格："+bean.getSpecification_names());
            num.setText( "x" + bean.getGoods_num() );

            // TextUtils.isEmpty is true for null and for "", so the goods image is used whenever
            // the specification has no image of its own.
            if (TextUtils.isEmpty(bean.getSpecification_img())){
                Glide.with( getContext() ).load( bean.getGoods_img() ).into( goods_img );
            }else{
                Glide.with( getContext() ).load( bean.getSpecification_img() ).into( goods_img );
            }

        }
    }

    public interface RefundGoodsClickListener {
        void OnrefundGoodsClickListener(View view, OrderBeanNew.OrderBeansBean bean, String type);
    }

}
