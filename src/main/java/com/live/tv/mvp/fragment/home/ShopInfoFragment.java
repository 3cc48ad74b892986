/*
 * Shows one merchant's details and lets a signed-in user follow it, join its live stream, call it
 * or view its business image. onResume reads the stored user, fills the shared request map with
 * uid, token and merchants_id, and asks the presenter for shop info. onShopInfo then fills the
 * views and saves the follow state, live id, phone number and image that later clicks use. Joining
 * a live stream is a chain of presenter calls: the in_live click requests live info, onlive_info
 * stores the bean and asks whether the stream is on, and onISLive opens it. Calling asks for
 * CALL_PHONE at run time before dialing.
 */
package com.live.tv.mvp.fragment.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.LookLiveBean;
import com.live.tv.bean.ShopClassBean;
import com.live.tv.bean.ShopInfoBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.fragment.image.ShowPictureActivity;
import com.live.tv.mvp.presenter.home.ShopPresenter;
import com.live.tv.mvp.view.home.IShopView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CurrencyDialog;
import com.umeng.socialize.utils.ContextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopInfoFragment extends BaseFragment<IShopView, ShopPresenter> implements IShopView {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.shopimg)
    ImageView shopimg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.bysy_bt)
    TextView bysyBt;
    @BindView(R.id.bysy)
    TextView bysy;
    @BindView(R.id.jrsy_bt)
    TextView jrsyBt;
    @BindView(R.id.jrsy)
    TextView jrsy;
    @BindView(R.id.zrsy_bt)
    TextView zrsyBt;
    @BindView(R.id.zrsy)
    TextView zrsy;
    @BindView(R.id.in_shop)
    TextView inShop;
    @BindView(R.id.in_live)
    TextView inLive;
    @BindView(R.id.jj)
    TextView jj;
    @BindView(R.id.shopinfo)
    TextView shopinfo;
    @BindView(R.id.sjdh)
    TextView sjdh;
    @BindView(R.id.dpmc)
    TextView dpmc;
    @BindView(R.id.gsname)
    TextView gsname;
    @BindView(R.id.szdq)
    TextView szdq;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.kdsj)
    TextView kdsj;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.yyzz)
    TextView yyzz;

    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields hold views only
     * between those two calls.
     */
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreate; sent as merchants_id for shop info and as user_id2 for
     * follow.
     */
    private String shop_id;
    /**
     * Shared request parameters reused by getShopInfo, live_info and getIS_no_live; keys stay once
     * put, so the live_id added by a live click is also sent with later shop-info requests.
     */
    HashMap<String, String> map = new HashMap<>();
    private UserBean userBean;
    /**
     * Reset to empty strings in onResume when no user is stored, rather than left holding the
     * previous user's values.
     */
    private String uid = "";
    private String token = "";
    /**
     * Follow state from the server: "1" shows the unfollow label, "2" the follow label, and
     * onFollow flips between the two.
     */
    private String is_gz;
    /**
     * Stored only when the shop reports a live id other than "0", the case in which the live
     * button is enabled.
     */
    private String live_id;
    /**
     * Live info from onlive_info; onISLive hands it to LookLive, and onlive_info sets it before
     * sending the is-live request, so it is in place when the answer arrives.
     */
    private LookLiveBean itemBean;
    /**
     * Merchant contact number used by CallPhone; empty until shop info arrives.
     */
    private String number = "";
    /**
     * Business image path from shop info, opened as a one-item list by the yyzz click.
     */
    private String zzimg;

    /**
     * The id is read back under the "shop_id" key in onCreate.
     */
    public static ShopInfoFragment newInstance(String id) {
        Bundle args = new Bundle();
        ShopInfoFragment fragment = new ShopInfoFragment();
        fragment.setArguments(args);
        args.putString("shop_id", id);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shop_id = getArguments().getString("shop_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_shop_info;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        tvTitle.setText("店铺详情");

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a login or logout made on another screen is picked up before
        // the shop-info request is sent.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            uid = userBean.getMember_id();
            token = userBean.getApp_token();
        } else {
            uid = "";
            token = "";
        }
        map.put("uid", uid);
        map.put("token", token);
        map.put("merchants_id", shop_id);
        getPresenter().getShopInfo(map);
    }

    @Override
    public ShopPresenter createPresenter() {
        return new ShopPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // For "token failed", tokenExit runs and userBean is cleared, so follow and live clicks
        // take the tokenExit branch until onResume reloads the user; any other error is shown as a
        // toast.
        if ("token failed".equals(e.getMessage())) {
            tokenExit();
            userBean = null;
        } else {
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
        }

    }

    @Override
    public void onShopInfo(ShopInfoBean bean) {
        if (bean != null) {
            // An empty merchant name is treated as no shop data: nothing is filled and the follow
            // button is hidden.
            if (!TextUtils.isEmpty(bean.getMerchants_name())) {
                title.setText(bean.getMerchants_name());
                content.setText("月销量：" + bean.getMonth_sales());
                shopinfo.setText(bean.getMerchants_content());
                bysyBt.setText(bean.getMerchants_star3());
                jrsyBt.setText(bean.getMerchants_star2());
                zrsyBt.setText(bean.getMerchants_star1());
                gsname.setText(bean.getCompany_name());
                // Province, city and country are joined with no separator, e.g. "A" + "B" + "C"
                // gives "ABC".
                address.setText(bean.getMerchants_province() + bean.getMerchants_city() + bean.getMerchants_country());
                time.setText(bean.getCreate_time());
                // DiskCacheStrategy.ALL keeps both the source and the resized image on disk, so
                // reopening the same shop can reuse them.
                Glide.with(context).load(bean.getMerchants_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(shopimg);
                is_gz = bean.getIs_follow();
                zzimg = bean.getBusiness_img();

                // A live id of "0" means no stream: the live button is greyed and disabled, and
                // live_id is left as it was.
                if ("0".equals(bean.getLive_id())) {
                    inLive.setBackgroundResource(R.drawable.bg_grow_frame);
                    inLive.setEnabled(false);
                    inLive.setTextColor(getResources().getColor(R.color.tx_3));
                } else {
                    inLive.setBackgroundResource(R.drawable.bg_red_frame);
                    inLive.setEnabled(true);
                    inLive.setTextColor(getResources().getColor(R.color.bg_1));
                    live_id = bean.getLive_id();
                }
                // Any value other than "1" or "2" hides the follow button, and onFollow then
                // leaves the state unchanged.
                if ("1".equals(is_gz)) {
                    gz.setText("取消关注");
                } else if ("2".equals(is_gz)) {
                    gz.setText("+关注");
                } else {
                    gz.setVisibility(View.INVISIBLE);
                }

                // The number itself is kept for CallPhone; the view only shows a fixed label.
                number = bean.getContact_mobile();
                sjdh.setText("商家电话");

            } else {
                gz.setVisibility(View.INVISIBLE);
            }
        }

    }

    @Override
    public void onAllShopClass(ArrayList<ShopClassBean> list) {

    }

    /**
     * Shows the server's reply text, then flips the local follow state and label without fetching
     * shop info again: "1" becomes "2" and the reverse.
     */
    @Override
    public void onFollow(String code) {
        ToastUtils.showToast(context.getApplicationContext(), code);
        if ("1".equals(is_gz)) {
            is_gz = "2";
            gz.setText("+关注");
        } else if ("2".equals(is_gz)) {
            is_gz = "1";
            gz.setText("取消关注");
        }
    }

    @Override
    public void onISLive(String code) {
        // Code "1" means the stream is still on; any other code shows an ended message and
        // disables the live button, as a "0" live id does in onShopInfo.
        if (code.equals("1")) {
            if (EMClient.getInstance().isConnected()) {
                LookLive(itemBean);
            } else {
                // When the IM client is disconnected it logs out and back in, then opens the room,
                // or says why the login failed.
                EMClient.getInstance().logout(true);
                // Credentials come from the stored user bean, which the in_live click required to
                // be non-null.
                EMClient.getInstance().login(userBean.getHx_username(), userBean.getHx_password(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        LookLive(itemBean);
                    }

                    @Override
                    public void onError(int i, final String s) {
                        // The toast is posted through runOnUiThread so it runs on the main thread,
                        // whatever thread the SDK calls back on.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showToast(context.getApplicationContext(), s);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        } else {
            ToastUtils.showToast(context.getApplicationContext(), "对不起，该直播已结束");
            inLive.setBackgroundResource(R.drawable.bg_grow_frame);
            inLive.setEnabled(false);
            inLive.setTextColor(getResources().getColor(R.color.tx_3));
        }

    }

    @Override
    public void onlive_info(LookLiveBean bean) {
        // Second step of the live chain: keeps the bean for onISLive and puts its live_id into the
        // shared map before asking whether the stream is on.
        itemBean = bean;
        map.put("live_id", itemBean.getLive_id());
        getPresenter().getIS_no_live(map);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the inflated root; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, setting every bound view field to null and
        // removing the click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.gz, R.id.in_shop, R.id.in_live, R.id.sjdh,R.id.yyzz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.gz:
                // Uses a new local map, so user_id2 does not enter the shared map; with no user,
                // tokenExit runs instead of a request.
                if (userBean != null) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("uid", uid);
                    map.put("token", token);
                    map.put("user_id2", shop_id);
                    getPresenter().follow(map);
                } else {
                    tokenExit();
                }
                break;
            // Entering the shop closes this page, the same as the back arrow.
            case R.id.in_shop:
                finish();
                break;
            case R.id.in_live:
                if (userBean != null) {
                    // live_id was set only when onShopInfo saw a non-"0" id, the only case in
                    // which the button is enabled; the answer continues in onlive_info.
                    map.put("live_id", live_id);
                    getPresenter().live_info(map);
                } else {
                    tokenExit();
                }

                break;
            case R.id.sjdh:
                // The dialog asks first; only the yes button goes on to the permission check in
                // sq.
                CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                builder.setMessage("是否拨打客服电话？");
                builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        sq();
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

                builder.onCreate().show();
                break;
            case R.id.yyzz:
                // The viewer takes a list and a start index; here one image at index "0", passed
                // as a string.
                List<String> stringList = new ArrayList<>();
                stringList.add(zzimg);
                Intent intent = new Intent(getContext(), ShowPictureActivity.class);
                intent.putExtra("imagelist", (Serializable) stringList);
                intent.putExtra("position", "0");
                getContext().startActivity(intent);
                break;
        }
    }


    /**
     * The request is made through this fragment, so the result comes to its onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * Places the call when CALL_PHONE is granted. After an earlier denial (rationale shown) it
     * opens the app's settings page. Otherwise it asks for the permission, and the call is placed
     * once it is granted.
     */
    private void sq() {
        int hasCallPhonePermission = ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE);
        if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.CALL_PHONE)) {
                ToastUtils.showToast(context.getApplicationContext(), "请授权！");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package: URI for this app opens its own details page, where the permission can
                // be granted by hand.
                Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return;
            }
            requestPermissions(
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {

            CallPhone();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one permission is requested, so only grantResults[0] is checked; an empty array, as
        // when the request is cancelled, places no call.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            CallPhone();
        }
    }

    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        // ACTION_CALL dials at once without the dialer asking, which is why CALL_PHONE is checked
        // first; an empty number gives just "tel:".
        Uri data = Uri.parse("tel:" + number + "");
        intent.setData(data);
        startActivity(intent);
    }
}
