/*
 * Profile screen that loads the signed-in user's details through the presenter and lets the user
 * change avatar, nickname, sex and signature, or bind a WeChat or QQ account. initData sends uid
 * and token to getUser, and onGetUser fills the views. Edits arrive through onActivityResult and
 * are held in the sex, name, signature and imgs fields until the confirm button calls update. A
 * picked avatar is uploaded at once, but its returned URL reaches the profile only with the next
 * update. A successful save writes the changes into the cached UserBean and closes the screen.
 */
package com.live.tv.mvp.fragment.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.MyDataPersenter;
import com.live.tv.mvp.view.IMyDataView;
import com.live.tv.util.ImageFactory;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PersonalInfoFragment extends BaseFragment<IMyDataView, MyDataPersenter> implements IMyDataView {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_name_tittle)
    TextView tvNameTittle;
    @BindView(R.id.tv_name_content)
    TextView tvNameContent;
    @BindView(R.id.tv_phone_tittle)
    TextView tvPhoneTittle;
    @BindView(R.id.tv_phone_content)
    TextView tvPhoneContent;
    @BindView(R.id.tv_sex_tittle)
    TextView tvSexTittle;
    @BindView(R.id.tv_sex_content)
    TextView tvSexContent;
    @BindView(R.id.tv_signature_tittle)
    TextView tvSignatureTittle;
    @BindView(R.id.tv_signature_content)
    TextView tvSignatureContent;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_weixin_content)
    TextView tvWeixinContent;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_qq_content)
    TextView tvQqContent;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.all_bg)
    ConstraintLayout allBg;
    @BindView(R.id.bg_signature)
    View bgSignature;
    /**
     * Holds uid and token from initData and is reused by onBindingaccount to reload the profile
     * after a binding.
     */
    private Map<String, String>map = new HashMap();
    /**
     * Cached login from SpSingleInstance; its member id and app token go into every request this
     * screen sends.
     */
    private UserBean userBean;
    /**
     * Pending edits start empty, and update and SaveUserCenter send or apply sex, name and
     * signature only when non-empty, so untouched values keep what the server has.
     */
    private String sex = "";
    private String name = "";
    private String signature = "";
    private String path = "";
    private String imgs = "";
    private UserCenterBean userCenterBean;
    /**
     * Set by authListener from the third-party platform's login data.
     */
    private String state = "";
    private String username = "";
    private String header_img = "";
    private String openid = "";
    private String unionid = "";

    /**
     * Receives the result of a WeChat or QQ authorization started from onViewClicked and forwards
     * the platform's ids to bindingaccount.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A local map shadows the field, so binding parameters never mix into the uid and
            // token map kept for refreshing; userBean must already be loaded here.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());

            // WeChat binds as type 1 with openid and unionid; QQ binds as type 2, using the data's
            // uid as openid and an empty unionid. Any other platform leaves type unset and reuses
            // the previous openid and unionid.
            if (SHARE_MEDIA.WEIXIN == platform) {
                map.put("type", "1");
                openid = data.get("openid");
                unionid = data.get("unionid");
                state = "1";
                map.put("wx_unionid", data.get("unionid"));
            } else if (SHARE_MEDIA.QQ == platform) {
                map.put("type", "2");
                openid = data.get("uid");
                unionid = "";
                state = "2";
            }

            username = data.get("name");
            header_img = data.get("iconurl");

            map.put("openid", openid);
            // This put replaces the wx_unionid added in the WeChat branch with the same value, and
            // for QQ sends an empty one.
            map.put("wx_unionid", unionid);
            getPresenter().bindingaccount(map);
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            ToastUtils.showToast(context.getApplicationContext(), "授权失败 " + t.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast(context.getApplicationContext(), "取消授权" + platform);
        }
    };


    public static PersonalInfoFragment newIntance() {
        Bundle args = new Bundle();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_personal_info;
    }

    @Override
    public void initUI() {
        tvTitle.setText("个人资料");
    }

    /**
     * If no user is cached, getUser is still called, with an empty map.
     */
    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if(userBean!=null){
            map.put("uid",userBean.getMember_id() );
            map.put("token",userBean.getApp_token() );
        }
        getPresenter().getUser(map);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public MyDataPersenter createPresenter() {
        return new MyDataPersenter(getApp());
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

    @Override
    public void onGetUser(UserCenterBean userCenterBean) {
        // A null result leaves every view as it was.
        if (userCenterBean != null) {
            this.userCenterBean = userCenterBean;
            if (!TextUtils.isEmpty(userCenterBean.getHeader_img())) {
                Glide.with(this).load(userCenterBean.getHeader_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

            }
            if (!TextUtils.isEmpty(userCenterBean.getUsername())) {
                tvNameContent.setText(userCenterBean.getUsername());
            }
            // An empty phone shows the unbound placeholder, and only then does a tap on the phone
            // row start login in onViewClicked.
            if (TextUtils.isEmpty(userCenterBean.getPhone())) {
                tvPhoneContent.setText("未绑定");
            } else {
                tvPhoneContent.setText(userCenterBean.getPhone());
            }

            // Only sex is copied into a pending field, so a later update resends the server's sex
            // even when unchanged; values other than "1" and "2" are kept but leave the label text
            // as it was.
            if (!TextUtils.isEmpty(userCenterBean.getSex())) {
                sex =  userCenterBean.getSex();
                if(userCenterBean.getSex().equals("1")){
                    tvSexContent.setText("男");
                }else if(userCenterBean.getSex().equals("2") ){
                    tvSexContent.setText("女");
                }
            }
            tvSignatureContent.setText(userCenterBean.getSignature());
            // A non-empty openid marks the account as bound, and onViewClicked then ignores taps
            // on that row.
            if (!TextUtils.isEmpty(userCenterBean.getWx_openid())) {
                tvWeixinContent.setText("已绑定");
            }
            if (!TextUtils.isEmpty(userCenterBean.getQq_openid())) {
                tvQqContent.setText("已绑定");

            }

        }
    }



    @OnClick({2131689742, 2131689812, 2131690188, 2131690189, 2131690191, 2131690193, 2131690199, 2131690195,
            2131690197, 2131690190})
    public void onViewClicked(View view) {
        // Branches are chosen by the tapped view's id; the QQ, WeChat and phone branches act only
        // once onGetUser has stored a profile, and only while that account or phone is still
        // empty.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_ok:
                update();
                break;
            case R.id.upload_img:
                show_img();
                break;
            case R.id.tv_qq:
                if(userCenterBean!=null && TextUtils.isEmpty(userCenterBean.getQq_openid()))
                UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                break;
            case R.id.tv_phone_content:
                if(userCenterBean!=null && TextUtils.isEmpty(userCenterBean.getPhone()))
                startLogin("1");
                break;
            case R.id.tv_name_tittle:
                // The name and signature editors receive the text currently shown, which may be an
                // edit not yet saved.
                startNick(tvNameContent.getText().toString());
                break;
            case R.id.tv_sex_tittle:
                startSex();
                break;
            case R.id.tv_weixin:
                if(userCenterBean!=null && TextUtils.isEmpty(userCenterBean.getWx_openid()))
                UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.bg_signature:
                startSig(tvSignatureContent.getText().toString());
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the avatar picker started by show_img; 21, 22 and 23 read the sex,
        // USERNAME and autograph extras into the pending fields and update the labels.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    // Only the first picked item is used: an ImageMedia gives its thumbnail path,
                    // any other media its own path.
                    if(medias.get(0) instanceof ImageMedia){
                        path = ((ImageMedia)medias.get(0)).getThumbnailPath();
                    }else{
                        path = medias.get(0).getPath();


                    }
                    // The preview is set before upimg builds the upload from the same path.
                    BoxingMediaLoader.getInstance().displayThumbnail(img, path, 480, 480);

                    upimg();

                }
                break;
            case  21:
                if(resultCode == Activity.RESULT_OK){
                   sex = data.getStringExtra("sex");
                   if( sex.equals("1")){
                       tvSexContent.setText("男");
                   }else if(sex.equals("2")){
                       tvSexContent.setText("女");
                   }

                }
                break;
            case  22:
                if(resultCode == Activity.RESULT_OK){
                     name = data.getStringExtra("USERNAME");
                     tvNameContent.setText(name+"");


                }
                break;

            case  23:
                if(resultCode == Activity.RESULT_OK){
                       signature = data.getStringExtra("autograph");
                       tvSignatureContent.setText(signature);

                }
                break;
            default:
                break;
        }
    }
    /**
     * Opens the Boxing single-image picker with cropping; without a cache directory, it shows a
     * storage toast and returns.
     */
    protected void show_img() {
        String cachePath = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(cachePath)) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }
        // The crop output goes to a file named after the current millisecond, as
        // <cachePath>/<millis>.jpg, so each pick writes a new file.
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cachePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();

        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image).setIsShowRoportion(1f);
        // Request code 1 routes the result to the first case of onActivityResult.
        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start(this, 1);
    }

    /**
     * Sends the pending edits with uid and token; userBean must be non-null. header_img is always
     * included, as an empty string when no avatar was uploaded.
     */
    private void update(){
        HashMap<String,String>map =new HashMap<>();
        map.put("uid",userBean.getMember_id());
        map.put("token",userBean.getApp_token());

        if(!TextUtils.isEmpty(sex)){
            map.put("sex",sex);
        }
        if(!TextUtils.isEmpty(signature)){
            map.put("signature",signature);
        }
        if(!TextUtils.isEmpty(name)){
            map.put("username",name);
        }
        map.put("header_img",imgs );
        getPresenter().SaveUser(map);

    }


    /**
     * Passes the picked path through ImageFactory with 480 by 480 and stores the bitmap as a new
     * jpg in the external cache, then posts that file with uid and token as a multipart form.
     */
    private void upimg(){
        String outFilePath = new File(context.getExternalCacheDir(), System.currentTimeMillis()+".jpg").getPath();
        ImageFactory imageFactory = new ImageFactory();
        Bitmap bitmap = imageFactory.ratio(path,480,480);
        try {
            imageFactory.storeImage(bitmap, outFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (null != bitmap)
                bitmap.recycle();
        }
        // If storeImage threw, the trace is printed and the file is still built from outFilePath.
        File file = new File(outFilePath);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

// MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", userBean.getMember_id())
                .addFormDataPart("token", userBean.getApp_token())
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("image/*"), file))
                .build();

        getPresenter().upimg(requestBody );

    }

    /**
     * Applies the same non-empty checks as update so the cached UserBean matches what was sent,
     * saves it under the "userbean" key and in the singleton, then closes the screen.
     */
    @Override
    public void SaveUserCenter(String msg) {
        if(!TextUtils.isEmpty(sex)){
            userBean.setSex(sex);
        }
        if(!TextUtils.isEmpty(signature)){
            userBean.setSignature(signature);
        }
        if(!TextUtils.isEmpty(name)){
            userBean.setUsername(name);
        }
        SPUtils.saveObJ1(context,"userbean",userBean);

        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        finish();


    }

    @Override
    public void SaveImg(String msg) {

    }

    @Override
    public void onImg(List<String> urls) {
            // Keeps only the first returned URL; it is sent as header_img by the next update.
            imgs = urls.get(0);

    }

    @Override
    public void onBindingaccount(String data) {
        // Shows the server message, then reloads the profile with the stored uid and token so the
        // bound label appears.
        ToastUtils.showToast(context.getApplicationContext(),data);
        getPresenter().getUser(map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds this class's annotated views against the root that the base class returns; the
        // Unbinder is kept so onDestroyView can release them.
        View rootView= super.onCreateView(inflater, container, savedInstanceState);
        unbinder1= ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView clears the view references once the view is gone.
        unbinder1.unbind();
    }
}
