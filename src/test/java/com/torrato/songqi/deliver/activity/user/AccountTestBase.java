package com.torrato.songqi.deliver.activity.user;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.fragment.DepositManageFragment;

/** The member's own account jobs, which start at the profile, opened from the home screen. */
public abstract class AccountTestBase extends UserTestBase {

    /** Logs member 50 in and opens the profile from the home screen's avatar. */
    protected static Activity profile() {
        Activity home = logIn(openApp(), "13800000050");
        click(home, R.id.ivProfile);
        return follow(home);
    }

    /** Taps the profile's row and returns the screen it opens. */
    protected static Activity open(Activity profile, int row) {
        item(profile.findViewById(R.id.listview), row).performClick();
        return follow(profile);
    }

    /** Opens the deposit screen from the deposit tab of cylinder management, once its prices are in. */
    protected static Activity deposit(Activity manage) {
        item(list(manage, DepositManageFragment.class), 0).findViewById(R.id.btnControl).performClick();
        Activity deposit = follow(manage);
        waitFor(deposit.findViewById(R.id.btnConfirm)::isEnabled);
        return deposit;
    }

    /** The list of the screen's fragment of the type. */
    protected static RecyclerView list(Activity activity, Class<? extends Fragment> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.listview);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

}
