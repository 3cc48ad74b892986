package com.live.tv.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.live.tv.R;

import java.util.List;

/**
 * Pages in a ViewPager under a row of tabs, one tab a page: a tap on a tab shows its page, and
 * the tab of the page shown is red. All pages are kept, so each loads once.
 */
public class TabPages {

    public static void show(FragmentManager fragmentManager, final ViewPager pager, final List<TextView> tabs,
                            final Fragment... pages) {
        pager.setOffscreenPageLimit(pages.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(tabs, position);
            }
        });
        for (int i = 0; i < tabs.size(); i++) {
            final int page = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(page);
                }
            });
        }
        select(tabs, 0);
    }

    private static void select(List<TextView> tabs, int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setTextColor(tabs.get(i).getResources().getColor(i == position ? R.color.colorPrimary : R.color.tx_a));
        }
    }
}
