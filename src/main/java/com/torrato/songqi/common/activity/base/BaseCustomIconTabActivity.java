/*
 * Builds a screen with a navigation bar above a tab strip and a swipeable pager. Each tab shows an
 * inflated icon-and-title view that is tinted to mark which tab is selected. A subclass supplies
 * the tab count and, for each index, the fragment, title and icon. onCreate feeds these into a
 * private pager adapter, links the TabLayout to the pager, then gives each tab the custom view.
 * Selection changes flow from the TabLayout listener into processTabSelected, which recolours the
 * title and icon using the two colour fields filled in onCreate.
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

import com.torrato.songqi.deliver.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCustomIconTabActivity extends BaseNavActivity {
    /**
     * Keeps fragments and titles in two parallel lists that addFrag fills together, so index i of
     * one matches index i of the other; both lists only grow.
     */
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
    /**
     * Both colours are loaded in onCreate before any tab is recoloured, and processTabSelected
     * reads them, so recolouring cannot happen earlier.
     */
    private int colorSelected;
    private int colorNormal;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_icon_tab;
    }
    protected abstract int getTabIcon(int index);
    protected abstract Fragment getTabFragment(int index);
    protected abstract String getFragmentTitle(int index);
    /**
     * This screen has no navigation action of its own, so the bar's action and icon buttons do
     * nothing unless a subclass overrides this.
     */
    @Override
    protected void processNavAction() {

    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These views exist only after super.onCreate has set the content view from getLayoutId,
        // so the lookups must come after it.
        viewPager = (ViewPager)findViewById(R.id.viewpager);
        setupViewPager(viewPager);
        
        tabLayout = (TabLayout)findViewById(R.id.tabbar);
        // Linking to the pager creates one tab per adapter page, titled from getPageTitle, which
        // is why the loop below can fetch tabs 0 to getTabCount()-1.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.appBlueColor));

        colorNormal = getResources().getColor(R.color.appTextLightColor);
        colorSelected = getResources().getColor(R.color.appBlueColor);
        tabLayout.setTabTextColors(colorNormal,colorSelected);
        
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager on the same page as a tapped tab; the tab left behind gets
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
        // getTabCount must return the same value it returned in setupViewPager; a larger value
        // makes getTabAt return null, and setCustomView then fails.
        for (int i = 0; i < getTabCount(); i ++) {
            View viewTab = getLayoutInflater().inflate(R.layout.tab_custom_home, null);

            ImageView iconN = (ImageView) viewTab.findViewById(android.support.v4.R.id.icon);
            iconN.setImageResource(getTabIcon(i));

            TextView lblTitleN = (TextView) viewTab.findViewById(android.support.v4.R.id.title);

            TextView lblBadge = (TextView) viewTab.findViewById(R.id.badge);
            if (lblBadge != null) {
                lblBadge.setText("0");
                // GONE hides the badge without keeping its layout space; no reference to it is
                // stored, so nothing in this class shows it again.
                lblBadge.setVisibility(View.GONE);
            }

            lblTitleN.setText(getFragmentTitle(i));

            tabLayout.getTabAt(i).setCustomView(viewTab);
        }

        // Runs only after every tab has its custom view, because processTabSelected reads that
        // view; it paints tab 0 selected and the rest normal, matching the pager's first page.
        setSelectTab(0);
    }
    protected abstract int getTabCount();
    private void processTabSelected(TabLayout.Tab tab,boolean isSelected) {
        View viewTab = tab.getCustomView();
        ImageView iconN = (ImageView) viewTab.findViewById(android.support.v4.R.id.icon);
        TextView lblTitleN = (TextView) viewTab.findViewById(android.support.v4.R.id.title);

        if (isSelected) {
            lblTitleN.setTextColor(colorSelected);
            // SRC_IN replaces the colour of every opaque pixel of the icon with the given colour,
            // so one drawable serves both states.
            iconN.setColorFilter(colorSelected, PorterDuff.Mode.SRC_IN);
        }
        else {
            lblTitleN.setTextColor(colorNormal);
            iconN.setColorFilter(colorNormal, PorterDuff.Mode.SRC_IN);
        }
    }
    /**
     * Only recolours tabs; it does not move the pager or the indicator. With four tabs and index
     * 2, tab 2 is painted selected and tabs 0, 1 and 3 normal; an index out of range paints them
     * all normal.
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
        for (int i = 0; i < tabCount; i ++) {
            adapter.addFrag(getTabFragment(i), getFragmentTitle(i));
        }
        viewPager.setAdapter(adapter);
    }
}
