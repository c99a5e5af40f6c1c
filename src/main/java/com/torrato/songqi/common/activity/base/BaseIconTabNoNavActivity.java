/*
 * Builds a tabbed screen without a navigation bar: a pager of fragments supplied by a subclass,
 * under a tab strip whose tabs use a custom icon, title and badge view. onCreate sets the content
 * view, binds ButterKnife and calls initEnviroment. It then fills the pager adapter from
 * getTabCount, getTabFragment and getFragmentTitle, links the TabLayout and sets the custom tab
 * views. Badge views are stored in mapBadge by tab index so that setBadge can update them later.
 * The TabLayout listener drives processTabSelected, which tints the title and icon with the two
 * colours loaded in onCreate.
 */
package com.torrato.songqi.common.activity.base;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.torrato.songqi.deliver.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class BaseIconTabNoNavActivity extends BaseActivity {
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    protected ViewPager viewPager;
    protected TabLayout tabLayout;
    private int colorSelected;
    private int colorNormal;
    /**
     * Maps a tab index to that tab's badge view; only tabs whose inflated view contains R.id.badge
     * get an entry.
     */
    private HashMap<Integer, TextView> mapBadge = new HashMap<Integer, TextView>();
    protected abstract int getLayoutId();
    protected abstract void initEnviroment();
    protected abstract int getTabIcon(int index);
    protected abstract Fragment getTabFragment(int index);
    protected abstract String getFragmentTitle(int index);
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);

        // Runs before the pager is built, so any state it prepares is ready for getTabCount,
        // getTabFragment, getFragmentTitle and getTabIcon.
        initEnviroment();

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout)findViewById(R.id.tabbar);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.appBlueColor));


        colorNormal = getResources().getColor(R.color.appTextLightColor);
        colorSelected = getResources().getColor(R.color.appBlueColor);
        tabLayout.setTabTextColors(colorNormal,colorSelected);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tap on a tab moves the pager to that page; the tab left behind gets
                // onTabUnselected and is painted in the normal colour.
                viewPager.setCurrentItem(tab.getPosition());
                processTabSelected(tab,true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                processTabSelected(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        for (int i = 0; i < getTabCount(); i ++) {
            View viewTab = getLayoutInflater().inflate(R.layout.tab_custom_home, null);

            ImageView iconN = (ImageView) viewTab.findViewById(android.support.v4.R.id.icon);
            iconN.setImageResource(getTabIcon(i));

            TextView lblTitleN = (TextView) viewTab.findViewById(android.support.v4.R.id.title);

            TextView lblBadge = (TextView) viewTab.findViewById(R.id.badge);
            if (lblBadge != null) {
                lblBadge.setText("0");
                // INVISIBLE hides the zero badge but keeps its space in the tab layout, so the
                // title and icon do not shift when the badge appears.
                lblBadge.setVisibility(View.INVISIBLE);

                mapBadge.put(i, lblBadge);
            }

            lblTitleN.setText(getFragmentTitle(i));

            tabLayout.getTabAt(i).setCustomView(viewTab);
        }

        // Must follow the loop, because processTabSelected reads each tab's custom view; it paints
        // tab 0 selected and every other tab normal.
        setSelectTab(0);
    }
    /**
     * number is the tab index, and an index without a badge is ignored. The text is always
     * updated, but amounts below 1 are hidden: setBadge(1, 3) shows 3 on tab 1, while setBadge(1,
     * 0) sets the text to 0 and hides it.
     */
    protected void setBadge(int number,int amount) {
        TextView lblBadge = mapBadge.get(number);
        if (lblBadge == null) { return; }

        lblBadge.setText(String.valueOf(amount));

        if (amount < 1) {
            lblBadge.setVisibility(View.INVISIBLE);
        }
        else {
            lblBadge.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Null or empty text only hides the badge and leaves its earlier text in place; any other
     * string, such as 99+, is shown exactly as given.
     */
    protected void setBadge(int number,String badgeNumber) {
        TextView lblBadge = mapBadge.get(number);
        if (lblBadge == null) { return; }
        if ((badgeNumber == null) || (badgeNumber.length() < 1)) {
            lblBadge.setVisibility(View.INVISIBLE);
        }
        else {
            lblBadge.setText(badgeNumber);
            lblBadge.setVisibility(View.VISIBLE);
        }
    }
    protected abstract int getTabCount();
    /**
     * This is protected, so a subclass can change how selection is shown; SRC_IN tints every
     * opaque pixel of the icon with the chosen colour.
     */
    protected void processTabSelected(TabLayout.Tab tab,boolean isSelected) {
        View viewTab = tab.getCustomView();
        ImageView iconN = (ImageView) viewTab.findViewById(android.support.v4.R.id.icon);
        TextView lblTitleN = (TextView) viewTab.findViewById(android.support.v4.R.id.title);

        if (isSelected) {
            lblTitleN.setTextColor(colorSelected);
            iconN.setColorFilter(colorSelected, PorterDuff.Mode.SRC_IN);
        }
        else {
            lblTitleN.setTextColor(colorNormal);
            iconN.setColorFilter(colorNormal, PorterDuff.Mode.SRC_IN);
        }
    }
    /**
     * Recolours tabs without moving the pager; an index outside 0 to getTabCount()-1 leaves every
     * tab in the normal colours.
     */
    protected void setSelectTab(int index) {
        for (int i = 0; i < getTabCount(); i++) {
            if(i == index) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                processTabSelected(tab,true);
            }
            else {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                processTabSelected(tab,false);
            }
        }
    }
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        int tabCount = getTabCount();
        // Fragments are added in index order, so pager position i, tab i and mapBadge key i all
        // refer to the same entry.
        for (int i = 0; i < tabCount; i ++) {
            adapter.addFrag(getTabFragment(i), getFragmentTitle(i));
        }
        viewPager.setAdapter(adapter);
    }
}
