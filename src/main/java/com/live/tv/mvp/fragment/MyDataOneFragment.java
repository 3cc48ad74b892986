/*
 * Collects the first page of a merchant application: contact name, phone, shop name, address,
 * business licence number and a province, city and district chosen in a city picker. On submit the
 * fields are checked in order and the first failure shows a toast; if all pass, they and the
 * stored user's uid and token go to the presenter's authentication request. When that succeeds,
 * onString opens the second step with the same values read back from map. The other presenter
 * callbacks do nothing here.
 */
package com.live.tv.mvp.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.MyRZPersenter;
import com.live.tv.mvp.view.IMyRZView;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.util.TCUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;
import java.util.List;

/**
 * 首次提交数据
 */

public class MyDataOneFragment extends BaseFragment<IMyRZView, MyRZPersenter> implements IMyRZView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    Unbinder unbinder;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.tv_protocol_content)
    TextView tvProtocolContent;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.et_business_number)
    EditText et_business_number;

    /**
     * Read from SpSingleInstance when the form is submitted, not when the screen opens.
     */
    private UserBean userBean;

    public static MyDataOneFragment newInstance() {

        Bundle args = new Bundle();

        MyDataOneFragment fragment = new MyDataOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_data;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initData() {
    }

    /**
     * Hides the soft keyboard for the given field's window and clears its focus.
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class has created the root view; unbinder releases them
        // in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public MyRZPersenter createPresenter() {
        return new MyRZPersenter(getApp());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Kept as a field so onString can read the submitted values back after the request; each
     * submit overwrites the same keys.
     */
    HashMap<String, String> map = new HashMap<String, String>();//传递的参数

    @OnClick({R.id.select_area, R.id.tv_protocol, R.id.ivLeft, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                // Opens the merchant agreement page in the in-app web view.
                startWeb("商家入驻协议", "http://shop.example//api/Merchant/agreement/id/3", "0");
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_ok:
                // Checks run in a fixed order and only the first failure is shown, e.g. an empty
                // name hides any phone error.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写姓名");
                } else if (!TCUtils.isPhoneNumValid(etPhone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入正确的联系电话");
                } else if (TextUtils.isEmpty(etShop.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写店铺名称");
                } else if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写店铺地址");
                } else if (TextUtils.isEmpty(et_business_number.getText().toString())){
                    ToastUtils.showToast(context.getApplicationContext(), "请填营业证号");
                } else if (TextUtils.isEmpty(merchants_province)){
                    ToastUtils.showToast(context.getApplicationContext(), "请选择区域");
                } else {
                    userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                    // Uses the stored user's id and token for the request.
                    map.put("uid", userBean.getMember_id());
                    map.put("token", userBean.getApp_token());
                    map.put("contact_name", etName.getText().toString());
                    map.put("contact_mobile", etPhone.getText().toString());
                    map.put("merchants_name", etShop.getText().toString());
                    map.put("merchants_address", etAddress.getText().toString());
                    map.put("business_number", et_business_number.getText().toString());
                    map.put("merchants_province", merchants_province);
                    map.put("merchants_city", merchants_city);
                    map.put("merchants_country", merchants_country);
                    // On success the presenter's result comes back in onString, which moves on to
                    // step two.
                    getPresenter().authentication(map);
                }
                break;
            case R.id.select_area:
                cityPicker();
                break;
        }
    }

    @Override
    public void showProgress() {
    }

    /**
     * Empty until the user confirms a region in the picker; an empty province blocks submission.
     */
    private String merchants_province = "";
    private String merchants_city = "";
    private String merchants_country = "";

    private void cityPicker() {
        // The picker opens on Shanghai, Shanghai City, Hongkou District, shows ten rows per wheel,
        // and only the province wheel wraps around.
        CityPicker cityPicker = new CityPicker.Builder(getActivity()).textSize(16)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#fafafa")
                .titleTextColor("#666666")
                .backgroundPop(0xa0000000)
                .confirTextColor("#EC6B1A")
                .cancelTextColor("#999999")
                .province("上海")
                .city("上海市")
                .district("虹口区")
                .textColor(Color.parseColor("#666666"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(10)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();

        //监听方法，获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县（不一定有）
                String district = citySelected[2];
                //邮编
                String code = citySelected[3];

                // The district goes into merchants_country, which is the key sent as
                // merchants_country.
                merchants_province = province;
                merchants_city = city;
                merchants_country = district;

                // Shows the chosen region separated by spaces, e.g. "上海 上海市 虹口区".
                area.setText(province + " " + city + " " + district);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Failed requests only show the error message; nothing is reset, so the user can submit
        // again.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void SaveUserCenter(String msg) {

    }

    @Override
    public void onImg(List<String> imgs) {

    }

    /**
     * Called after authentication succeeds. Step two gets the values submitted, kept in map.
     */
    @Override
    public void onString(String msg) {
        // Passes the eight submitted values to step two in the order name, phone, shop, address,
        // business number, province, city, district.
        startMyDataTwoFragment(map.get("contact_name"), map.get("contact_mobile"), map.get("merchants_name"),
                map.get("merchants_address"),map.get("business_number"),map.get("merchants_province"),map.get("merchants_city"),map.get("merchants_country"));
    }

    @Override
    public void onMaterial_info(MaterialBean materialBean) {

    }

    @Override
    public void onOrdersPay(PayBean data) {

    }

    @Override
    public void onOrdersPay(PingPayBean data) {

    }

}
