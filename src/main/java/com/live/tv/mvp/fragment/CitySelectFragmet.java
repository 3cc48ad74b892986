/*
 * Lets the user pick a city in two steps: a four-column grid of letter groups on top, and below it
 * a four-column grid of cities filled by the presenter. initData asks the presenter for cities
 * with an empty name, and each click on a letter group repeats the request with that group's
 * getShouzimu value. The presenter answers through onCity, which replaces the city grid's
 * contents. Choosing a city passes its name to BlackCity and closes the fragment.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CityBean;
import com.live.tv.mvp.adapter.SelectCityAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.CitySelectPresenter;
import com.live.tv.mvp.view.ICitySelectView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CitySelectFragmet extends BaseFragment<ICitySelectView,CitySelectPresenter> implements ICitySelectView{
    private SelectCityAdapter selectadapter;
    Unbinder unbinder;
    @BindView(R.id.select_name)
    RecyclerView selectName;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.city)
    RecyclerView city;
    private SelectCityAdapter cityapter;
    /**
     * Used only by initData. Letter-group clicks build their own local map instead of reusing this
     * one.
     */
    private Map<String,String>map=new HashMap<>();

    public static CitySelectFragmet newInstance() {

        Bundle args = new Bundle();

        CitySelectFragmet fragment = new CitySelectFragmet();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_city_select;
    }

    @Override
    public void initUI() {
        tvTitle.setText("选择");
        // Each group pairs a display label with a comma-separated letter list. The first group has
        // an empty list, matching the empty name that initData sends.
        List<CityBean> select=new ArrayList<>();
        select.add(new CityBean("默认",""));
        select.add(new CityBean("A B C","A,B,C"));
        select.add(new CityBean("D E F","D,E,F"));
        select.add(new CityBean("G H I","G,H,I"));
        select.add(new CityBean("J K L","J,K,L"));
        select.add(new CityBean("M N O","M,N,O"));
        select.add(new CityBean("P Q R","P,Q,R"));
        select.add(new CityBean("S T U","S,T,U"));
        select.add(new CityBean("V W X","V,W,X"));
        select.add(new CityBean(" Y Z ","Y,Z"));

        selectName.setLayoutManager(new GridLayoutManager(context,4));
        selectadapter = new SelectCityAdapter(context,select);
        selectName.setAdapter(selectadapter);

        city.setLayoutManager(new GridLayoutManager(context,4));
        // Built without a list, so the city grid stays empty until onCity fills it.
        cityapter = new SelectCityAdapter(context);
        city.setAdapter(cityapter);

        selectadapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Map<String ,String> map=new HashMap<>();
                // A fresh map on every click, so the request carries only the name key of the
                // tapped group.
                map.put("name",selectadapter.getItem(position).getShouzimu());
                getPresenter().city(map);
            }
        });
        cityapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped city's getCity value goes to BlackCity before finish closes the
                // fragment.
                BlackCity(cityapter.getItem(position).getCity());
                finish();
            }
        });
    }

    @Override
    public void initData() {
        map.put("name","");
        getPresenter().city(map);
    }

    @Override
    public CitySelectPresenter createPresenter() {
        return new CitySelectPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCity(List<CityBean> data) {
        // Clearing first makes each response replace the grid rather than add to it, so switching
        // letter groups never mixes results.
        cityapter.clear();
        cityapter.addAll(data);
        cityapter.notifyDataSetChanged();
    }


}
