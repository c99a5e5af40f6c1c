/*
 * Shows two tabs, complaint records and violation records, each a GeneralComplainFragment in its
 * own mode, plus a nav-bar action that opens the violation rules in a dialog. The overrides give
 * the base tab activity the tab count, each tab's fragment and title from titles, and the layout.
 * The length of titles and the branches in getTabFragment must stay in step.
 */
package com.torrato.songqi.deliver.activity.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.torrato.songqi.common.activity.base.BaseTabActivity;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.custom.alert.RuleWebAlertDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.fragment.GeneralComplainFragment;

public class ComplainHistoryActivity extends BaseTabActivity
{
    /**
     * Tab labels in position order; the length of this array sets the tab count.
     */
    private String[] titles = {"投诉记录","违规记录"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // lblNavTitle and btnNavAction are inherited fields, used only after super.onCreate has
        // run.
        lblNavTitle.setText("投诉／违规记录");
        btnNavAction.setText("处罚条例");
    }

    @Override
    protected int getTabCount()
    {
        return titles.length;
    }

    @Override
    protected Fragment getTabFragment(int position)
    {
        // Only positions 0 and 1 arrive here, since getTabCount returns titles.length. Tab 0 shows
        // the complaints and tab 1 the violations.
        if (position==0)
            return GeneralComplainFragment.newInstance(GeneralComplainFragment.TYPE_MODE_COMPLAIN);
        else
            return GeneralComplainFragment.newInstance(GeneralComplainFragment.TYPE_MODE_VIOLATION);
    }

    @Override
    protected String getFragmentTitle(int position)
    {
        return titles[position];
    }

    @Override
    protected void processOtherClick(View view)
    {

    }

    @Override
    protected void processNavAction()
    {
        // The second argument is the dialog's close-button label, and
        // HelpType.DELIVER_VILOATION_RULE chooses the rule content shown.
        RuleWebAlertDialog.showRuleAlert(this,"关闭", HelpType.DELIVER_VILOATION_RULE);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_general_tab2;
    }
}
