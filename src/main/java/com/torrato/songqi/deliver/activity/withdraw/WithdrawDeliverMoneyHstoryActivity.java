/*
 * Shows the deliverer's delivery-money withdrawal history as two tabs, one fragment per withdrawal
 * status, with the tab count, fragment and title all read from two parallel arrays.
 */
package com.torrato.songqi.deliver.activity.withdraw;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrato.songqi.common.activity.base.BaseTabActivity;
import com.torrato.songqi.common.contants.enums.WithdrawStatusType;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.withdraw.fragment.WithdrawDeliverMoneyHistoryFragment;

public class WithdrawDeliverMoneyHstoryActivity extends BaseTabActivity {
    /**
     * Index i of status and of titles describes the same tab: ACCEPT goes with the first title and
     * IN_REVIEW with the second. Keep both arrays the same length, since the count comes from
     * status alone.
     */
    private WithdrawStatusType[] status = {WithdrawStatusType.ACCEPT, WithdrawStatusType.IN_REVIEW};
    private String[] titles = {"已到账", "未到账"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_tab;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("提现记录");
    }

    @Override
    protected int getTabCount() {
        return status.length;
    }

    @Override
    protected Fragment getTabFragment(int index) {
        // The fragment receives the status's value, not the enum itself.
        return WithdrawDeliverMoneyHistoryFragment.newInstance(status[index].getValue());
    }

    @Override
    protected String getFragmentTitle(int index) {
        return titles[index];
    }
}
