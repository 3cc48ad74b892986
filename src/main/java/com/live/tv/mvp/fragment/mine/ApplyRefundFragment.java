/*
 * Collects a refund or return request for one item of a merchant order and submits it through
 * ApplyRefundPresenter. initData asks the presenter for the refund reasons and the order detail,
 * and the view callbacks fill the form from the replies. Clicks then adjust the quantity, the
 * refund type, the reason and up to three proof images. On submit, each chosen image is compressed
 * and uploaded in its own request, and onImg sends refundMap once the last upload has replied;
 * with no images, refundMap is sent at once. refundMap is shared state that initData, the radio
 * listener, the detail callback and the submit click each add keys to.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.OrderBeanNew;
import com.live.tv.bean.OrderRefundReasonBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.ApplyRefundPresenter;
import com.live.tv.mvp.view.mine.IApplyRefundView;
import com.live.tv.util.ImageFactory;
import com.live.tv.util.MyTextViewUitl;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.ERROEDialogFragment;
import com.live.tv.view.RefundReasonDialogFragment;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApplyRefundFragment extends BaseFragment<IApplyRefundView, ApplyRefundPresenter> implements IApplyRefundView {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    Unbinder unbinder;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_specifications)
    TextView goodsSpecifications;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.reduction)
    TextView reduction;
    @BindView(R.id.refund_number)
    TextView refundNumber;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.refund_amount)
    TextView refundAmount;
    @BindView(R.id.refundamount_con)
    TextView refundamountCon;
    @BindView(R.id.no_received_goods)
    RadioButton noReceivedGoods;
    @BindView(R.id.yes_received_goods)
    RadioButton yesReceivedGoods;
    @BindView(R.id.separated)
    ImageView separated;
    @BindView(R.id.refund_way)
    TextView refundWay;
    @BindView(R.id.refund_way_con)
    TextView refundWayCon;
    @BindView(R.id.refund_instructions)
    TextView refundInstructions;
    @BindView(R.id.refund_instructions_con)
    EditText refundInstructionsCon;
    @BindView(R.id.up_credentials)
    TextView upCredentials;
    @BindView(R.id.credentials_1)
    ImageView credentials1;
    @BindView(R.id.credentials_2)
    ImageView credentials2;
    @BindView(R.id.credentials_3)
    ImageView credentials3;
    @BindView(R.id.apply_refund)
    TextView applyRefund;
    @BindView(R.id.tui_kuan)
    TextView tuiKuan;
    @BindView(R.id.tui_huo)
    TextView tuiHuo;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Reason picked in the reason dialog; submit is refused while it is still null.
     */
    private OrderRefundReasonBean reason;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    /**
     * map carries the order-detail query; refundMap collects every field of the refund submission
     * and is sent as-is.
     */
    private Map<String, String> map = new HashMap<>();
    private Map<String, String> refundMap = new HashMap<>();
    /**
     * Number of upload replies received in the current submit round, compared against paths.size()
     * to know when all images are in.
     */
    private int uploadedImgs = 0;
    /**
     * Uploaded image URLs joined with commas, built up one reply at a time in onImg.
     */
    private String refund_img = "";
    private String path = "";
    /**
     * Local paths of the filled image slots for the current submit, rebuilt on every submit from
     * img1, img2 and img3.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * One local image path per proof slot, in the same order as credentials1 to credentials3; an
     * empty string means the slot has no image.
     */
    private String img1 = "", img2 = "", img3 = "";
    @BindView(R.id.refund_type)
    TextView refundType;

    /**
     * Slot ("1", "2" or "3") that the picker was opened for, read back in onActivityResult to
     * decide which image and path to set.
     */
    private String type;
    /**
     * Purchased quantity of the item and the upper bound for goodsNumber, which starts equal to it
     * and can go down to 1.
     */
    private int maxgoodsNumber;
    private int goodsNumber;
    private double goodsPrice;
    private List<OrderRefundReasonBean> reasonData;
    private ERROEDialogFragment dialogFragment;

    private String refund_order_id, goods_id, state;
    private UserBean userBean;

    public ApplyRefundFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the three ids in the argument bundle, which onCreate reads back. The fragment has to
     * be built through here, since onCreate calls getArguments() without a null check.
     */
    public static ApplyRefundFragment newIntance(String refund_order_id, String goods_id, String state) {
        Bundle args = new Bundle();
        ApplyRefundFragment fragment = new ApplyRefundFragment();
        args.putString("refund_order_id", refund_order_id);
        args.putString("goods_id", goods_id);
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refund_order_id = getArguments().getString("refund_order_id");
        goods_id = getArguments().getString("goods_id");
        state = getArguments().getString("state");
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_apply_refund;
    }

    @Override
    public void initUI() {
        tvTitle.setText("申请退款");
        parentview.setVisibility(View.VISIBLE);
        // The overlay made visible here covers the form until onOneOrderDetail hides it.
        MyTextViewUitl.setText(refundWay, new String[]{"退款/货原因", "(必填)"}, new String[]{"#333333", "#FF0000"});
        // The listener is registered before the default is checked, so the setChecked call below
        // already writes refund_type "1" into refundMap.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.no_received_goods:
                        //退款
                        refundMap.put("refund_type", "1");
                        break;
                    case R.id.yes_received_goods:
                        //退货
                        refundMap.put("refund_type", "2");
                        break;
                }
            }
        });
        //默认为仅退款
        noReceivedGoods.setChecked(true);
        dialogFragment = new ERROEDialogFragment();
    }

    /**
     * The isAdded check keeps a second submit from showing the same dialog instance again while it
     * is still up.
     */
    private void showerrordialog() {
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }

    private void hiederrordialog() {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public void initData() {
        // userBean may be null; the uid and token are then left out of both maps. upimg, however,
        // reads userBean without a check.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        getPresenter().getOrderRefundReason();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
            refundMap.put("uid", userBean.getMember_id());
            refundMap.put("token", userBean.getApp_token());
        }
        // The detail query uses refund_order_id as order_merchants_id, and the reply is handled in
        // onOneOrderDetail.
        map.put("order_merchants_id", refund_order_id);
        getPresenter().getOneOrderDetail(map);
    }

    @Override
    public ApplyRefundPresenter createPresenter() {
        return new ApplyRefundPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        hiederrordialog();
        // Closes the dialog opened on submit before showing the error text. Failed uploads also
        // end up here through onimgError.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @Override
    public void onOneOrderDetail(OrderBeanNew data) {
        parentview.setVisibility(View.GONE);
        for (OrderBeanNew.OrderBeansBean bean : data.getOrderBeans()) {
            // Only the order line whose order_goods_id equals goods_id fills the form, and the
            // loop stops at the first match. If no line matches, the fields stay blank,
            // maxgoodsNumber stays 0, and the order keys are never written to refundMap.
            if (!goods_id.equals(bean.getOrder_goods_id())) continue;
            refundMap.put("order_goods_id", bean.getOrder_goods_id());
            refundMap.put("order_merchants_id", data.getOrder_merchants_id());
            goodsName.setText(bean.getGoods_name());
            goodsSpecifications.setText("规格: " + bean.getSpecification_names());
            amount.setText("¥ " + bean.getSpecification_price());
            refundNumber.setText(bean.getGoods_num());
            // goods_num and specification_price are parsed directly, so a non-numeric value throws
            // a NumberFormatException here.
            maxgoodsNumber = Integer.parseInt(bean.getGoods_num());
            goodsNumber = maxgoodsNumber;
            goodsPrice = Double.parseDouble(bean.getSpecification_price());
            Glide.with(context).load(bean.getSpecification_img()).into(goodsImg);
            // Refund amount is unit price times quantity, to the cent, e.g. 12.5 × 2 shows "25.00".
            refundamountCon.setText(String.format(Locale.US, "%.2f", goodsPrice * goodsNumber));
            break;
        }
    }

    @Override
    public void onOrderRefundReason(List<OrderRefundReasonBean> data) {
        // Kept for showReason; until this arrives, or if it is empty, the reason dialog does not
        // open.
        this.reasonData = data;
    }

    @Override
    public void onImg(List<String> data) {
        uploadedImgs++;
        // Only the first URL of each reply is used, and replies are appended in the order they
        // arrive. For example, two uploads returning "a" and then "b" build "a,b," and the
        // substring below trims it to "a,b" before submitting.
        refund_img += data.get(0) + ",";
        if (uploadedImgs == paths.size()) {
            refund_img = refund_img.substring(0, refund_img.length() - 1);
            refundMap.put("refund_img", refund_img);
            getPresenter().apply_refund(refundMap);
        }
    }

    /**
     * After a failed upload the counter is reset, so this round never reaches paths.size() and no
     * refund is sent; the error is shown and the next submit starts a new round.
     */
    @Override
    public void onimgError(Throwable e) {
        uploadedImgs = 0;
        refund_img = "";
        onError(e);
    }

    @Override
    public void onApplyRefund(String data) {
        // Shows the server's reply text and closes the page; this is the only success path after
        // submit.
        ToastUtils.showToast(context.getApplicationContext(), data);
        finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView, so the bound views must not be
        // used after this.
        unbinder.unbind();
    }

    @OnClick({R.id.add, R.id.ivLeft, R.id.apply_refund, R.id.reduction,
            R.id.tui_kuan, R.id.tui_huo, R.id.refund_way_con, R.id.credentials_1, R.id.credentials_2, R.id.credentials_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add://增加个数
                // Quantity stays within 1..maxgoodsNumber. For example, with 3 purchased and
                // goodsNumber at 3, add only shows a toast, and each step recomputes the amount
                // from goodsPrice.
                if (goodsNumber < maxgoodsNumber) {
                    goodsNumber++;
                    refundNumber.setText("" + goodsNumber);
                    refundamountCon.setText(String.format(Locale.US, "%.2f", goodsPrice * goodsNumber));
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "不能大于购买数量");
                }
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.apply_refund://申请提交
                if (reason == null) {
                    ToastUtils.showToast(context.getApplicationContext(), "请选择退款原因");
                    return;
                }
                // refund_reason, refund_desc and refund_count are read from the form at click
                // time, so edits made after an earlier failed submit are picked up.
                refundMap.put("refund_reason", reason.getReason_name());
                String con = refundInstructionsCon.getText() + "";
                refundMap.put("refund_desc", con);
                refundMap.put("refund_count", goodsNumber + "");
                // start a fresh upload round so a repeated submit does not duplicate images
                paths.clear();
                uploadedImgs = 0;
                refund_img = "";
                // Filled slots are added in slot order, so any combination of one to three images
                // gives paths.size() between 1 and 3.
                if (!TextUtils.isEmpty(img1)) {
                    paths.add(img1);
                }
                if (!TextUtils.isEmpty(img2)) {
                    paths.add(img2);
                }
                if (!TextUtils.isEmpty(img3)) {
                    paths.add(img3);
                }
                // The dialog stays up until onError hides it or onApplyRefund closes the page.
                showerrordialog();
                if (paths.size() > 0) {
                    upimg();
                } else {
                    refundMap.put("refund_img", "");
                    getPresenter().apply_refund(refundMap);
                }
                break;
            case R.id.reduction://减少个数
                // A reduction at 1 is refused, so refund_count is never below 1 once the detail
                // has loaded.
                if (goodsNumber > 1) {
                    goodsNumber--;
                    refundNumber.setText("" + goodsNumber);
                    refundamountCon.setText(String.format(Locale.US, "%.2f", goodsPrice * goodsNumber));
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "数量不能小于1");
                }
                break;
            case R.id.tui_kuan://退款
                // Checking a radio button here runs the group listener, which updates refund_type
                // in refundMap.
                noReceivedGoods.setChecked(true);
                break;
            case R.id.tui_huo://退货
                yesReceivedGoods.setChecked(true);
                break;
            case R.id.refund_way_con://选择退款原因
                showReason();
                break;
            case R.id.credentials_1:
                type = "1";
                show_img();
                break;
            case R.id.credentials_2:
                type = "2";
                show_img();
                break;
            case R.id.credentials_3:
                type = "3";
                show_img();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 is the one passed to start() in show_img.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    List<BaseMedia> medias = Boxing.getResult(data);
                    // For an ImageMedia the thumbnail path is kept instead of the media path, and
                    // that path is what upimg later compresses.
                    if (medias.get(0) instanceof ImageMedia) {
                        path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                    } else {
                        path = medias.get(0).getPath();
                    }
                    // If type matches none of the three slots, the path is stored in path only and
                    // no slot changes.
                    switch (type) {
                        case "1":
                            img1 = path;
                            BoxingMediaLoader.getInstance().displayThumbnail(credentials1, path, 480, 480);
                            break;
                        case "2":
                            img2 = path;
                            BoxingMediaLoader.getInstance().displayThumbnail(credentials2, path, 480, 480);
                            break;
                        case "3":
                            img3 = path;
                            BoxingMediaLoader.getInstance().displayThumbnail(credentials3, path, 480, 480);
                            break;
                    }
                }
                break;
        }
    }

    protected void show_img() {
        // An empty cache directory stops the picker, and only a toast is shown.
        String cachePath = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(cachePath)) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.boxing_storage_deny);
        } else {
            Uri destUri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(cachePath)
                    .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                    .build();
            // Single-image mode with a crop option, so each pick returns one cropped image for the
            // current slot.
            BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new
                    BoxingCropOption(destUri)).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
            // The result comes back to this fragment's onActivityResult with request code 1.
            Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start(this, 1);
        }
    }

    private void upimg() {
        // Sends one upload request per path without waiting for earlier ones; onImg counts the
        // replies to decide when the round is done.
        for (String path : paths) {
            // 生成压缩图片
            String outFilePath = new File(context.getExternalCacheDir(), System.nanoTime() + ".jpg").getPath();
            ImageFactory imageFactory = new ImageFactory();
            // Scales the source image with a 480 by 480 bound before it is stored and uploaded.
            Bitmap bitmap = imageFactory.ratio(path, 480, 480);
            try {
                // If storing fails, the exception is printed and the loop still builds a request
                // from outFilePath. The bitmap is recycled in every case.
                imageFactory.storeImage(bitmap, outFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            File _file = new File(outFilePath);
            okhttp3.RequestBody requestFile = okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), _file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", _file.getName(), requestFile);
            // The request is a form with the uid and token fields plus the compressed file under
            // the "file" part. userBean must be non-null here.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("uid", userBean.getMember_id())
                    .addFormDataPart("token", userBean.getApp_token())
                    .addFormDataPart("file", _file.getName(), okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), _file))
                    .build();
            getPresenter().upimg(requestBody);
        }
    }

    /**
     * The dialog opens only after onOrderRefundReason has delivered a non-empty list. Picking an
     * entry sets reason, which submit checks, and shows its name.
     */
    private void showReason() {
        if (reasonData != null && reasonData.size() > 0) {
            RefundReasonDialogFragment dialogFragment = new RefundReasonDialogFragment(context);
            dialogFragment.setList(reasonData).setTitle("选择退货/款原因")
                    .setOnClickListener(new RefundReasonDialogFragment.onClickListener() {
                        @Override
                        public void onclick(OrderRefundReasonBean bean) {
                            reason = bean;
                            refundWayCon.setText(bean.getReason_name());
                        }
                    })
                    .show(getFragmentManager(), getClass().getName());
        }
    }

}
