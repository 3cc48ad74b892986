package com.live.tv.mvp.base;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.tv.R;
import com.live.tv.bean.Banner;
import com.live.tv.bean.UserBean;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.List;

/**
 * A main tab with a turning banner (R.id.convenientBanner in its layout). A tapped page opens
 * what the banner of LiveClassFragment opens for the same b_type.
 */
public abstract class BannerFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment<V, P> {
    @BindView(R.id.convenientBanner)
    ConvenientBanner<Banner> convenientBanner;

    private List<Banner> listBanner = new ArrayList<>();

    /**
     * Called from the tab's onGetBanner: list replaces the pages.
     */
    public void setBanner(List<Banner> list) {
        toSetList(listBanner, list, false);
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder<Banner> createHolder() {
                return new ImageHolder();
            }
        }, listBanner)
                .setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        convenientBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                clickBannerItem(listBanner.get(position));
            }
        });
        if (!convenientBanner.isTurning())
            convenientBanner.startTurning(4000);
        convenientBanner.notifyDataSetChanged();
    }

    public class ImageHolder implements Holder<Banner> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void UpdateUI(Context context, final int position, Banner data) {
            Glide.with(context)
                    .load(data.getB_img())
                    .placeholder(R.mipmap.live_default)
                    .error(R.mipmap.live_default)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

    // b_type: 2 web page, 3 goods class, 4 shop, 5 goods, 6 web page with the user's uid and token
    private void clickBannerItem(Banner bannerBean) {
        switch (bannerBean.getB_type()) {
            case "2": {
                startWeb(bannerBean.getTitle(), bannerBean.getJump(), "0");
                break;
            }
            case "3": {
                startGoodsClass(bannerBean.getJump(), bannerBean.getTitle(), bannerBean.getB_img());
                break;
            }
            case "4": {
                startShop(bannerBean.getJump());
                break;
            }
            case "5": {
                startGoodsInfo(bannerBean.getJump());
                break;
            }
            case "6": {
                String jump = bannerBean.getJump();
                int queryIndex = jump.indexOf("?");
                // drop any existing query before appending the user credentials
                String url = queryIndex >= 0 ? jump.substring(0, queryIndex) : jump;
                UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
                if (userBean != null)
                    url += "?uid=" + userBean.getMember_id() + "&token=" + userBean.getApp_token();
                startWeb(bannerBean.getTitle(), url, "0");
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!convenientBanner.isTurning()) {
            convenientBanner.startTurning(4000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }
}
