/*
 * onCreate runs after the parent's own setup and builds the paged tab screen. A
 * FragmentPagerAdapter asks the subclass's abstract methods for the page count, each page's
 * fragment and each page's title. The tab bar is then linked to the pager, so tapping a tab and
 * swiping a page stay in step.
 */
package com.torrato.songqi.common.activity.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torrato.songqi.deliver.R;

/**
 * Base for screens with a nav bar above a text tab bar (tabbar) and its pages (viewpager).
 * Subclasses supply the tab count, and the fragment and title for each index.
 */
public abstract class BaseTabActivity extends BaseNavActivity {
    protected ViewPager viewPager;
    protected TabLayout tabLayout;

    protected abstract int getTabCount();
    protected abstract Fragment getTabFragment(int index);
    protected abstract String getFragmentTitle(int index);

    @Override
    protected void processNavAction() {

    }

    @Override
    protected void processOtherClick(View view) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The adapter calls getItem only when the fragment manager holds no fragment for that
        // position yet, so getTabFragment should build a new fragment each time.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getTabFragment(position);
            }

            @Override
            public int getCount() {
                return getTabCount();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getFragmentTitle(position);
            }
        });

        tabLayout = (TabLayout) findViewById(R.id.tabbar);
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must come after
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.appBlueColor));
        // Unselected tabs use the light text colour; the selected tab uses the blue that also
        // colours the indicator.
        tabLayout.setTabTextColors(getResources().getColor(R.color.appTextLightColor),
                getResources().getColor(R.color.appBlueColor));
    }
}
