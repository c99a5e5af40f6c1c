/*
 * Checks the cylinder record screen. The record is reached by typing a factory code into the home
 * search box or by opening it by id from a list. The test reads the row values in each tab through
 * the list adapter, then taps the single control button. Whether that button shows, what it says
 * and what it changes depend on who holds the cylinder. Each case checks the result on the test
 * server's copy of the cylinder, through its holder or residual field.
 */
package com.torrato.songqi.common.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.alert.AcceptResidualCylinderDialog;

import org.junit.Test;

/** A cylinder's record, found by its factory code on the home screen or opened from a list. */
public class GasBoxDetailActivityTest extends AppTestBase {

    /**
     * A station cylinder opens on its info tab, switches through the other three tabs, and is
     * received by tapping "回收".
     */
    @Test
    public void factoryCodeSearchShowsTheRecordsTabsAndReceivesTheCylinder() {
        Activity detail = search(home("13800000001"), "TS37-1802");
        assertEquals("YSP-15", row(detail, 0));
        // Tabs and expected first rows are paired by index, so the two arrays must stay the same
        // length and order.
        int[] tabs = {R.id.viewDeliverInfo, R.id.viewChargeInfo, R.id.viewCheckInfo};
        String[] firstRows = {"城东供气站", "城东供气站", "市气瓶检验站"};
        for (int i = 0; i < tabs.length; i++) {
            click(detail, tabs[i]);
            assertEquals(firstRows[i], row(detail, 0));
        }
        assertEquals("回收", text(detail.findViewById(R.id.btnControl)));
        click(detail, R.id.btnControl);
        waitFor(detail::isFinishing);
        // 100000 is the result code the record screen sets when its action completed.
        assertEquals(100000, shadowOf(detail).getResultCode());
        // The searched code TS37-1802 is expected to be cylinder id 2, which is now held by member
        // 1, the logged-in deliverer.
        assertEquals("member:1", holder(2));
    }

    /** Each place a cylinder can be offers its own move, sent as the call that move needs. */
    @Test
    public void theActionFollowsWhoHoldsTheCylinder() {
        Activity home = home("13800000001");
        // Each case holds a factory code, the label its button must show, and the cylinder id
        // whose holder becomes member 1 after the tap.
        String[][] cases = {{"TS37-1803", "退瓶", "3"}, {"TS37-1804", "转接", "4"}};
        for (String[] c : cases) {
            Activity detail = search(home, c[0]);
            assertEquals(c[1], text(detail.findViewById(R.id.btnControl)));
            click(detail, R.id.btnControl);
            waitFor(detail::isFinishing);
            assertEquals("member:1", holder(Integer.parseInt(c[2])));
        }
        // A cylinder in a place that offers no move hides the button entirely.
        assertEquals(View.GONE, search(home, "TS37-1805").findViewById(R.id.btnControl).getVisibility());
    }

    @Test
    public void emptyYsp50FromACustomerIsTakenWithItsResidualGas() {
        // An empty YSP-50 held by a customer opens the residual-gas dialog, not a direct receive.
        Activity detail = search(home("13800000001"), "TS37-1806");
        click(detail, R.id.btnControl);
        Dialog residual = dialog(AcceptResidualCylinderDialog.class);
        ((TextView) residual.findViewById(R.id.txtAmount)).setText("4.5");
        // 4.5 units of residual gas show as 27元, which works out to 6 per unit.
        assertEquals("余气金额 : 27元", text(residual.findViewById(R.id.lblRefundMoney)));
        residual.findViewById(R.id.btnOk).performClick();
        // The residual amount still needs a second confirmation before it is sent.
        dialog(ConfirmAlertDialog.class).findViewById(R.id.btnOk).performClick();
        waitFor(detail::isFinishing);
        // The entered 4.5 is stored on cylinder 6 as its residual and checked with a zero
        // tolerance, so it must come back exactly.
        assertEquals(4.5, server.find("cylinders", "id", 6).optDouble("residual"), 0);
        assertEquals("member:1", holder(6));
    }

    @Test
    public void tooLittleDepositAsksToTopUpBeforeTheCharge() {
        // The account 13800000031 has too little deposit for cylinder TS37-1801, so the charge is
        // held up until a top-up.
        Activity detail = search(home("13800000031"), "TS37-1801");
        click(detail, R.id.btnControl);
        // The first confirmation is the charge itself; the top-up prompt only appears after it.
        dialog(ConfirmAlertDialog.class).findViewById(R.id.btnOk).performClick();
        Dialog topUp = dialog(ConfirmAlertDialog.class);
        assertEquals("押金不足，您确定充值？", text(topUp.findViewById(R.id.lblContent)));
        topUp.findViewById(R.id.btnOk).performClick();
        // Agreeing to the top-up opens the deposit screen.
        assertEquals(DepositActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // The cylinder is still with the store, so the charge never happened.
        assertEquals("store:1", holder(1));
    }

    @Test
    public void recordFromAListOpensReadOnly() {
        Activity home = home("13800000001");
        // Opening by id is the path used from lists, not the search box.
        Utils.showCylinderDetailActivity(home, 2);
        Activity detail = follow(home);
        // Position 1 holds the cylinder code, 1000000002 for id 2.
        assertEquals("1000000002", row(detail, 1));
        // Records opened from a list never offer an action.
        assertEquals(View.GONE, detail.findViewById(R.id.btnControl).getVisibility());
    }

    /** Types the factory code into the home screen's search box, presses Enter and opens the record. */
    private static Activity search(Activity home, String code) {
        TextView box = home.findViewById(R.id.txtSearch);
        box.setText(code);
        // Only a key-down Enter is sent; the search is expected to start on it alone.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        return follow(home);
    }

    /** The value of the record's row at the position, in the tab shown. */
    private static String row(Activity detail, int position) {
        RecyclerView list = detail.findViewById(R.id.listview);
        // The holder is created and bound by hand for the position, so rows the list has not laid
        // out can still be read.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return text(holder.itemView.findViewById(R.id.lblValue));
    }

    /**
     * optString returns an empty string when the cylinder has no holder field, so a missing holder
     * fails the equality check.
     */
    private static String holder(int cylinderId) {
        return server.find("cylinders", "id", cylinderId).optString("holder");
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
