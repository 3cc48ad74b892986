/*
 * Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): an auto-turning banner of pages
 * with indicator dots, written from the app's calls.
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

/**
 * A ViewPager with one page per data item, each page made by a new Holder from the creator.
 * The dots show the first indicator drawable for the other pages and the second for the
 * current one.
 */
public class ConvenientBanner<T> extends FrameLayout {

    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager pager;
    private final LinearLayout dots;
    private CBViewHolderCreator creator;
    private List<T> data;
    private int[] indicator;
    private OnItemClickListener itemClickListener;
    private long interval;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (data != null && !data.isEmpty()) {
                // Auto-turning wraps from the last page to the first, but a swipe in this stub
                // stops at either end, unlike the library, whose pager loops by default.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            }
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
        dots = new LinearLayout(context);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots();
            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = creator.createHolder();
                View page = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, data.get(position));
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            /**
             * Every page is made again on notifyDataSetChanged, so it shows the current data.
             */
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
        return this;
    }

    /**
     * The list is kept: notifyDataSetChanged() shows what it holds then.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] drawableIds) {
        indicator = drawableIds;
        showDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        dots.requestLayout();
        return this;
    }

    public boolean isTurning() {
        return turning;
    }

    /**
     * Moves to the next page every intervalMs, after the last back to the first.
     */
    public void startTurning(long intervalMs) {
        stopTurning();
        interval = intervalMs;
        turning = true;
        postDelayed(turn, intervalMs);
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turn);
    }

    public void notifyDataSetChanged() {
        pager.getAdapter().notifyDataSetChanged();
        showDots();
    }

    private void showDots() {
        if (indicator == null) {
            return;
        }
        dots.removeAllViews();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(indicator[i == pager.getCurrentItem() ? 1 : 0]);
            dots.addView(dot);
        }
    }
}
