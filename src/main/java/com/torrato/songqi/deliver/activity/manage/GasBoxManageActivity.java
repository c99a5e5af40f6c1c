/*
 * Two-tab cylinder management screen built on BaseCustomIconTabActivity. The overridden getters
 * supply the tab count and each tab's fragment, title and icon from the parallel titles and icons
 * arrays and a lazily filled fragment list. The starting tab comes from the "curpage" intent
 * extra, and viewCylinderInfo opens CylinderInfoActivity.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.torrato.songqi.common.activity.base.BaseCustomIconTabActivity;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.fragment.CompensationManageFragment;
import com.torrato.songqi.deliver.activity.manage.fragment.DepositManageFragment;

import java.util.ArrayList;

public class GasBoxManageActivity extends BaseCustomIconTabActivity {

    @BindView(R.id.viewCylinderInfo)
    View viewCylinderInfo;

    /**
     * titles and icons are read with the same tab offset, and getTabCount uses titles.length, so
     * both arrays must stay the same length.
     */
    private String[] titles = new String[]{"押金管理", "钢瓶赔偿"};
    private int[] icons = new int[]{R.drawable.icon_boxmanage_money, R.drawable.icon_boxmanage_loss};

    private ArrayList<Fragment> arrFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("钢瓶管理");

        // Missing extras default to tab 0; the pager page and the tab highlight are set from the
        // same value so they agree.
        int curPage = getIntent().getIntExtra("curpage", 0);
        viewPager.setCurrentItem(curPage);
        setSelectTab(curPage);

        viewCylinderInfo.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gas_box_manage;
    }

    @Override
    protected int getTabCount() {
        return titles.length;
    }

    @Override
    protected Fragment getTabFragment(int offset) {
        // Both fragments are created on the first call for any offset, so a first request for
        // offset 1 still finds its fragment; offset must be 0 or 1.
        if (arrFragments.size() < 1) {
            arrFragments.add(DepositManageFragment.newInstance());
            arrFragments.add(CompensationManageFragment.newInstance());
        }
        return arrFragments.get(offset);
    }

    @Override
    protected String getFragmentTitle(int offset) {
        return titles[offset];
    }

    @Override
    protected int getTabIcon(int offset) {
        return icons[offset];
    }

    @Override
    protected void processNavAction() {

    }

    @Override
    protected void processOtherClick(View v) {
        switch (v.getId()) {
            case R.id.viewCylinderInfo:
                Utils.startNormalActivity(this, CylinderInfoActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After the activity's own onDestroy, each fragment is taken out of the list and its
        // onDestroy is called directly.
        while (arrFragments.size() > 0) {
            Fragment fd = arrFragments.remove(0);
            fd.onDestroy();
        }
    }
}
