/*
 * Shows one screen, picked by the integer extra "key_fragment", inside a single container in this
 * activity. onCreate reads the key into fragmentKey and sets up the window. It then calls
 * swichFragment, which reads that screen's own extras from the intent, builds the matching
 * fragment and hands it to replaceFragment. The activity is registered with EventBus from onCreate
 * until onDestroy, and FirstEvent messages "4" and "5" close it. Activity results go to the
 * fragments through the superclass and are also passed on to UMShareAPI.
 */
package com.live.tv.mvp.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.king.base.util.LogUtils;
import com.live.tv.R;
import com.live.tv.bean.ConfirmOrderBean;
import com.live.tv.bean.FirstEvent;
import com.live.tv.mvp.fragment.CitySelectFragmet;
import com.live.tv.mvp.fragment.ItemClassFragment;
import com.live.tv.mvp.fragment.JsWebFragment;
import com.live.tv.mvp.fragment.LoginFragment;
import com.live.tv.mvp.fragment.MyDataOneFragment;
import com.live.tv.mvp.fragment.MyDataThreeFragment;
import com.live.tv.mvp.fragment.MyDataTwoFragment;
import com.live.tv.mvp.fragment.SearchGoodsFragment;
import com.live.tv.mvp.fragment.SearchShopNewFragment;
import com.live.tv.mvp.fragment.SearchShopTypeFragment;
import com.live.tv.mvp.fragment.WebFragment;
import com.live.tv.mvp.fragment.car.CarHomeFragment;
import com.live.tv.mvp.fragment.goods.AllCommentFragment;
import com.live.tv.mvp.fragment.goods.ClassFragment;
import com.live.tv.mvp.fragment.goods.ConfirmOrderFragment;
import com.live.tv.mvp.fragment.goods.GoodsInfoFragment;
import com.live.tv.mvp.fragment.goods.PayResultFragment;
import com.live.tv.mvp.fragment.home.OtherHomeFragment;
import com.live.tv.mvp.fragment.home.ShopFragment;
import com.live.tv.mvp.fragment.home.ShopInfoFragment;
import com.live.tv.mvp.fragment.mine.AfterSaleFragment;
import com.live.tv.mvp.fragment.mine.ApplyRefundFragment;
import com.live.tv.mvp.fragment.mine.ChangePwdFragment;
import com.live.tv.mvp.fragment.mine.CouponFragment;
import com.live.tv.mvp.fragment.mine.GoodsCommentsFragment;
import com.live.tv.mvp.fragment.mine.HelpFragment;
import com.live.tv.mvp.fragment.mine.LogisticsDetailsFragment;
import com.live.tv.mvp.fragment.mine.MJFragment;
import com.live.tv.mvp.fragment.mine.MyAccountFragment;
import com.live.tv.mvp.fragment.mine.MyAddressFragment;
import com.live.tv.mvp.fragment.mine.MyCollectionFragment;
import com.live.tv.mvp.fragment.mine.MyFocusFragment;
import com.live.tv.mvp.fragment.mine.MyOrderDetailFragment;
import com.live.tv.mvp.fragment.mine.MyOrderFragment;
import com.live.tv.mvp.fragment.mine.MyScoresFragment;
import com.live.tv.mvp.fragment.mine.NewsFragment;
import com.live.tv.mvp.fragment.mine.NickNameFragment;
import com.live.tv.mvp.fragment.mine.OrderMessageFragment;
import com.live.tv.mvp.fragment.mine.PersonalInfoFragment;
import com.live.tv.mvp.fragment.mine.RechargeRecordFragment;
import com.live.tv.mvp.fragment.mine.RefundOrderDetailsFtagment;
import com.live.tv.mvp.fragment.mine.SettingFragment;
import com.live.tv.mvp.fragment.mine.SexFragment;
import com.live.tv.mvp.fragment.mine.SignatureFragment;
import com.live.tv.mvp.fragment.mine.SuggestFragment;
import com.live.tv.mvp.fragment.mine.SystemMessageFragment;
import com.live.tv.mvp.fragment.play.LiveClassFragment;
import com.live.tv.mvp.fragment.play.StopLiveFragment;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContentActivity extends AppCompatActivity {
    /**
     * Sentinel meaning "no colour given" in setStatusViewColor. As an ARGB int, -1 is 0xFFFFFFFF,
     * opaque white, so passing Color.WHITE is also treated as no colour.
     */
    private static final int INVALID_VAL = -1;
    // 状态栏默認顏色
    private static final int COLOR_DEFAULT = Color.parseColor("#7f000000");
    /**
     * Set once in onCreate and read by swichFragment. The rest of the code never changes it, so
     * one activity instance only ever shows one kind of screen.
     */
    private int fragmentKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra the key is 0. No case in swichFragment matches 0, so the container stays
        // empty and only "Not found fragment:0" is logged.
        fragmentKey = getIntent().getIntExtra("key_fragment", 0);
        // Only these three keys get a translucent status bar: shop, goods info and other-home.
        // Their content then draws under the status bar, and on 4.4 that is what enables the fake
        // status-bar view added later. All other keys keep the normal opaque status bar.
        if (fragmentKey == 6||fragmentKey == 7|| fragmentKey == 257) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//4.4以上才支持沉浸式,透明状态栏，必须在setContentView前设置
                Window window = getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }
        // The layout must contain R.id.fragmentContent, because replaceFragment puts every screen
        // into that view.
        setContentView(R.layout.content);
        // swichFragment switches on the fragmentKey field, not on the intent it is given, so the
        // field must be assigned first. A recreated activity keeps the fragment it restored.
        if (savedInstanceState == null) {
            swichFragment(getIntent());
        }
        // Paired with the unregister in onDestroy. EventBus refuses to register an object that has
        // no @Subscribe methods, so this class must keep at least one.
        EventBus.getDefault().register(this);
        // This must run after setContentView, because on 4.4 (keys 6, 7 and 257) it appends a view to
        // android.R.id.content, which has to exist by then.
        setStatusViewColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * 添加或修改状态栏视图
     * <p>
     * API 21开始可直接使用{@code Window#setStatusBarColor(int)}方法改变状态栏颜色
     *
     * @param statusColor 状态栏颜色值
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusViewColor(int statusColor) {
        // From API 21 the colour is set on the window whatever the key is. The added-view branch
        // below only runs on API 19 and 20, and only when onCreate set the translucent flag (keys
        // 6, 7 and 257).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (statusColor != INVALID_VAL) {
                getWindow().setStatusBarColor(statusColor);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && (getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            // 在顶部绘制一个布局，模拟成状态栏 (only under a translucent status bar, which the content draws behind)
            ViewGroup contentView = (ViewGroup) findViewById(android.R.id.content);
            // Falls back to the half-transparent default only when the caller passed the sentinel.
            // onCreate passes colorPrimaryDark, so that colour is used there.
            int color = COLOR_DEFAULT;
            if (statusColor != INVALID_VAL) {
                color = statusColor;
            }
            View statusBarView = new View(this);
            // Full width, with the height of the system status bar. If getStatusBarHeight finds no
            // such resource it returns 0, and the view is then invisible.
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getStatusBarHeight(this));
            statusBarView.setBackgroundColor(color);
            // Added as the last child of the content frame, so it is drawn over the strip of the
            // fragment that lies behind the translucent status bar. Each call adds one more such view.
            contentView.addView(statusBarView, lp);
        }
    }

    /**
     * 获取状态栏高度
     *
     * @param context context
     * @return 状态栏高度
     */
    public int getStatusBarHeight(Context context) {
        // 获得狀态栏高度
        int result = 0;
        // Looks up the platform dimension by name in the "android" package. getIdentifier returns
        // 0 when no resource is found, which is why only ids above 0 are read.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this destroyed instance. This includes the finish() path taken
        // by messages "4" and "5".
        EventBus.getDefault().unregister(this);
    }

    // ---------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventExit(Boolean isBool) {

    }

    /**
     * Delivered on the main thread, so finish() is called on the UI thread. Only "4" and "5" do
     * anything, and both close this activity; "1" to "3" and any other text are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg().equals("1")) {
        } else if (event.getMsg().equals("2")) {

        } else if (event.getMsg().equals("3")) {

        } else if (event.getMsg().equals("4")) {
            finish();
        } else if (event.getMsg().equals("5")) {
            finish();
        }
    }

    /**
     * 切换Fragment
     */
    public void swichFragment(Intent intent) {
        // Dispatches on the field, not on the intent, and each case reads its own extra names. A
        // missing string extra reaches the factory as null. Unknown keys are logged in hex, for
        // example key 20 logs "Not found fragment:14".
        switch (fragmentKey) {
            case 3://WebFragment
                String title = intent.getStringExtra("key_title");// 标题
                String url = intent.getStringExtra("key_url");// url
                String type = intent.getStringExtra("key_slug");
                replaceFragment(WebFragment.newInstance(url, title, type));
                break;
            case 4:// LoginFragment
                try {
                    // Reads from the activity's own intent rather than the parameter; when called
                    // from onCreate both are the same object. If anything throws here, the catch
                    // falls back to the no-argument factory.
                    String login_type = getIntent().getStringExtra("type");
                    replaceFragment(LoginFragment.newInstance(login_type));
                } catch (Exception e) {
                    replaceFragment(LoginFragment.newInstance());
                }
                break;
            case 6:// ShopFragment
                // The shop id for this screen is read from the "goods_id" extra, not from
                // "shop_id".
                String shop_id = intent.getStringExtra("goods_id");
                replaceFragment(ShopFragment.newIntance(shop_id));
                break;
            case 7:// GoodsInfoFragment
                String goods_id = intent.getStringExtra("goods_id");
                String shopid = intent.getStringExtra("shop_id");
                String seller_id = intent.getStringExtra("sellerId");
                String liveid = intent.getStringExtra("LIVE_ID");
                // Seller and live ids are turned into "" when null or empty, so the goods fragment
                // never gets null for those two. goods_id and shop_id are passed through as they
                // are and can still be null.
                if (TextUtils.isEmpty(seller_id)) {
                    seller_id = "";
                }
                if (TextUtils.isEmpty(liveid)) {
                    liveid = "";
                }
                replaceFragment(GoodsInfoFragment.newInstance(goods_id, shopid, seller_id, liveid));
                break;
            case 9:// ItemClassFragment
                String class_uuid = intent.getStringExtra("class_uuid");
                // The display name comes from the "USERNAME" extra. Case 18 reads the same three
                // keys, plus "city".
                String class_name = intent.getStringExtra("USERNAME");
                String class_img = intent.getStringExtra("img");
                replaceFragment(ItemClassFragment.newInstance(class_uuid, class_name, class_img));

                break;
            case 16:// SearchShopNewFragment
                replaceFragment(SearchShopNewFragment.newInstance());
                break;
            case 19:// SearchShopTypeFragment
                String Shop_type = intent.getStringExtra("type");
                String merchants_id = intent.getStringExtra("shop_id");
                replaceFragment(SearchShopTypeFragment.newInstance(Shop_type, merchants_id));
                break;
            case 17:// SearchGoodsFragment
                String Shopid = intent.getStringExtra("shop_id");
                replaceFragment(SearchGoodsFragment.newInstance(Shopid));
                break;
            case 18:// LiveClassFragment
                String live_class_id = intent.getStringExtra("class_uuid");
                String name = intent.getStringExtra("USERNAME");
                String img = intent.getStringExtra("img");
                String city = intent.getStringExtra("city");
                replaceFragment(LiveClassFragment.newInstance(live_class_id, name, img, city));
                break;
            case 153:// StopLiveFragment
                String wanghong_id = intent.getStringExtra("wang_hong_id");
                String live_id = intent.getStringExtra("LIVE_ID");
                replaceFragment(StopLiveFragment.newInstance(wanghong_id, live_id));
                break;
            case 52:// JsWebFragment
                String title_js = intent.getStringExtra("key_title");// 标题
                String url_js = intent.getStringExtra("key_url");// url
                String type_js = intent.getStringExtra("key_slug");
                // Same extras as case 3. The two extra factory arguments are always passed as
                // empty strings.
                replaceFragment(JsWebFragment.newInstance(url_js, title_js, type_js, "", ""));
                break;
            case 24:// LogisticsDetailsFragment
                String logistics_pinyin = intent.getStringExtra("logistics_order_no");
                String logistics_no = intent.getStringExtra("logistics_no");
                String order_img = intent.getStringExtra("img");
                replaceFragment(LogisticsDetailsFragment.newInstance(logistics_pinyin, logistics_no, order_img));
                break;
            case 80:// OrderMessageFragment
                String newsType = intent.getStringExtra("type");
                // Type "1" opens order messages and "2" opens system messages. Any other value,
                // including a missing extra, matches neither, so the container stays empty.
                // Putting the literal first means a null type cannot throw here.
                if ("1".equals(newsType)) {
                    replaceFragment(OrderMessageFragment.newInstance(newsType));

                } else if ("2".equals(newsType)) {
                    replaceFragment(SystemMessageFragment.newInstance(newsType));
                }
                break;
            case 87:// SettingFragment
                replaceFragment(SettingFragment.newIntance());
                break;
            case 82:// PersonalInfoFragment
                replaceFragment(PersonalInfoFragment.newIntance());
                break;
            case 89:// MyFocusFragment
                replaceFragment(MyFocusFragment.newIntance());
                break;
            case 96:// MyCollectionFragment
                replaceFragment(MyCollectionFragment.newIntance());
                break;
            case 81:// MyScoresFragment
                replaceFragment(MyScoresFragment.newIntance());
                break;
            case 83:// MyAccountFragment
                replaceFragment(MyAccountFragment.newIntance());
                break;
            case 84:// RechargeRecordFragment
                replaceFragment(RechargeRecordFragment.newIntance());
                break;
            case 85:// MyAddressFragment
                // Read as an int, not a string, with a default of 0 when the extra is absent.
                int dj_type = intent.getIntExtra("type", 0);
                replaceFragment(MyAddressFragment.newIntance(dj_type));
                break;
            case 86:// CouponFragment
                // The coupon screen always opens with the fixed argument "0". It does not read the
                // intent.
                replaceFragment(CouponFragment.newIntance("0"));
                break;
            case 88:// HelpFragment
                replaceFragment(HelpFragment.newIntance());
                break;
            case 99:// ChangePwdFragment
                replaceFragment(ChangePwdFragment.newIntance());
                break;
            case 97:// 我的订单
                String state_order = intent.getStringExtra("state");
                replaceFragment(MyOrderFragment.newIntance(state_order));
                break;
            case 36:// 申请入驻
                String Apply_state = intent.getStringExtra("Apply_state");
                replaceFragment(MJFragment.newInstance(Apply_state));
                break;
            case 33:// MyDataOneFragment
                replaceFragment(MyDataOneFragment.newInstance());
                break;
            case 34:// MyDataTwoFragment
                String NAME = intent.getStringExtra("NAME");
                String PHONE = intent.getStringExtra("PHONE");
                String SHOP = intent.getStringExtra("SHOPNAME");
                String ADDRESS = intent.getStringExtra("ADDRESS");
                String BUSINESS_NUMBER = intent.getStringExtra("business_number");
                String PROVINCE = intent.getStringExtra("PROVINCE");
                String CITY = intent.getStringExtra("city");
                String COUTRY = intent.getStringExtra("COUTRY");
                // The eight strings are passed in this exact order. "SHOPNAME", "business_number"
                // and "city" use different key spellings from the other five.
                replaceFragment(MyDataTwoFragment.newInstance(NAME, PHONE, SHOP, ADDRESS, BUSINESS_NUMBER, PROVINCE, CITY, COUTRY));
                break;
            case 35:// MyDataThreeFragment
                replaceFragment(MyDataThreeFragment.newInstance());
                break;
            case 48:// CitySelectFragmet
                replaceFragment(CitySelectFragmet.newInstance());
                break;
            case 101:// ConfirmOrderFragment
                // The bean arrives as a Parcelable and is null if the caller did not attach one.
                ConfirmOrderBean confirmOrderBean = intent.getParcelableExtra("ConfirmOrderBean");
                String car_ids = intent.getStringExtra("car_ids");
                // Chooses the factory by whether cart ids are present. For example, a missing or
                // "" car_ids uses the one-argument factory, while "12,15" uses the two-argument
                // one.
                if (TextUtils.isEmpty(car_ids)) {
                    replaceFragment(ConfirmOrderFragment.newIntance(confirmOrderBean));
                } else {
                    replaceFragment(ConfirmOrderFragment.newIntance(confirmOrderBean, car_ids));
                }
                break;
            case 102:// PayResultFragment
                String state_id = intent.getStringExtra("state");
                String order_merchants_id = intent.getStringExtra("order_id");
                // The order id is read from "order_id" and passed as the second argument, after
                // the state.
                replaceFragment(PayResultFragment.newIntance(state_id, order_merchants_id));
                break;
            case 49:// ClassFragment
                replaceFragment(ClassFragment.newInstance());
                break;
            case 50:// NewsFragment
                replaceFragment(NewsFragment.newInstance());
                break;
            case 25:// ApplyRefundFragment
                String refund_order_id = intent.getStringExtra("refund_order_id");
                String refund_goods_id = intent.getStringExtra("goods_id");
                String refund_state = intent.getStringExtra("state");
                // The three ids come from "refund_order_id", "goods_id" and "state", in that
                // order.
                replaceFragment(ApplyRefundFragment.newIntance(refund_order_id, refund_goods_id, refund_state));
                break;
            case 256:// RefundOrderDetailsFtagment
                String refund_id = intent.getStringExtra("refund_id");
                replaceFragment(RefundOrderDetailsFtagment.newInstance(refund_id));
                break;
            case 32:// MyOrderDetailFragment
                String order_id = intent.getStringExtra("order_id");
                replaceFragment(MyOrderDetailFragment.newIntance(order_id));
                break;
            case 51:// ShopInfoFragment
                String SHOPID = intent.getStringExtra("shop_id");
                replaceFragment(ShopInfoFragment.newInstance(SHOPID));
                break;
            case 98:// AfterSaleFragment
                replaceFragment(AfterSaleFragment.newIntance());
                break;
            case 100:// SuggestFragment
                replaceFragment(SuggestFragment.newIntance());
                break;
            case 22:// NickNameFragment
                replaceFragment(NickNameFragment.newInstance());
                break;
            case 23:// SignatureFragment
                replaceFragment(SignatureFragment.newInstance());
                break;
            case 21:// SexFragment
                replaceFragment(SexFragment.newInstance());
                break;
            case 104:// GoodsCommentsFragment
                String orderMerchantsId = intent.getStringExtra("order_merchants_id");
                replaceFragment(GoodsCommentsFragment.newInstance(orderMerchantsId));
                break;
            case 105:// AllCommentFragment
                String goodsid = intent.getStringExtra("goods_id");
                String goodsname = intent.getStringExtra("goods_name");
                String goodsimg = intent.getStringExtra("goodsImg");
                // The factory takes the image before the name, which is the reverse of the order
                // the extras are read in above.
                replaceFragment(AllCommentFragment.newInstance(goodsid, goodsimg, goodsname));
                break;
            case 103:// CarHomeFragment
                // Always opens with the fixed argument "1" and reads no extras.
                replaceFragment(CarHomeFragment.newInstance("1"));
                break;
            case 257:// OtherHomeFragment
                String memberId = intent.getStringExtra("member_id");
                replaceFragment(OtherHomeFragment.newInstance(memberId));
                break;
            default:
                // The key is printed in hex, so decimal 26 would appear as "1a".
                LogUtils.d("Not found fragment:" + Integer.toHexString(fragmentKey));
                break;
        }
    }

    public void replaceFragment(Fragment fragmnet) {
        // Every screen from swichFragment goes into this one container.
        replaceFragment(R.id.fragmentContent, fragmnet);
    }

    public void replaceFragment(@IdRes int id, Fragment fragment) {
        // replace removes whatever fragment is already in the container before adding the new one,
        // and commit() runs the change later, not at once. Committing after the activity has saved
        // its state throws IllegalStateException, so this belongs in onCreate or in normal UI
        // handling.
        getSupportFragmentManager().beginTransaction().replace(id, fragment).commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // super already passes the result to this activity's fragments. The same request and
        // result codes are then also given to UMShareAPI, so it sees every result this activity
        // receives.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
