/*
 * Hosts three tabs of cylinder listings (all, empty and full), each a CylinderInfoFragment built
 * from its own view constant. onCreate binds the views and builds the fragments. It then hands
 * them with their titles to a FragmentPagerAdapter, links the TabLayout to the ViewPager and sets
 * the tab colors. The back button only calls onBackPressed.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrato.songqi.common.activity.base.BaseActivity;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.fragment.CylinderInfoFragment;

import java.util.ArrayList;
import java.util.List;

public class CylinderInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btnNavBack)
    ImageButton btnNavBack;

    @BindView(R.id.tabbar)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private ArrayList<Fragment> arrFragments = new ArrayList<>();

    /**
     * Tab labels; setupViewPager loops over this array's length and reads arrFragments at the same
     * index, so the array must not hold more entries than arrFragments.
     */
    String[] tabTiles = {"所有", "空瓶", "满瓶"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cylinder_info);
        ButterKnife.bind(this);

        // Fragment order must match tabTiles, since index i is paired with tabTiles[i].
        arrFragments.add(CylinderInfoFragment.getInstance(CylinderInfoFragment.CYLINDER_VIEW_ALL));
        arrFragments.add(CylinderInfoFragment.getInstance(CylinderInfoFragment.CYLINDER_VIEW_EMPTY));
        arrFragments.add(CylinderInfoFragment.getInstance(CylinderInfoFragment.CYLINDER_VIEW_CHARGED));

        btnNavBack.setOnClickListener(this);

        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // getPageTitle values.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);

        // The indicator and the selected tab text share appBlueColor; unselected tab text uses
        // appTextLightColor.
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.appBlueColor));
        int normalColor = getResources().getColor(R.color.appTextLightColor);
        int selectedColor = getResources().getColor(R.color.appBlueColor);
        tabLayout.setTabTextColors(normalColor, selectedColor);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNavBack:
                onBackPressed();
                break;
        }
    }

    /**
     * set up view pager
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < tabTiles.length; i++) {
            viewPagerAdapter.addFrag(arrFragments.get(i), tabTiles[i]);
        }
        viewPager.setAdapter(viewPagerAdapter);
    }


    /**
     * 自定义viewPage
     */
    private static class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Parallel lists: the fragment at index i is shown under the title at index i, and addFrag
         * keeps the two aligned.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Returns the prebuilt fragment for this position rather than creating one, so the
            // pager reuses the instances made in onCreate.
            Fragment fragement = mFragmentList.get(position);
            return fragement;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Call before the adapter is set on the pager, since getCount reads the size of
         * mFragmentList.
         */
        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
