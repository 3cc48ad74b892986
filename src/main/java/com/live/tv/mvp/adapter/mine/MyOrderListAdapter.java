/*
 * Shows the user's shop orders as a list of cards, each with its own nested list of goods. The
 * single holder type fills in the shop header, the item count and the total price, and an
 * order-state label. It then relabels, hides or shows three action buttons according to the
 * order's state string. Taps on those buttons and on goods rows are passed to one shared listener,
 * which picks the callback from that same state at click time. Until a listener is set, every tap
 * is ignored.
 */
package com.live.tv.mvp.adapter.mine;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.OrderBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 我的订单列表:总个列表适配器
 */

public class MyOrderListAdapter extends RecyclerArrayAdapter<OrderBean.ListBean> {

    /**
     * Shared by every holder, and read again on each click, so a listener set after rows are bound
     * still receives their taps; every call site checks it for null.
     */
    private MyOrderListAdapter.RecyclerViewClickListener recyclerViewClickListener;

    public void setRecyclerViewClickListener(MyOrderListAdapter.RecyclerViewClickListener recyclerViewClickListener) {
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    public MyOrderListAdapter(Context context, List<OrderBean.ListBean> listBeans) {
        super(context, listBeans);
    }
    private int max;

    /**
     * OnCD and OnSH receive only the order's merchant-order id, while every other callback
     * receives the whole order.
     */
    public interface RecyclerViewClickListener {
        void OnPay(OrderBean.ListBean order);
        void OnCancel(OrderBean.ListBean order);
        void OnCall(OrderBean.ListBean order);
        void OnKD(OrderBean.ListBean order);
        void OnCD(String id);
        void OnSH(String id);
        void OnPJ(OrderBean.ListBean order);
        void OnInfo(OrderBean.ListBean order);
    }


    // 创建ViewHolder
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows use the same card layout, so viewType is passed on but never changes the
        // result.
        return new MallGoodsHolder(parent, viewType);
    }

    // 商品订单的ViewHolder
    public class MallGoodsHolder extends BaseViewHolder<OrderBean.ListBean> {
        private RecyclerView goods_list;
        private TextView order_state;
        private TextView goods_num;
        private TextView order_total_price;
        private TextView tv_fare;
        private TextView tv_one;
        private TextView tv_two;
        private TextView tv_three;
        private ImageView iv_shop_img;
        private TextView tv_shop_name;

        // 构造方法
        public MallGoodsHolder(ViewGroup parent, int viewType) {
            super(parent, R.layout.item_my_order_list);

            goods_list = $(R.id.goods_list);
            // The layout manager is set once per holder, but the nested adapter is replaced on
            // every bind in setData.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));


            // 商品订单的状态
            order_state = $(R.id.tv_state);
            goods_num = $(R.id.tv_goods_num);
            order_total_price = $(R.id.tv_total_price);

            tv_one = $(R.id.tv_one);
            tv_two = $(R.id.tv_two);
            tv_three = $(R.id.tv_three);

            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);
        }

