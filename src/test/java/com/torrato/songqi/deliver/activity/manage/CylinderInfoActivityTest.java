/*
 * Opens the cylinder list from the account screen and walks its three tabs, checking each tab's
 * count and gas-left totals. It then opens one cylinder's record. The page helper selects a tab
 * and takes that tab's fragment from the pager adapter, waiting until the fragment has a view.
 */
package com.torrato.songqi.deliver.activity.manage;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.user.AccountTestBase;

import org.junit.Test;

public class CylinderInfoActivityTest extends AccountTestBase {

    /** Each tab lists the member's own cylinders of its kind with their count and gas left; a row opens its record. */
    @Test
    public void ownCylindersByKindWithTotalsAndARowOpensItsRecord() {
        Activity manage = open(profile(), 0);
        click(manage, R.id.viewCylinderInfo);
        Activity cylinders = follow(manage);
        // One pair per tab: the count label, then the gas-left label, or null where that label
        // must be GONE.
        String[][] totals = {{"钢瓶总量:  3个", "余气总量:  2.5kg"}, {"钢瓶总量:  2个", "余气总量:  2.5kg"}, {"钢瓶总量:  1个", null}};
        for (int tab = 0; tab < totals.length; tab++) {
            View page = page(cylinders, tab);
            // Held in a local variable declared inside the loop, so the lambda below captures an
            // effectively final value while tab keeps changing.
            String[] shown = totals[tab];
            waitFor(() -> shown[0].equals(text(page, R.id.lblTotoalCount)));
            assertEquals(shown[1] == null ? View.GONE : View.VISIBLE, page.findViewById(R.id.lblRemain).getVisibility());
            if (shown[1] != null) {
                assertEquals(shown[1], text(page, R.id.lblRemain));
            }
        }
        RecyclerView all = page(cylinders, 0).findViewById(R.id.listview);
        // Row 2 of the first tab is the YSP-50 cylinder with code 1000000052.
        View ysp50 = item(all, 2);
        assertEquals("钢瓶编号: 1000000052", text(ysp50, R.id.lblCylinderCode));
        assertEquals("钢瓶类型: YSP-50", text(ysp50, R.id.lblModel));
        assertEquals("2024-05-03 15:10:00接收", text(ysp50, R.id.lblTime));
        ysp50.performClick();
        Activity record = follow(cylinders);
        // Row 1 of the record list holds the cylinder code.
        assertEquals("1000000052", text(item(record.findViewById(R.id.listview), 1), R.id.lblValue));
    }

    /** Selects the tab and returns its page. */
    private static View page(Activity cylinders, int tab) {
        ((TabLayout) cylinders.findViewById(R.id.tabbar)).getTabAt(tab).select();
        // The fragment's view only exists once the pager has attached it, hence the wait before
        // returning it.
        Fragment page = ((FragmentPagerAdapter) ((ViewPager) cylinders.findViewById(R.id.viewpager)).getAdapter()).getItem(tab);
        waitFor(() -> page.getView() != null);
        return page.getView();
    }
}
