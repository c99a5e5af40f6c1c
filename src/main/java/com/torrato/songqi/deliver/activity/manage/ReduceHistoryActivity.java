/*
 * A two-tab screen of deduction records. Each tab is a ReduceHistoryFragment built for one record
 * type, and the nav action button opens a rules dialog.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrato.songqi.common.activity.base.BaseTabActivity;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.custom.alert.RuleWebAlertDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.fragment.ReduceHistoryFragment;

public class ReduceHistoryActivity extends BaseTabActivity {

    /**
     * Parallel to titles: the tab at position i uses modes[i] and titles[i]. getTabCount reads
     * titles.length, so both arrays must stay the same length.
     */
    private int[] modes = {ReduceHistoryFragment.TYPE_REDUCE_EMPTY_CYLINDER_REWARD, ReduceHistoryFragment.TYPE_REDUCE_DELIVER_REWARD};
    private String[] titles = {"扣除退瓶奖励记录", "配送违规扣款记录"};


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("扣罚款记录");
        btnNavAction.setText("扣罚款规则");
    }

    @Override
    protected int getTabCount() {
        return titles.length;
    }

    @Override
    protected Fragment getTabFragment(int position) {
        return ReduceHistoryFragment.getInstance(modes[position]);
    }

    @Override
    protected String getFragmentTitle(int position) {
        return titles[position];
    }

    @Override
    protected void processOtherClick(View v) {

    }

    @Override
    protected void processNavAction() {
        // Shows the rules dialog for HelpType.DELIVER_MINUS_RULE, with 关闭 as its button text.
        RuleWebAlertDialog.showRuleAlert(this, "关闭", HelpType.DELIVER_MINUS_RULE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_tab2;
    }
}
