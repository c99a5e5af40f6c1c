package com.torrato.songqi.deliver.activity.withdraw;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.torrato.songqi.common.activity.base.BaseTableFragment;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.user.UserTestBase;

/** What the withdrawal jobs share: the way from the app's start through the profile, and list rows. */
public abstract class WithdrawTestBase extends UserTestBase {

    /** Taps the row of the screen's list and returns the screen it opens. */
    protected static Activity row(Activity activity, int position) {
        item(activity.findViewById(R.id.listview), position).performClick();
        return follow(activity);
    }

    /** The list of the tab screen's page at the index (both pages are made at once). */
    protected static BaseTableFragment tab(Activity tabs, int index) {
        return (BaseTableFragment) ((FragmentActivity) tabs).getSupportFragmentManager().getFragments().get(index);
    }
}
