package com.live.tv.mvp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioGroup;

import com.live.tv.R;
import com.live.tv.mvp.fragment.car.CarHomeFragment;
import com.live.tv.mvp.fragment.goods.GoodsHomeFragment;
import com.live.tv.mvp.fragment.home.HomeClassFragment;
import com.live.tv.mvp.fragment.mine.MineHomeFragment;
import com.live.tv.mvp.fragment.play.LiveHomeFragment;

/**
 * The launcher: a bottom bar of five tabs, home, live, mall, cart and mine. A tab's fragment is
 * made the first time it is picked; after that it is only hidden and shown again.
 */
public class MainActivity extends AppCompatActivity {
    private final Fragment[] tabs = new Fragment[5];
    private int current = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final RadioGroup bar = (RadioGroup) findViewById(R.id.main_tabs);
        bar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        if (savedInstanceState != null) {
            // a recreated activity gets back the tabs it had; the one shown stays current
            for (int i = 0; i < tabs.length; i++) {
                tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
                if (tabs[i] != null && !tabs[i].isHidden()) {
                    current = i;
                }
            }
        }
        bar.check(R.id.tab_home);
    }

    private void showTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = newTab(index);
            transaction.add(R.id.main_content, tabs[index], "tab" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        current = index;
    }

    // in the order of the buttons of the bar
    private Fragment newTab(int index) {
        switch (index) {
            case 0:
                return HomeClassFragment.newInstance();
            case 1:
                return LiveHomeFragment.newInstance();
            case 2:
                return GoodsHomeFragment.newInstance();
            case 3:
                // without "1": no back arrow
                return CarHomeFragment.newInstance();
            default:
                return MineHomeFragment.newInstance();
        }
    }
}
