/*
 * Shows goods categories, each as its name and image, in the item_home_itemclass layout. Holders
 * only bind data; clicks are left to the base adapter.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ClassByGoodsBean;

import java.util.List;

public class ClassByListAdapter extends RecyclerArrayAdapter<ClassByGoodsBean> {
    public ClassByListAdapter(Context context, List<ClassByGoodsBean> listBeanList) {
        super(context, listBeanList);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<ClassByGoodsBean> {
        private TextView title=$(R.id.title);
        private ImageView img=$(R.id.img);
        public MallGoodsHolder(ViewGroup parent) {

            super(parent, R.layout.item_home_itemclass);
        }

        @Override
        public void setData(ClassByGoodsBean person) {
            // Logs the bound data position on each bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getClass_name());
            // The moren drawable shows while the image loads.
            Glide.with(getContext()).load(person.getClass_img()).placeholder(R.drawable.moren).into(img);

        }

    }
}
