/*
 * Fetches one merchant order's detail, inflates a review row per goods into goodsList, and lets
 * the user pick pictures for each row through the Boxing picker. A picked picture's path is kept
 * as the tag of the ImageView it was picked for, and that tag is the only record of it. Submitting
 * walks the rows in order and uploads all tagged files in one multipart request.
 * onUploadCommentPicture then pairs the returned URLs with the rows in that same order before
 * sending the reviews. goods and the rows in goodsList must stay in step by index.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.GoodsCommentsBean;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.GoodsCommentsPresenter;
import com.live.tv.mvp.view.mine.IGoodsCommentsView;
import com.live.tv.util.SpSingleInstance;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Reviews the goods of a received order: for each goods a mark, a text and up to three pictures.
 * On submit the picked pictures are uploaded together, then comment_goods sends a
 * GoodsCommentsBean for each goods with the URLs of its pictures.
 */
public class GoodsCommentsFragment extends BaseFragment<IGoodsCommentsView, GoodsCommentsPresenter> implements IGoodsCommentsView {

    /**
     * The three picture slots of a row, in the order both the upload and the URL pairing walk
     * them.
     */
    private static final int[] PICTURES = {R.id.comment_img1, R.id.comment_img2, R.id.comment_img3};

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.goods_list)
    LinearLayout goodsList;

    private String order_merchants_id;
    private UserBean userBean;
    /**
     * Row i of goodsList is built from element i of this list, and onUploadCommentPicture relies
     * on that index match.
     */
    private List<OrderBeanNew.OrderBeansBean> goods = new ArrayList<>();
    /**
     * The picture view being picked for; a picked picture's path is its view's tag.
     */
    private ImageView picking;

    public static GoodsCommentsFragment newInstance(String orderMerchantsId) {
        Bundle args = new Bundle();
        GoodsCommentsFragment fragment = new GoodsCommentsFragment();
        args.putString("order_merchants_id", orderMerchantsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        order_merchants_id = getArguments().getString("order_merchants_id");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_goods_comments;
    }

    @Override
    public void initUI() {
        tvTitle.setText("评价");
    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getOneOrderDetail(orderMap());
    }

    @Override
    public GoodsCommentsPresenter createPresenter() {
        return new GoodsCommentsPresenter(getApp());
    }

    /**
     * Used both to fetch the order and to send the reviews, so both calls carry the same user
     * fields and order id.
     */
    private Map<String, String> orderMap() {
        Map<String, String> map = userMap();
        map.put("order_merchants_id", order_merchants_id);
        return map;
    }

    @Override
    public void onOneOrderDetail(OrderBeanNew data) {
        goods = data.getOrderBeans();
        goodsList.removeAllViews();
        for (OrderBeanNew.OrderBeansBean bean : goods) {
            // Inflated without attaching, so the row gets goodsList's layout params and is added
            // once, below.
            View row = LayoutInflater.from(context).inflate(R.layout.item_goods_comment, goodsList, false);
            Glide.with(context).load(bean.getGoods_img()).into((ImageView) row.findViewById(R.id.goods_img));
            ((TextView) row.findViewById(R.id.goods_name)).setText(bean.getGoods_name());
            ((TextView) row.findViewById(R.id.goods_norm)).setText("规格：" + bean.getSpecification_names());
            for (int id : PICTURES) {
                row.findViewById(id).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped slot because the picker's result arrives later in
                        // onActivityResult with no reference to it.
                        picking = (ImageView) v;
                        Boxing.of(new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)).withIntent(context, BoxingActivity.class).start(GoodsCommentsFragment.this, 1);
                    }
                });
            }
            goodsList.addView(row);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves the slot's tag, and so its picture, as
        // it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String path = Boxing.getResult(data).get(0).getPath();
            // Setting the tag marks the slot as picked, and picking the same slot again replaces
            // its path.
            picking.setTag(path);
            BoxingMediaLoader.getInstance().displayThumbnail(picking, path, 480, 480);
        }
    }

    @OnClick({R.id.ivLeft, R.id.submit})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ivLeft) {
            finish();
            return;
        }
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Walks rows first, then slots in PICTURES order. This order must match the pairing in
        // onUploadCommentPicture.
        for (int i = 0; i < goodsList.getChildCount(); i++) {
            for (int id : PICTURES) {
                Object path = goodsList.getChildAt(i).findViewById(id).getTag();
                if (path != null) {
                    File file = new File((String) path);
                    parts.add(MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file)));
                }
            }
        }
        if (parts.isEmpty()) {
            // With no pictures the upload is skipped and the reviews go out at once. No slot has a
            // tag, so the empty list is never indexed.
            onUploadCommentPicture(Collections.<String>emptyList());
        } else {
            parts.add(MultipartBody.Part.createFormData("uid", userBean.getMember_id()));
            parts.add(MultipartBody.Part.createFormData("token", userBean.getApp_token()));
            getPresenter().uploadCommentPicture(parts);
        }
    }

    /**
     * img: the URLs of the picked pictures, in the order of the goods and their pictures.
     */
    @Override
    public void onUploadCommentPicture(List<String> img) {
        List<GoodsCommentsBean> comments = new ArrayList<>();
        int next = 0;
        for (int i = 0; i < goods.size(); i++) {
            View row = goodsList.getChildAt(i);
            List<String> urls = new ArrayList<>();
            for (int id : PICTURES) {
                if (row.findViewById(id).getTag() != null) {
                    // Expects one URL per uploaded file, in upload order. If row 0 had slots 1 and
                    // 3 picked and row 1 had slot 2, row 0 gets img[0] and img[1] and row 1 gets
                    // img[2]. Fewer URLs than files would throw.
                    urls.add(img.get(next++));
                }
            }
            GoodsCommentsBean comment = new GoodsCommentsBean();
            comment.setGoods_id(goods.get(i).getGoods_id());
            // The rating is truncated to a whole number, so 3.5 stars is sent as "3".
            comment.setMark("" + (int) ((RatingBar) row.findViewById(R.id.comment_mark)).getRating());
            comment.setComment_desc(((EditText) row.findViewById(R.id.comment_desc)).getText().toString());
            // The URLs are joined with commas, and a row with no pictures sends an empty string.
            comment.setImg(TextUtils.join(",", urls));
            comments.add(comment);
        }
        Map<String, String> map = orderMap();
        map.put("json", new Gson().toJson(comments));
        getPresenter().comment_goods(map);
    }

    @Override
    public void onGetData(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        // The screen closes only after the server's reply. On error it stays open with the user's
        // input for another try.
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
}
