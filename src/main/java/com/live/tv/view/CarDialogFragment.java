package com.live.tv.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.GoodsInfoBean;
import com.live.tv.bean.SpecificationBean;
import com.live.tv.mvp.adapter.GoodsCartDialogAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Picks one option of every specification group of a goods and a quantity, to add it to the cart
 * (argument addOrBuy 1) or to buy it now (2). Every pick asks the host, through OnSelectListener,
 * for the stock of the options picked so far; the host answers by posting the SpecificationBean
 * on EventBus, which this dialog takes while it shows.
 */
public class CarDialogFragment extends DialogFragment {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_num)
    TextView tvNum;

    private SelectListener selectListener;
    private GoodsCartDialogAdapter adapter;
    private int addOrBuy;
    /**
     * The option picked in each group, by the group's position; null where none is yet.
     */
    private String[] picked;
    /**
     * The host's last answer; null while a pick waits for its answer.
     */
    private SpecificationBean specificationBean;
    private int num;

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_good_cart, container, false);
        ButterKnife.bind(this, view);
        GoodsInfoBean goodsInfoBean = getArguments().getParcelable("GoodsInfoBean");
        addOrBuy = getArguments().getInt("addOrBuy");
        // The same dialog is shown again and again: each showing starts afresh.
        picked = new String[goodsInfoBean.getGoodsSpecificationBeans().size()];
        specificationBean = null;
        num = 1;
        tvNum.setText(String.valueOf(num));
        Glide.with(this).load(goodsInfoBean.getGoods_img()).placeholder(R.drawable.moren).into(img);
        adapter = new GoodsCartDialogAdapter(getContext(), goodsInfoBean.getGoodsSpecificationBeans());
        adapter.setSelectListener(new GoodsCartDialogAdapter.SelectListener() {
            @Override
            public void OnSelectListener(String select_id, int position) {
                picked[position] = select_id;
                // Redraws the tapped group alone, so that of its options only this one stands out.
                adapter.select_id = select_id;
                adapter.notifyItemChanged(position);
                specificationBean = null;
                selectListener.OnSelectListener(pickedIds(), addOrBuy);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Nothing picked yet: the price and stock over all specifications.
        selectListener.OnSelectListener("", addOrBuy);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The picked option ids, comma separated.
     */
    private String pickedIds() {
        StringBuilder ids = new StringBuilder();
        for (String id : picked) {
            if (id != null) {
                ids.append(ids.length() == 0 ? "" : ",").append(id);
            }
        }
        return ids.toString();
    }

    @Subscribe
    public void onEvent(SpecificationBean bean) {
        specificationBean = bean;
        tvPrice.setText("￥" + bean.getSpecification_price());
        tvStock.setText("库存" + bean.getSpecification_stock() + "件");
    }

    @OnClick({R.id.tv_close, R.id.tv_minus, R.id.tv_plus, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_close:
                dismiss();
                break;
            case R.id.tv_minus:
                if (num > 1) {
                    num--;
                    tvNum.setText(String.valueOf(num));
                }
                break;
            case R.id.tv_plus:
                num++;
                tvNum.setText(String.valueOf(num));
                break;
            case R.id.tv_ok:
                // Only a whole specification, one option of every group, can go to the cart.
                if (specificationBean == null || TextUtils.isEmpty(specificationBean.getSpecification_id())) {
                    ToastUtils.showToast(getContext().getApplicationContext(), "请选择商品规格");
                    break;
                }
                selectListener.OnPay(String.valueOf(num), specificationBean.getSpecification_id(), addOrBuy);
                dismiss();
                break;
        }
    }

    public interface SelectListener {
        /**
         * ids: the option ids picked so far, comma separated ("" for none); type: addOrBuy.
         */
        void OnSelectListener(String ids, int type);

        /**
         * The quantity and the specification to add to the cart (type 1) or to buy (type 2).
         */
        void OnPay(String goods_num, String specification_id, int type);
    }
}
