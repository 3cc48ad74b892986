/*
 * Shows a list of category names and highlights one of them. The caller changes the highlight with
 * setCheckItem, which redraws every row, and each bind compares its data position with the stored
 * index to pick a text colour.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ClassListBean;

import java.util.List;

public class ClassListAdapter extends RecyclerArrayAdapter<ClassListBean> {
    /**
     * Starts at 0, so the first category is highlighted before any call to setCheckItem.
     */
    private int checkItemPosition = 0;
    public ClassListAdapter(Context context, List<ClassListBean> listBeanList) {
        super(context, listBeanList);
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old highlight is cleared and the new one is
     * drawn in the same pass.
     */
    public void setCheckItem(int position){
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<ClassListBean> {
        private TextView class_name=$(R.id.class_name);


        public MallGoodsHolder(ViewGroup parent) {

            super(parent, R.layout.item_goods_class);
        }

        @Override
        public void setData(ClassListBean bean) {
            Log.i("ViewHolder", "position" + getDataPosition());
            class_name.setText(bean.getClass_name());
            // With -1 no colour is set at all, so a recycled row keeps the colour it had before.
            // Otherwise, with index 2 for example, row 2 is drawn in #f0c915 and every other row
            // in #333333.
            if (checkItemPosition != -1) {
                if (checkItemPosition == getDataPosition()) {
                    class_name.setTextColor(Color.parseColor("#f0c915"));
                } else {
                    class_name.setTextColor(Color.parseColor("#333333"));
                }
            }

        }

    }
}
