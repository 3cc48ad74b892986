/*
 * Step one's eight fields arrive as arguments and, with the user's uid and token, seed the map
 * that sub_material later sends. Each picture tap records which key is being filled and opens the
 * single-image picker. The chosen picture is then shown, shrunk to a cache file and uploaded, and
 * the uploaded URL joins the map under that key. A successful submission leads to the deposit, and
 * the payment screen's answer closes this step and opens the state page.
 */
package com.live.tv.mvp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.util.ImageFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 商家入驻第二步
 * Shows step one's data, uploads the licence and both sides of the ID card as they are picked,
 * sends the lot with sub_material, then asks for the deposit; paid or not, the state page
 * follows.
 */
public class MyDataTwoFragment extends MaterialFragment {

    /**
     * Step one's fields under the keys message_authentication took them by.
     */
    private static final String[] KEYS = {"contact_name", "contact_mobile", "merchants_name", "merchants_address",
            "business_number", "merchants_province", "merchants_city", "merchants_country"};

    /**
     * What sub_material sends; the pictures' URLs join it as their uploads come back.
     */
    private Map<String, String> map;
    /**
     * The key of the picture being picked and uploaded.
     */
    private String picture;

    public static MyDataTwoFragment newInstance(String name, String phone, String shopName, String address,
                                                String businessNumber, String province, String city, String country) {
        Bundle args = new Bundle();
        // values must stay in KEYS order, since values[i] is stored under KEYS[i]: name goes under
        // contact_name and country under merchants_country. initData and showData read them back
        // in that same order.
        String[] values = {name, phone, shopName, address, businessNumber, province, city, country};
        for (int i = 0; i < KEYS.length; i++) {
            args.putString(KEYS[i], values[i]);
        }
        MyDataTwoFragment fragment = new MyDataTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        super.initUI();
        btnOk.setText("提交");
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // The map starts from userMap, so uid and token (absent when no user is logged in) travel
        // with the fields; it is built anew each time initData runs.
        map = userMap();
        for (String key : KEYS) {
            map.put(key, args.getString(key));
        }
        showData(map.get(KEYS[0]), map.get(KEYS[1]), map.get(KEYS[2]), map.get(KEYS[3]), map.get(KEYS[4]),
                map.get(KEYS[5]), map.get(KEYS[6]), map.get(KEYS[7]));
    }

    @OnClick({R.id.business_img, R.id.idcard_front, R.id.idcard_back, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.business_img:
                pick("business_img");
                break;
            case R.id.idcard_front:
                pick("idcard_front");
                break;
            case R.id.idcard_back:
                pick("idcard_back");
                break;
            case R.id.btn_ok:
                // The server names a missing licence.
                getPresenter().sub_material(map);
                break;
        }
    }

    private void pick(String key) {
        // picture must be set before the picker starts, because both the picker's result and the
        // upload's reply use it to know which picture they belong to. Request code 1 is the one
        // onActivityResult checks.
        picture = key;
        BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(config).withIntent(context, BoxingActivity.class).start(this, 1);
    }

    /**
     * Request code 1 is the picker: the picture shows in its place and is shrunk and uploaded.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String path = Boxing.getResult(data).get(0).getPath();
            // Any key other than the first two falls through to the back of the ID card.
            ImageView view = "business_img".equals(picture) ? businessImg
                    : "idcard_front".equals(picture) ? idcardFront : idcardBack;
            BoxingMediaLoader.getInstance().displayThumbnail(view, path, 480, 480);
            upimg(path);
        }
    }

    private void upimg(String path) {
        // Each upload gets a new file in the external cache, named by the current time in
        // milliseconds.
        File file = new File(context.getExternalCacheDir(), System.currentTimeMillis() + ".jpg");
        ImageFactory imageFactory = new ImageFactory();
        // The picture is scaled with ratio to 480 by 480, the size the thumbnail uses, before it
        // is written to that file.
        Bitmap bitmap = imageFactory.ratio(path, 480, 480);
        try {
            imageFactory.storeImage(bitmap, file.getPath());
        } catch (FileNotFoundException e) {
            // A failed write is only logged; the request below is still built and sent with the
            // file.
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not the write worked, since only the file is used
            // after this point.
            bitmap.recycle();
        }
        // uid and token are taken from the map, so they are the ones read in initData.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("uid", map.get("uid"))
                .addFormDataPart("token", map.get("token"))
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build();
        getPresenter().upimg(requestBody);
    }

    @Override
    public void onImg(List<String> imgs) {
        // Only the first URL of the reply is kept, under the key of the picture picked most
        // recently.
        map.put(picture, imgs.get(0));
    }

    /**
     * The material is in and under review: now the deposit.
     */
    @Override
    public void SaveUserCenter(String msg) {
        ToastUtils.showToast(context.getApplicationContext(), msg);
        // The deposit is asked for right after the success message, and the payment screen's
        // answer then goes to onDepositResult.
        payDeposit();
    }

    @Override
    protected void onDepositResult() {
        // The state page opens in a new ContentActivity and this one closes, so going back does
        // not return to a form already submitted.
        startMyDataThreeFragment();
        finish();
    }
}
