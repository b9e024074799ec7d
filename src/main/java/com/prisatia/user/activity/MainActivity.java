/*
 * Hosts the three main pages in a ViewPager with a row of tab labels. The fragment array, the tab
 * array and the adapter share one index order: 0 is borrow, 1 is mall and 2 is my. A tab click
 * moves the pager, and the page change listener then updates the selected tab, so both paths end
 * in selectTab. A static helper also sizes a ListView to fit all of its rows.
 */
package com.prisatia.user.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.fragment.BorrowFragment;
import com.prisatia.user.fragment.MallFragment;
import com.prisatia.user.fragment.MyFragment;

/**
 * 首页：借款、商城、我的三个页签
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager vp_main;
    private TextView[] tabs;
    /**
     * Each fragment is created once with the activity, and the adapter always returns these same
     * instances.
     */
    private final Fragment[] fragments = {new BorrowFragment(), new MallFragment(), new MyFragment()};

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        vp_main = (ViewPager) findViewById(R.id.vp_main);
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_borrow), (TextView) findViewById(R.id.tv_tab_mall),
                (TextView) findViewById(R.id.tv_tab_my)};
        // 三个页签都常驻，切换页签时各页面已创建
        vp_main.setOffscreenPageLimit(fragments.length - 1);
        vp_main.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // Marks the first tab at start, matching the page the adapter opens on.
        selectTab(0);
    }

    @Override
    protected void setListensers() {
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        vp_main.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                // Passing false switches pages without the scroll animation.
                vp_main.setCurrentItem(i, false);
            }
        }
    }

    private void selectTab(int position) {
        // Exactly one tab ends up selected; a position outside 0 to 2 would clear them all.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
        }
    }

    /**
     * 按所有条目的高度设置 ListView 的高度，使其在 ScrollView 中完整显示
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            // UNSPECIFIED lets each row take its natural height instead of being clamped.
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. Three rows of 100 px with a 2 px divider give 300 + 2 ×
        // 2 = 304. An empty adapter gives 0, because Math.max stops the divider count at zero.
        params.height = totalHeight + listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        listView.setLayoutParams(params);
    }
}
