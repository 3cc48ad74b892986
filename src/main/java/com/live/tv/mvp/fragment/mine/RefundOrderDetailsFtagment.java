/*
 * Shows one after-sale refund record and lets the user withdraw it while it is still under review.
 * onCreate reads the refund_id that newInstance stored; initData then builds a request map from
 * the stored user's member id and token plus that id, and asks the presenter for the record.
 * onRefundRrderView takes the returned record, picks header text, prompt and button visibility
 * from its refund state, and fills the goods, shop and amount fields. The cancel buttons send the
 * same map to the presenter's delete call, and onDel_refund shows the reply and closes the screen.
 * Request errors appear only as toasts.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.AfterSaleDetailBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.RefundOrderDetailsPresenter;
import com.live.tv.mvp.view.mine.IRefundOrderDetailsView;
import com.live.tv.util.SpSingleInstance;

import java.util.HashMap;
import java.util.Map;

public class RefundOrderDetailsFtagment extends BaseFragment<IRefundOrderDetailsView, RefundOrderDetailsPresenter> implements IRefundOrderDetailsView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.top_tittle)
    TextView topTittle;
    @BindView(R.id.iv_shop_img)
    ImageView ivShopImg;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_norm)
    TextView goodsNorm;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.order_state_btn)
    TextView orderStateBtn;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.rl_order_state_btn)
    RelativeLayout rlOrderStateBtn;
    @BindView(R.id.all_bg)
    LinearLayout allBg;
    @BindView(R.id.refund_price)
    TextView refundPrice;
    @BindView(R.id.refund_way)
    TextView refundWay;
    @BindView(R.id.refund_price_con)
    TextView refundPriceCon;
    @BindView(R.id.create_time)
    TextView createTime;
    @BindView(R.id.refund_order_on)
    TextView refundOrderOn;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.operation_button1)
    TextView operationButton1;
    @BindView(R.id.operation_button2)
    TextView operationButton2;
    @BindView(R.id.operation_button3)
    TextView operationButton3;
    @BindView(R.id.prompt_con)
    TextView prompt_con;
    @BindView(R.id.ll_btn_group)
    RelativeLayout llBtnGroup;
    Unbinder unbinder;
    /**
     * Request parameters shared by the detail fetch and the delete call. They are filled only in
     * initData, so the map stays empty when no user is stored.
     */
    private Map<String,String> map = new HashMap<>();
    private UserBean userBean;
    private String refund_id;
    /**
     * Stores the id under the key "refund_id", which onCreate reads back. Passing it through
     * arguments lets the id survive when the system re-creates the fragment.
     */
    public static RefundOrderDetailsFtagment newInstance(String refund_id) {
        Bundle args = new Bundle();
        RefundOrderDetailsFtagment fragment = new RefundOrderDetailsFtagment();
        args.putString("refund_id", refund_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Precondition: the fragment must be built through newInstance. Otherwise getArguments()
        // returns null and this line throws.
        refund_id = getArguments().getString("refund_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_refund_detail;
    }

    @Override
    public void initUI() {
        tvTitle.setText("退款详情");
    }

    @Override
    public void initData() {
        // When SpSingleInstance holds no user, no request is sent and the screen keeps the text
        // and visibility set in its layout.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid",userBean.getMember_id());
            map.put("token",userBean.getApp_token());
            map.put("refund_id",refund_id);
            // Sends three entries, uid, token and refund_id. The same map is later reused
            // unchanged for del_refund.
            getPresenter().refund_order_view(map);
        }
    }

    @Override
    public RefundOrderDetailsPresenter createPresenter() {
        return new RefundOrderDetailsPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Any failed request only shows the exception message. The views keep whatever they last
        // displayed.
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater,container,savedInstanceState);
        // Binds the @BindView fields and the three click handlers onto the root view that the base
        // class built. The returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call every bound view field is null until the next onCreateView binds them
        // again.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.cancel_btn, R.id.operation_button3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.cancel_btn:
            case R.id.operation_button3:
                // Sends the uid, token and refund_id collected in initData. Both buttons are only
                // made visible in the wait_review state.
                getPresenter().del_refund(map);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefundRrderView(AfterSaleDetailBean.ListBean data) {
        // A state outside the four cases changes no visibility, but the detail fields below are
        // still filled.
        switch (data.getRefund_state()){
            // Only this state shows the cancel button and operationButton3, both wired to
            // delete the refund.
            case "wait_review":
                //等待审核
                topTittle.setText("等待商家回复");
                orderStateBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                prompt_con.setText("您的审核已提交成功,正在等待商家审核。请耐心等待。");
                operationButton1.setVisibility(View.GONE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.VISIBLE);
                break;
            case "accept":
                //同意
                topTittle.setText("恭喜您!商家已通过您的退款申请!\n"+data.getUpdate_time());
                orderStateBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                prompt_con.setText("您的申请已通过审核,正在等待商家退款。请耐心等待。");
                operationButton1.setVisibility(View.VISIBLE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.GONE);
                break;
            case "refuse":
                //拒绝
                topTittle.setText("商家拒绝了您的退款申请!\n"+data.getUpdate_time());
                // In the refuse and end states the whole rlOrderStateBtn container is hidden. The
                // accept state keeps that container and only toggles the buttons inside it.
                rlOrderStateBtn.setVisibility(View.GONE);
                operationButton1.setVisibility(View.VISIBLE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.GONE);
                orderStateBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                prompt_con.setText("商家以拒绝您的退款申请,如有任何疑问请联系商家。");
                break;
            case "end":
                //退款完成
                topTittle.setText("退款成功!已成功退回到您的支付账号里!\n"+data.getUpdate_time());
                rlOrderStateBtn.setVisibility(View.GONE);
                operationButton1.setVisibility(View.VISIBLE);
                operationButton2.setVisibility(View.GONE);
                operationButton3.setVisibility(View.GONE);
                orderStateBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
                prompt_con.setText("商家以将退款退回到您的支付账号内,请随时留意。如有任何疑问请联系商家。");
                break;
            default:
                break;
        }
        // These fields are filled for every state. For example, a refund price of "25.00" shows as
        // "25.00元" here and as "退款金额：25.00元" in refundPriceCon.
        refundPrice.setText(data.getRefund_price()+"元");
        refundWay.setText("退款原因："+data.getRefund_reason());
        refundPriceCon.setText("退款金额："+data.getRefund_price()+"元");
        createTime.setText("申请时间："+data.getCreate_time());
        refundOrderOn.setText("售后单号："+data.getRefund_no());
        tvShopName.setText(data.getMerchants_name());
        // Both images load through Glide using the fragment's context, so the requests follow that
        // context's lifecycle.
        Glide.with(context).load(data.getMerchants_img()).into(ivShopImg);
        Glide.with(context).load(data.getGoods_img()).into(goodsImg);
        goodsName.setText(data.getGoods_name());
        goodsNorm.setText("规格："+data.getSpecification_names());
        goodsPrice.setText("¥"+data.getSpecification_price());
        // For example, a refund count of 2 displays as "x2".
        num.setText("x"+data.getRefund_count()+"");
    }

    @Override
    public void onDel_refund(String msg) {
        ToastUtils.showToast(context.getApplicationContext(),msg);
        finish();
    }



}
