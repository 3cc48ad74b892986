/*
 * Loads the user's delivery addresses into a list and keeps a hidden form for adding one, with the
 * region chosen in a three-level city picker. A base map with the user's uid and token is built
 * once in initData. Requests that add fields copy it first, so the base map holds at most those
 * two. Setting a default, deleting and adding each reload the list once the presenter reports
 * success. The type argument decides whether a tap on an address returns it to the caller.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.ReceiveAddressBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.mine.MyAddressAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MyAddressPresenter;
import com.live.tv.mvp.view.mine.IMyAddressView;
import com.live.tv.util.SpSingleInstance;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址: the list with default and delete, and a form for a new address. Opened with type 1
 * (from the order), a tap on an address hands it back as "address_bean".
 */
public class MyAddressFragment extends BaseFragment<IMyAddressView, MyAddressPresenter> implements IMyAddressView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.address_list)
    EasyRecyclerView address_list;
    @BindView(R.id.add_view)
    View add_view;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_mobile)
    EditText et_mobile;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.et_detail)
    EditText et_detail;

    /**
     * 1 means the screen was opened to choose an address, and any other value makes a row tap do
     * nothing.
     */
    private int type;
    private MyAddressAdapter adapter;
    /**
     * Holds only uid and token, so it can be reused as is for every list reload.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Empty until the picker returns a choice, so a save before picking sends empty region fields.
     */
    private String province = "";
    private String city = "";
    private String country = "";

    public static MyAddressFragment newIntance(int type) {
        Bundle args = new Bundle();

        MyAddressFragment fragment = new MyAddressFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getArguments().getInt("type");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_address;
    }

    @Override
    public void initUI() {
        tvTitle.setText("收货地址");
        adapter = new MyAddressAdapter(context, new ArrayList<ReceiveAddressBean>());
        address_list.setLayoutManager(new LinearLayoutManager(context));
        address_list.setAdapter(adapter);
        address_list.setRefreshingColorResources(R.color.colorPrimary);
        address_list.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh resends the base map unchanged.
                getPresenter().getAddressList(map);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //选择地址
                if (type == 1) {
                    // The result is set on the host activity before it is closed, so the caller
                    // receives the tapped address under "address_bean".
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("address_bean", adapter.getItem(position)));
                    finish();
                }
            }
        });
        adapter.setAddressListener(new MyAddressAdapter.AddressListener() {
            @Override
            public void setDefault(ReceiveAddressBean bean) {
                // Copying keeps address_id out of the base map, which would otherwise go along
                // with every later list reload.
                Map<String, String> map1 = new HashMap<>(map);
                map1.put("address_id", bean.getAddress_id());
                getPresenter().setDefaultAddress(map1);
            }

            @Override
            public void delete(ReceiveAddressBean bean) {
                Map<String, String> map1 = new HashMap<>(map);
                map1.put("address_id", bean.getAddress_id());
                getPresenter().delAddress(map1);
            }
        });
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
        getPresenter().getAddressList(map);
    }

    @Override
    public MyAddressPresenter createPresenter() {
        return new MyAddressPresenter(getApp());
    }

    @OnClick({R.id.ivLeft, R.id.tv_add, R.id.tv_region, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_add:
                // The add button toggles the form: each tap shows it if hidden and hides it if
                // shown.
                add_view.setVisibility(add_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_region:
                cityPicker();
                break;
            case R.id.tv_save:
                Map<String, String> map1 = new HashMap<>(map);
                // The fields go as typed, empty ones included, with the region fields set by the
                // picker.
                map1.put("address_name", et_name.getText().toString());
                map1.put("address_mobile", et_mobile.getText().toString());
                map1.put("address_province", province);
                map1.put("address_city", city);
                map1.put("address_country", country);
                map1.put("address_detailed", et_detail.getText().toString());
                getPresenter().addAddress(map1);
                break;
        }
    }

    private void cityPicker() {
        // The picker is given the region chosen last, so reopening it starts from that choice.
        CityPicker cityPicker = new CityPicker.Builder(getActivity())
                .title("地址选择")
                .province(province)
                .city(city)
                .district(country)
                .build();
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // The picker hands back province, city and district in that order, and the
                // district is kept in country.
                province = citySelected[0];
                city = citySelected[1];
                country = citySelected[2];
                tv_region.setText(province + " " + city + " " + country);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner so a failed pull-to-refresh does not keep spinning.
        address_list.setRefreshing(false);
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onGetReceiveAddressView(List<ReceiveAddressBean> list) {
        address_list.setRefreshing(false);
        adapter.clear();
        // Each reply is the whole list, so rows are replaced, not appended.
        adapter.addAll(list);
        if (list.size() == 0) {
            address_list.showEmpty();
        }
    }

    @Override
    public void onsetDefaultAddress(String msg) {
        // Reloads rather than changing rows locally, so the list shows the default flag as the
        // server now holds it.
        getPresenter().getAddressList(map);
    }

    @Override
    public void onDelAddress(String msg) {
        // Reloads so the deleted address disappears as the server reports the list.
        getPresenter().getAddressList(map);
    }

    /**
     * The new address is saved: the form is emptied and closed, the list reloaded.
     */
    @Override
    public void onAddAddress(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        et_name.setText("");
        et_mobile.setText("");
        et_detail.setText("");
        tv_region.setText("");
        // Also resets the picker's preset, so the next address starts from no chosen region.
        province = city = country = "";
        add_view.setVisibility(View.GONE);
        getPresenter().getAddressList(map);
    }
}
