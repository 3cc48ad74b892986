package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.WebPresenter;
import com.live.tv.mvp.view.IWebView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CarDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page that may call the app: the goods page of the product screen (type "1", embedded
 * there, so without a title bar of its own) or a page of key 52. The page calls the object
 * "android": show(msg), drawCoupon(coupon_id), addCart(), buy() and jumpZhibo(). addCart and buy
 * fetch the goods and open the cart dialog on it, as the product screen's own buttons do.
 */
public class JsWebFragment extends BaseFragment<IWebView, WebPresenter> implements IWebView {
    @BindView(R.id.top_bar)
    LinearLayout topBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    private String url;
    private String title;
    private String type;
    private String goods_id;
    private onAppJumpZhiboClickListance onAppJumpZhiboClickListance;
    private CarDialogFragment carDialogFragment;
    /**
     * What the page asked for last: 1 add to the cart, 2 buy.
     */
    private int addOrBuy;

    /**
     * Key 52: a page about no goods (the last two are "").
     */
    public static JsWebFragment newInstance(String url, String title, String type, String goods_id, String merchants_id) {
        return newInstance(url, title, type, "", goods_id, merchants_id);
    }

    /**
     * The goods page: goods_id is the goods the page's cart and coupon calls are about; its picture
     * and shop are in the url already.
     */
    public static JsWebFragment newInstance(String url, String title, String type, String img, String goods_id, String merchants_id) {
        Bundle args = new Bundle();
        JsWebFragment fragment = new JsWebFragment();
        args.putString("url", url);
        args.putString("title", title);
        args.putString("type", type);
        args.putString("goods_id", goods_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
        title = getArguments().getString("title");
        type = getArguments().getString("type");
        goods_id = getArguments().getString("goods_id");
    }

    /**
     * What the page's jumpZhibo() does (the product screen opens the seller's home).
     */
    public void setOnAppJumpZhiboClickListance(onAppJumpZhiboClickListance onAppJumpZhiboClickListance) {
        this.onAppJumpZhiboClickListance = onAppJumpZhiboClickListance;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initUI() {
        if ("1".equals(type)) {
            topBar.setVisibility(View.GONE);
        }
        tvTitle.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient());
        carDialogFragment = new CarDialogFragment();
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {
                Map<String, String> map = goodsMap();
                map.put("specification_ids", ids);
                getPresenter().getGoodsStock(map);
            }

            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                Map<String, String> map = goodsMap();
                map.put("goods_num", goods_num);
                map.put("specification_id", specification_id);
                if (type == 1) {
                    getPresenter().insertShopCar(map);
                } else {
                    getPresenter().confirmGoodsInfo(map);
                }
            }
        });
    }

    @Override
    public void initData() {
        webView.loadUrl(url);
    }

    @Override
    public WebPresenter createPresenter() {
        return new WebPresenter(getApp());
    }

    /**
     * The logged-in user ("" for both when none) and the goods.
     */
    private Map<String, String> goodsMap() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean == null ? "" : userBean.getMember_id());
        map.put("token", userBean == null ? "" : userBean.getApp_token());
        map.put("goods_id", goods_id);
        return map;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }
    }

    @Override
    public void show(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
    }

    @Override
    public void onGetGoodsInfo(GoodsInfoBean goodsInfoBean) {
        Bundle args = new Bundle();
        args.putParcelable("GoodsInfoBean", goodsInfoBean);
        args.putInt("addOrBuy", addOrBuy);
        carDialogFragment.setArguments(args);
        if (!carDialogFragment.isAdded()) {
            carDialogFragment.show(getFragmentManager(), "carDialogFragment");
        }
    }

    @Override
    public void OnDrawCoupon(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
    }

    @Override
    public void onAddCart(String msg) {
        // The cart reloads on this event.
        EventBus.getDefault().post(new FirstEvent("1"));
        ToastUtils.showToast(context.getApplicationContext(), msg);
    }

    /**
     * Hands the stock to the cart dialog.
     */
    @Override
    public void onGoodsStock(SpecificationBean specificationBean) {
        EventBus.getDefault().post(specificationBean);
    }

    @Override
    public void onAddPay(ConfirmOrderBean msg) {
        startOrderPayFragment(msg, "");
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    /**
     * The calls of the page. They come on a thread of the WebView's own; those that touch the
     * screen are handed to the main thread, the others only start a request.
     */
    public class JsBridge {

        @JavascriptInterface
        public void show(final String msg) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    JsWebFragment.this.show(msg);
                }
            });
        }

        @JavascriptInterface
        public void drawCoupon(String coupon_id) {
            Map<String, String> map = goodsMap();
            map.put("coupon_id", coupon_id);
            getPresenter().draw_coupon(map);
        }

        @JavascriptInterface
        public void addCart() {
            addOrBuy = 1;
            getPresenter().getGoodsInfo(goodsMap());
        }

        @JavascriptInterface
        public void buy() {
            addOrBuy = 2;
            getPresenter().getGoodsInfo(goodsMap());
        }

        @JavascriptInterface
        public void jumpZhibo() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Only the product screen sets one.
                    if (onAppJumpZhiboClickListance != null) {
                        onAppJumpZhiboClickListance.onClick();
                    }
                }
            });
        }
    }

    public interface onAppJumpZhiboClickListance {
        void onClick();
    }
}
