/*
 * Opens a full-screen ViewPager built in code, with a black background and one Glide-loaded
 * ImageView per page. The adapter creates each page's view on demand and removes it when the pager
 * drops it. The extras decide which picture shows first.
 */
package com.live.tv.mvp.fragment.image;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.live.tv.R;

import java.util.List;

/**
 * Pictures full screen, one a page: the addresses in "imagelist", starting at "position"; a tap
 * closes it. The comments give position as an int, the shop's licence as the String "0".
 */
public class ShowPictureActivity extends Activity {

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must be in the intent, because getCount reads its size without a null check.
        final List<String> imagelist = (List<String>) getIntent().getSerializableExtra("imagelist");
        ViewPager viewPager = new ViewPager(this);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imagelist.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowPictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(ShowPictureActivity.this).load(imagelist.get(position)).placeholder(R.drawable.moren).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The new view must be added to the container here, and destroyItem takes it off
                // again.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // String.valueOf turns either an Integer or a String extra into text before parsing, so 2
        // and "2" both open the third picture. A missing extra becomes "null", and parseInt
        // throws.
        viewPager.setCurrentItem(Integer.parseInt(String.valueOf(getIntent().getExtras().get("position"))));
        setContentView(viewPager);
    }
}
