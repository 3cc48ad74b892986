/*
 * Lists coupons with a check box that only displays which coupon is chosen. The choice comes from
 * outside through setPosition, and each bind compares its data position with that value.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CouponBean;

import java.util.List;

public class ChooseCouponAdapter extends RecyclerArrayAdapter<CouponBean.ListBean> {
    /**
     * -1 means no coupon is chosen, because no data position equals it.
     */
    private int position = -1;
    /**
     * This only stores the index and does not refresh the list, so the caller must notify the
     * adapter before the check boxes change.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public ChooseCouponAdapter(Context context, List<CouponBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myHolder(parent);
    }

    public class myHolder extends BaseViewHolder<CouponBean.ListBean> {
        private TextView title = $(R.id.title);
        private TextView name=$(R.id.name);
        private CheckBox checkBox=$(R.id.checkBox);


        public myHolder(ViewGroup parent) {
            super(parent, R.layout.layout_choose_coupon);
        }

        @Override
        public void setData(CouponBean.ListBean data) {
            if (getDataPosition() == ChooseCouponAdapter.this.position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Returning true consumes every touch, so the user can't toggle the box directly and
            // the checked state always follows position.
            checkBox.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            title.setText(data.getTitle());
            name.setText(data.getName());
        }

    }
}
