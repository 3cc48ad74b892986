/*
 * Shows a coupon list in a dialog window that fills the screen and is anchored to the bottom, and
 * reports the coupon the user picks. Callers chain setContext, setData and
 * setSelectReasonOnclickListener before the view is created, because onCreateView builds the
 * adapter from the stored context and list. Tapping a row marks it in the adapter and remembers
 * that coupon. The OK button hands the remembered coupon to the listener, and both OK and close
 * dismiss the dialog.
 */
package com.live.tv.mvp.fragment.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CouponBean;
import com.live.tv.mvp.adapter.goods.ChooseCouponAdapter;

import java.util.List;

public class ChooseCouponFragment extends DialogFragment {
    @BindView(R.id.tv_tittle)
    TextView tvTittle;
    @BindView(R.id.recycleView)
    EasyRecyclerView recycleView;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    Unbinder unbinder;

    private List<CouponBean.ListBean> couponList ;

    private ChooseCouponAdapter adapter;
    private Context context;
    /**
     * The most recently tapped coupon; it stays null until a row is tapped.
     */
    private CouponBean.ListBean bean;
    /**
     * Called only from the OK button, and only when a coupon has been tapped.
     */
    private SelectReasonOnclickListener onclickListener;

    public ChooseCouponFragment setSelectReasonOnclickListener(SelectReasonOnclickListener onOnclickListener) {
        this.onclickListener = onOnclickListener;
        return this;
    }

    public interface SelectReasonOnclickListener {
        void ok(CouponBean.ListBean bean);
    }

    public static ChooseCouponFragment newInstance() {
        Bundle args = new Bundle();
        ChooseCouponFragment fragment = new ChooseCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        setLayout();
        initViews();
        return view;
    }

    /**
     * The list goes straight into the adapter in initViews, so this must be called before the view
     * is created.
     */
    public ChooseCouponFragment setData(List<CouponBean.ListBean> couponList){
        this.couponList = couponList;
        return this;
    }

    public ChooseCouponFragment setContext(Context context){
        this.context = context ;
        return this;
    }

    /**
     * Removes the decor padding and makes the window fill the screen with content pinned to the
     * bottom. It also sets a transparent background and no dimming behind the dialog.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.black_transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    private void initViews() {
        adapter = new ChooseCouponAdapter(context, couponList);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Records the tapped position in the adapter and redraws every row, so the
                // selection mark moves to the new row.
                adapter.setPosition(position);
                adapter.notifyDataSetChanged();
                bean = adapter.getItem(position);
            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ok:
                // If no row was tapped, OK just closes the dialog without notifying the listener.
                if (onclickListener != null&&bean!=null) {
                    onclickListener.ok(bean);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
