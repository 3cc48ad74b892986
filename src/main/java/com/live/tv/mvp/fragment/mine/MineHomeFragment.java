/*
 * Shows the signed-in user's profile header and order badges, and routes taps to other screens. On
 * each onResume it reads the stored user bean, puts uid and token into the shared map (empty
 * strings when signed out) and asks the presenter for user-center data. The presenter answers
 * through onGetUser, which fills the header, the badges and Apply_state and hides the login
 * button, or through onError. An error whose message is exactly "token failed" clears the saved
 * user and resets the header to its signed-out look. Clicks reach the BaseFragment navigation
 * helpers only while userBean is non-null. EventBus registration spans onCreate to onDestroy.
 */
package com.live.tv.mvp.fragment.mine;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.FirstEvent;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MineHomePresenter;
import com.live.tv.mvp.view.mine.IMineHomeView;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineHomeFragment extends BaseFragment<IMineHomeView, MineHomePresenter> implements IMineHomeView {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_send_diamond)
    TextView tvSendDiamond;
    @BindView(R.id.peson_sex)
    ImageView peson_sex;
    @BindView(R.id.tv_waitpay)
    TextView tvWaitpay;
    @BindView(R.id.tv_waitsend)
    TextView tvWaitsend;
    @BindView(R.id.tv_waitreceive)
    TextView tv_waitreceive;
    @BindView(R.id.btn_waitcomment)
    TextView btnWaitcomment;
    @BindView(R.id.tv_aftersale)
    TextView tvAftersale;
    @BindView(R.id.my_account)
    TextView myAccount;
    @BindView(R.id.my_collection)
    TextView myCollection;
    @BindView(R.id.my_focus)
    TextView myFocus;
    @BindView(R.id.my_address)
    TextView myAddress;
    @BindView(R.id.my_coupon)
    TextView myCoupon;
    @BindView(R.id.my_sale)
    TextView mySale;
    @BindView(R.id.my_setting)
    TextView mySetting;
    @BindView(R.id.my_help)
    TextView myHelp;
    @BindView(R.id.my_aboutus)
    TextView myAboutus;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    Unbinder unbinder;
    @BindView(R.id.all_bg)
    ConstraintLayout allBg;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.textView3)
    TextView textView3;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tvOrderAll_num)
    TextView tvOrderAllNum;
    @BindView(R.id.tv_signature)
    TextView tvSignature;
    @BindView(R.id.nopayment_num)
    TextView nopayment_num;
    @BindView(R.id.sh_num)
    TextView sh_num;
    @BindView(R.id.wc_num)
    TextView wc_num;
    @BindView(R.id.RefundCount_num)
    TextView RefundCount_num;
    /**
     * Null means signed out. It is set on every onResume and cleared in onError, and onViewClicked
     * uses it to decide between opening login and the requested screen.
     */
    private UserBean userBean;

    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    private UserCenterBean userCenter;
    /**
     * Reused across resumes; both keys are put again on every onResume, so values from an earlier
     * user never remain.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Stays empty until the first onGetUser, then holds the server value or "0"; whatever it holds
     * at click time is handed to startMJ.
     */
    private String Apply_state = "";
    private String uid = "";
    private String token = "";

    public static MineHomeFragment newInstance() {
        Bundle args = new Bundle();
        MineHomeFragment fragment = new MineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration here is paired with unregister in onDestroy, so the bus does not keep a
        // reference to a destroyed fragment.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume so a login or logout done on another screen is reflected when
        // the user comes back here.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            uid = userBean.getMember_id();
            token = userBean.getApp_token();
        } else {
            // A signed-out user still triggers the getUser request below, only with empty uid and
            // token.
            uid = "";
            token = "";
        }
        map.put("uid", uid);
        map.put("token", token);

        // The result arrives later through onGetUser on success or onError on failure.
        getPresenter().getUser(map);

    }

    @Override
    public MineHomePresenter createPresenter() {
        return new MineHomePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Exact match on the message text. Storing null under "userbean" and nulling the field
        // makes the next click on this screen open login.
        if ("token failed".equals(e.getMessage())) {
            SPUtils.saveObJ1(getContext(), "userbean", null);
            userBean = null;
            // Only the header is reset: the login button shows, the text is cleared, and the
            // diamond line and sex icon are removed. The avatar and the four badge counts keep
            // their last values.
            btnLogin.setVisibility(View.VISIBLE);
            tvName.setText("");
            tvAddress.setText("");
            tvSignature.setText("");
            tvSendDiamond.setVisibility(View.GONE);
            tvIntegral.setText("");
            peson_sex.setVisibility(View.GONE);
            // Returning here means a token failure never produces a toast.
            return;
        }
        // Failures without a message, or whose message contains the host-resolution text, are not
        // shown. Every other error is shown as a toast.
        if (e.getMessage() != null && e.getMessage().indexOf("No address associated with hostname") == -1) {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }


    }

    @OnClick({R.id.tv_name, R.id.tv_waitpay, R.id.tv_waitsend, R.id.tv_aftersale, R.id.my_account,
            R.id.my_collection, R.id.my_focus, R.id.my_address, R.id.my_coupon, R.id.my_setting, R.id.my_sale,
            R.id.my_help, R.id.my_aboutus, R.id.btn_waitcomment, R.id.tv_waitreceive, R.id.tv_address, R.id.tv_integral, R.id.btnLogin, R.id.ivRight, R.id.ivAvatar})
    public void onViewClicked(View view) {
        // While signed out, every bound view, btnLogin included, opens login, so the switch below
        // runs only for a signed-in user.
        if (userBean == null) {
            startLogin();
        } else {
            switch (view.getId()) {
                case R.id.tv_name:
                    startPersonalnfoFragment();
                    break;
                case R.id.btnLogin:
                    startLogin();
                    break;
                case R.id.ivRight:
                    startNews();
                    break;
                case R.id.ivAvatar:
                    startPersonalnfoFragment();
                    break;
                case R.id.tv_address:
                    startPersonalnfoFragment();
                    break;
                // 积分
                case R.id.tv_integral:
                    startMyScoresFragment();
                    break;
                // 我的订单 -- 待付款
                case R.id.tv_waitpay:

                    // Each order entry opens the same order screen with its own code: tv_waitpay
                    // "1", tv_waitsend "2", tv_waitreceive "3", btn_waitcomment "4".
                    startMyOrderFragment("1");
                    break;
                // 我的订单 -- 待发货
                case R.id.tv_waitsend:
                    startMyOrderFragment("2");
                    break;
                case R.id.tv_waitreceive:
                    startMyOrderFragment("3");
                    break;
                case R.id.btn_waitcomment:
                    startMyOrderFragment("4");
                    break;
                // 售后服务
                case R.id.tv_aftersale:
                    startAfterSaleFragment();
                    break;
                // 我的账户
                case R.id.my_account:
                    startMyAccountFragment();
                    break;
                // 我的收藏
                case R.id.my_collection:
                    startMyCollectionFragment();
                    break;
                // 我的关注
                case R.id.my_focus:
                    startFocusFragment();
                    break;
                // 我的地址
                case R.id.my_address:
                    startRewareAddressFragment();
                    break;
                // 我的优惠券
                case R.id.my_coupon:
                    startCouponFragment();
                    break;
                // 免佣、代销
                case R.id.my_sale:
                    // Passes the last value set by onGetUser, or "" if no response has arrived
                    // yet.
                    startMJ(Apply_state);
                    break;
                // 设置
                case R.id.my_setting:
                    startSettingFragment();
                    break;
                // 帮助中心
                case R.id.my_help:
                    startHelpFragment();
                    break;
                // 关于我们
                case R.id.my_aboutus:
                    startWeb("关于我们", "http://shop.example//api/merchant/agreement/id/13", "0");
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super.onCreateView has produced the root view; the Unbinder is
        // kept so onDestroyView can release the bindings.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view references taken in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onGetUser(UserCenterBean userCenterBean) {
        // A null response leaves the screen unchanged, including the login button.
        if (userCenterBean != null) {
            userCenter = userCenterBean;
            tvName.setText(userCenter.getUsername());
            tvAddress.setText(userCenter.getAddress());
            tvSignature.setText(userCenter.getSignature());
            // The avatar is loaded with DiskCacheStrategy.ALL, so Glide may serve later loads of
            // the same URL from its disk cache.
            Glide.with(context).load(userCenterBean.getHeader_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivAvatar);
            tvSendDiamond.setVisibility(View.VISIBLE);
            // The counts are concatenated as given: give_count "12" shows "送出12云点", and live_count
            // "30" shows "30积分".
            tvSendDiamond.setText("送出" + userCenterBean.getGive_count() + "云点");
            tvIntegral.setText(userCenterBean.getLive_count() + "积分");
            // An empty or null apply state is stored as "0".
            if (!TextUtils.isEmpty(userCenterBean.getApply_state())) {
                Apply_state = userCenterBean.getApply_state();
            } else {
                Apply_state = "0";
            }
            // Sex "1" shows the man icon and "2" the woman icon. Any other non-empty value makes
            // the icon visible with whatever image it already had. An empty value uses INVISIBLE,
            // which keeps the icon's space, unlike GONE in onError.
            if (!userCenterBean.getSex().isEmpty()) {
                peson_sex.setVisibility(View.VISIBLE);
                if (userCenterBean.getSex().equals("1")) {
                    peson_sex.setImageResource(R.drawable.gxb_man);
                } else if (userCenterBean.getSex().equals("2")) {
                    peson_sex.setImageResource(R.drawable.gxb_woman);
                }
            } else {
                peson_sex.setVisibility(View.INVISIBLE);
            }
            // The four badges use the same rule: an empty value or "0" hides the badge but keeps
            // its space, and any other text is shown as is, so wait_count "3" shows "3". The
            // fields map wait_count to nopayment_num, seed_count to sh_num, receive_count to
            // wc_num and assessment_count to RefundCount_num.
            if (TextUtils.isEmpty(userCenter.getWait_count())) {
                nopayment_num.setVisibility(View.INVISIBLE);
            } else if (userCenter.getWait_count().equals("0")) {
                nopayment_num.setVisibility(View.INVISIBLE);
            } else {
                nopayment_num.setText(userCenter.getWait_count());
                nopayment_num.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(userCenter.getSeed_count())) {
                sh_num.setVisibility(View.INVISIBLE);
            } else if (userCenter.getSeed_count().equals("0")) {
                sh_num.setVisibility(View.INVISIBLE);
            } else {
                sh_num.setText(userCenter.getSeed_count());
                sh_num.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(userCenter.getReceive_count())) {
                wc_num.setVisibility(View.INVISIBLE);
            } else if (userCenter.getReceive_count().equals("0")) {
                wc_num.setVisibility(View.INVISIBLE);
            } else {
                wc_num.setText(userCenter.getReceive_count());
                wc_num.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(userCenter.getAssessment_count())) {
                RefundCount_num.setVisibility(View.INVISIBLE);
            } else if (userCenter.getAssessment_count().equals("0")) {
                RefundCount_num.setVisibility(View.INVISIBLE);
            } else {
                RefundCount_num.setText(userCenter.getAssessment_count());
                RefundCount_num.setVisibility(View.VISIBLE);
            }


            // The login button is hidden only after a non-null response has been applied.
            btnLogin.setVisibility(View.GONE);
        }
    }
}
