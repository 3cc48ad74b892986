/*
 * Lists product reviews, each with the reviewer's avatar, name, star mark, time, text and a
 * three-column grid of images. Every holder owns one CommentImgAdapter that is built once and
 * refilled on each bind. A tap on an image is forwarded to the outer OnItemClickListener with that
 * review's full image list and the tapped index.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.CommentBean;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpaceItemDecoration;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AllCommentListAdapter extends RecyclerArrayAdapter<CommentBean.Comment> {
    private OnItemClickListener onItemClickListener;

    public AllCommentListAdapter(Context context, List<CommentBean.Comment> objects) {
        super(context, objects);
    }

    /**
     * Receives the image URLs of the tapped review and the index of the tapped image.
     */
    public interface OnItemClickListener {
        void onckick(List<String> list, int position);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AllCommentHolder(parent, viewType);
    }

    public class AllCommentHolder extends BaseViewHolder<CommentBean.Comment> {
        private CircleImageView ivAvatar = $(R.id.ivAvatar);
        private RatingBar comments_star = $(R.id.comments_star);
        private TextView time = $(R.id.time);
        private TextView name = $(R.id.name);
        private TextView content = $(R.id.content);
        private EasyRecyclerView item_recyclerView = $(R.id.item_recyclerView);
        private List<String> list = new ArrayList<>();
        private CommentImgAdapter adapter;

        /**
         * The res argument receives the view type from OnCreateViewHolder, but the layout is
         * always item_all_comment.
         */
        public AllCommentHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_all_comment);
            // The decoration, adapter and grid are set up once per holder and not on each bind, so
            // the spacing decoration is not stacked again when the holder is recycled.
            item_recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 6)));
            adapter = new CommentImgAdapter(getContext(), list);
            item_recyclerView.setAdapter(adapter);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
            // Uses the image adapter's span lookup for 3 columns, so its span sizes match the
            // grid's column count.
            gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(3));
            item_recyclerView.setLayoutManager(gridLayoutManager);


            adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (onItemClickListener != null) {
                        // getAllData() is read at tap time, so it returns the images of whichever
                        // review is currently bound to this holder.
                        onItemClickListener.onckick(adapter.getAllData(), position);
                    }
                }
            });
        }



        @Override
        public void setData(CommentBean.Comment data) {
            Glide.with(getContext()).load(data.getHeader_img()).into(ivAvatar);
            name.setText(data.getUsername());
            // The mark arrives as a string; a value such as "4.5" shows four and a half stars, and
            // a non-numeric mark throws NumberFormatException.
            comments_star.setRating(Float.parseFloat(data.getMark()));
            time.setText(data.getCreate_time());
            content.setText(data.getComment_desc());
            // Clearing first ensures a recycled holder does not keep the previous review's images
            // before the new ones are added.
            adapter.clear();
            adapter.addAll(data.getImg());
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(AllCommentListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
