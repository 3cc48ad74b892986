/*
 * Shows a list of image URLs, each loaded into the item_img layout. AllCommentListAdapter uses it
 * as the image grid inside each review.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;

import java.util.List;

public class CommentImgAdapter extends RecyclerArrayAdapter<String> {
    public CommentImgAdapter(Context context, List<String> listBeanList) {
        super(context, listBeanList);
    }
    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MallGoodsHolder(parent);
    }

    public class MallGoodsHolder extends BaseViewHolder<String> {
        private ImageView img = $(R.id.img);

        public MallGoodsHolder(ViewGroup parent) {

            super(parent, R.layout.item_img);
        }

        @Override
        public void setData(String bean) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // The moren drawable shows while the image loads.
            Glide.with(getContext()).load(bean).placeholder(R.drawable.moren).into(img);


        }

    }
}
