/*
 * Shows completed orders on its own layout, whose tab bar switches the inherited view mode between
 * MODE_COMPLETED and MODE_COMPLETED_NO_CYLINDER_RETURN. On each switch it clears the rows, builds
 * a new adapter for the new mode and reloads page 0. All loading and the row actions come from
 * GeneralHomeFragment.
 */
package com.torrato.songqi.deliver.activity.home.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.adapter.GeneralHomeAdapter;

/**
 * The 已完成 tab of the home screen: the completed orders, or, on its second tab, the completed
 * orders whose cylinders are not back yet.
 */
public class OrderCompletedFragment extends GeneralHomeFragment {

    public static OrderCompletedFragment newInstance() {
        OrderCompletedFragment fragment = new OrderCompletedFragment();
        // No owner is set here, so the badge and the owner refreshes of the parent are skipped for
        // this tab.
        fragment.viewMode = GeneralHomeAdapter.ViewMode.MODE_COMPLETED;
        Bundle args = new Bundle();
        args.putInt("viewMode", GeneralHomeAdapter.ViewMode.integerValue(fragment.viewMode));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_completed;
    }

    @Override
    protected void initView(View view) {
        TabLayout tabLayout = view.findViewById(R.id.tabbar);
        tabLayout.addTab(tabLayout.newTab().setText("已完成"));
        tabLayout.addTab(tabLayout.newTab().setText("未还瓶"));
        // The saved mode picks the tab before the listener is added, so this first selection
        // starts no load of its own.
        tabLayout.getTabAt(GeneralHomeAdapter.ViewMode.MODE_COMPLETED == viewMode ? 0 : 1).select();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewMode = tab.getPosition() == 0 ? GeneralHomeAdapter.ViewMode.MODE_COMPLETED
                        : GeneralHomeAdapter.ViewMode.MODE_COMPLETED_NO_CYLINDER_RETURN;
                arrItems.clear();
                // A new adapter is needed because the adapter takes its mode at construction.
                listview.setAdapter(new GeneralHomeAdapter(viewMode, arrItems, OrderCompletedFragment.this));
                processLoadData(0);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Called last so that the parent's adapter and first load use the mode already chosen
        // above.
        super.initView(view);
    }
}
