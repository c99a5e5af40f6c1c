/*
 * Opens the home screen's completed-orders tab and switches that page's own tabbar to its second
 * tab. It then checks the overdue order row and the cylinder dialog the row opens.
 */
package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.songqi.deliver.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class OrderCompletedFragmentTest extends HomeTestBase {

    /** The second tab lists the orders whose cylinders are out over 90 days, and their cylinders. */
    @Test
    public void completedOrdersAndTheCylindersNotBack() {
        MainActivity main = home("13800000020");
        // Tab 3 shows two rows before the inner tab changes; the same RecyclerView then shows one.
        RecyclerView done = tab(main, 3, 2);
        // The inner tabbar lives on the page view, two parents above the list.
        View page = (View) done.getParent().getParent();
        ((TabLayout) page.findViewById(R.id.tabbar)).getTabAt(1).select();
        waitFor(() -> done.getAdapter().getItemCount() == 1);
        assertEquals("订单完成时间: 2024-01-02 16:40:00", rowView(done, 0, R.id.lblOrderTime).getText().toString());
        assertEquals("已经逾期超过90天未交纳滞纳金", rowView(done, 0, R.id.lblNoReturnHint).getText().toString());
        // Tapping the cylinders label opens a dialog whose own list appears later, hence the wait
        // before reading it.
        clickRow(done, 0, R.id.lblOrderCylinders);
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.listview) != null);
        RecyclerView cylinders = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals("钢瓶码: YSP15-0002206", rowView(cylinders, 0, R.id.lblCylinderCode).getText().toString());
    }
}
