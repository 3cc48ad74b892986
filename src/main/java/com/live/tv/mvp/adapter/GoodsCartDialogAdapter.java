/*
 * Shows each goods specification group as a label plus a flexbox of tappable option chips, which
 * addHotView rebuilds on every bind. The public select_id is shared by all rows: on each bind, any
 * chip whose specification id equals it is drawn in the selected style. Tapping a chip restyles
 * that chip and reports its specification id and the row's data position through SelectListener.
 * Nothing in this adapter writes select_id, so the highlight set at bind time comes from whoever
 * sets that field before rows are bound.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.GoodsInfoBean;

import java.util.List;

public class GoodsCartDialogAdapter extends RecyclerArrayAdapter<GoodsInfoBean.GoodsSpecificationBeansBean> {
    /**
     * Called directly from every chip's click handler, so it has to be set before any chip can be
     * tapped.
     */
    private SelectListener selectListener;

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public GoodsCartDialogAdapter(Context context, List<GoodsInfoBean.GoodsSpecificationBeansBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsInfoBean.GoodsSpecificationBeansBean> {
        private FlexboxLayout mFlexboxLayout_hot = $(R.id.mFlexboxLayout_hot);
        private TextView FlexboxLayout_t = $(R.id.FlexboxLayout_t);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dialog_good_cart_item);
        }

        @Override
        public void setData(GoodsInfoBean.GoodsSpecificationBeansBean data) {
            FlexboxLayout_t.setText(data.getSpecification_value());
            // getDataPosition is passed so the listener receives the row's index within the data
            // list rather than an adapter position that counts headers.
            addHotView(data.getSpecificationBeans(), mFlexboxLayout_hot, getDataPosition());

        }

    }

    /**
     * One value for the whole adapter, not one per group: a chip in any row whose specification id
     * matches it is drawn selected.
     */
    public String select_id = "";

    /**
     * Builds one TextView chip per specification option in data, styles each as unselected unless
     * it matches select_id, and adds it to the given flexbox.
     */
    public void addHotView(final List<GoodsInfoBean.GoodsSpecificationBeansBean.SpecificationBeansBean> data, FlexboxLayout mFlexboxLayout_hot, final int position) {
        if (mFlexboxLayout_hot != null) {
            // Holders are recycled, so the chips from the previous bind are cleared first; without
            // this, chips would pile up across binds.
            mFlexboxLayout_hot.removeAllViews();
            for (final GoodsInfoBean.GoodsSpecificationBeansBean.SpecificationBeansBean bean : data) {
                final TextView word = new TextView(getContext());
                word.setTextColor(getContext().getResources().getColor(R.color.tx_l));
                word.setText(bean.getSpecification_value());
                // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being
                // scaled a second time as sp.
                word.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.y26));
                word.setBackgroundResource(R.drawable.setbar_gg1);
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels (12 left and right, 5 top and bottom), not dp, so
                // the spacing changes with screen density.
                lp.setMargins(12, 5, 12, 5);
                word.setLayoutParams(lp);
                word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the tapped chip is restyled here. Other chips change their look
                        // only when the row is rebound and compared against select_id again.
                        word.setTextColor(getContext().getResources().getColor(R.color.white));
                        word.setBackgroundResource(R.drawable.setbar_gg2);
                        selectListener.OnSelectListener(bean.getSpecification_id(), position);
                    }
                });
                // The comparison is made on select_id, so a chip with a null specification id
                // simply never matches.
                if (select_id.equals(bean.getSpecification_id())) {
                    word.setTextColor(getContext().getResources().getColor(R.color.white));
                    word.setBackgroundResource(R.drawable.setbar_gg2);
                }
                mFlexboxLayout_hot.addView(word);
            }
        }
    }

    public interface SelectListener {
        void OnSelectListener(String select_id, int position);
    }
}