        // 填充数据
        @Override
        public void setData(final OrderBean.ListBean order) {

            // 复用的ViewHolder可能被之前的状态隐藏了按钮
            tv_one.setVisibility(View.VISIBLE);
            tv_two.setVisibility(View.VISIBLE);
            tv_three.setVisibility(View.VISIBLE);

            // 设置订单状态
            if (order.getOrder_state().equals("wait_pay")) {
                order_state.setText("等待付款");
                tv_one.setText("联系商家");
                tv_two.setText("取消订单");
                tv_three.setText("付款");
            } else if (order.getOrder_state().equals("wait_send")) {
                order_state.setText("等待发货");
                // INVISIBLE rather than GONE keeps the empty slot, so the other two buttons stay
                // in their usual positions.
                tv_one.setVisibility(View.INVISIBLE);
                tv_two.setText("联系商家");
                tv_three.setText("催单");
            } else if (order.getOrder_state().equals("wait_receive")) {
                order_state.setText("等待收货");
                tv_one.setText("联系商家");
                tv_two.setText("查看物流");
                tv_three.setText("确认收货");
            } else if (order.getOrder_state().equals("wait_assessment")) {
                order_state.setText("等待评价");
                tv_one.setText("联系商家");
                tv_two.setText("查看物流");
                tv_three.setText("评价");
            } else if (order.getOrder_state().equals("end")) {
                order_state.setText("已完成");
                tv_one.setText("联系商家");
                tv_two.setText("查看物流");
                tv_three.setVisibility(View.GONE);
            } else {
                order_state.setText("交易已关闭");
                tv_one.setVisibility(View.GONE);
                tv_two.setVisibility(View.GONE);
                tv_three.setVisibility(View.GONE);
            }


            // 赋值
            goods_num.setText("共计" + order.getTotalNum() + "件商品 总计：");


            order_total_price.setText("¥ " + order.getOrder_actual_price());
            tv_shop_name.setText(order.getMerchants_name());
            // The placeholder shows until the shop image loads, or stays if the image fails to
            // load.
            Glide.with(getContext()).load(order.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);


            // The first button always means contact the merchant; in wait_send it is invisible, so
            // it cannot be tapped.
            tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewClickListener != null) {
                        recyclerViewClickListener.OnCall(order);
                    }
                }
            });

            // The handler captures this order and re-checks its state on each tap: cancel when
            // awaiting payment, contact when awaiting shipment, logistics (OnKD) for the three
            // later states. A closed order has no branch, and its button is hidden anyway.
            tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewClickListener != null) {
                        if (order.getOrder_state().equals("wait_pay")) {
                            recyclerViewClickListener.OnCancel(order);
                        } else if (order.getOrder_state().equals("wait_send")) {
                            recyclerViewClickListener.OnCall(order);
                        } else if (order.getOrder_state().equals("wait_receive")) {
                            recyclerViewClickListener.OnKD(order);
                        } else if (order.getOrder_state().equals("wait_assessment")) {
                            recyclerViewClickListener.OnKD(order);
                        } else if (order.getOrder_state().equals("end")) {
                            recyclerViewClickListener.OnKD(order);
                        }
                    }
                }
            });

            // Awaiting payment calls OnPay; awaiting shipment calls OnCD with the merchant-order
            // id; awaiting receipt calls OnSH with that id; awaiting review calls OnPJ. "end" has
            // no branch because this button is GONE in that state.
            tv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (recyclerViewClickListener != null) {
                        if (order.getOrder_state().equals("wait_pay")) {
                            recyclerViewClickListener.OnPay(order);
                        } else if (order.getOrder_state().equals("wait_send")) {
                            recyclerViewClickListener.OnCD(order.getOrder_merchants_id());
                        } else if (order.getOrder_state().equals("wait_receive")) {
                            recyclerViewClickListener.OnSH(order.getOrder_merchants_id());
                        } else if (order.getOrder_state().equals("wait_assessment")) {
                            recyclerViewClickListener.OnPJ(order);
                        }
                    }
                }
            });

            // A fresh adapter over this order's goods is built on each bind, so a recycled card
            // never shows the previous order's items.
            goods_list.setAdapter(new CommonAdapter<OrderBean.ListBean.OrderBeansBean>(getContext(), R.layout.item_confirm_order, order.getOrderBeans()) {
                @Override
                protected void convert(ViewHolder holder, OrderBean.ListBean.OrderBeansBean orderBeansBean, int position) {
                    holder.setText(R.id.tv_name, orderBeansBean.getGoods_name());
                    holder.setText(R.id.tv_price, orderBeansBean.getSpecification_price());
                    holder.setText(R.id.tv_format, "规格：" + orderBeansBean.getSpecification_names());
                    holder.setText(R.id.tv_cancle, "x" + orderBeansBean.getGoods_num());
                    // The specification image wins when present; an empty or null one falls back
                    // to the goods image.
                    if (TextUtils.isEmpty(orderBeansBean.getSpecification_img())) {
                        Glide.with(getContext()).load(orderBeansBean.getGoods_img()).into((ImageView) holder.getView(R.id.img));
                    } else {
                        Glide.with(getContext()).load(orderBeansBean.getSpecification_img()).into((ImageView) holder.getView(R.id.img));
                    }
                    ConstraintLayout constraintLayout = (ConstraintLayout) holder.getView(R.id.constraint);
                    // Tapping any goods row opens the details of the whole parent order, not of
                    // that single item.
                    constraintLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (recyclerViewClickListener != null) {
                                recyclerViewClickListener.OnInfo(order);
                            }
                        }
                    });
                }
            });
        }
    }

}
