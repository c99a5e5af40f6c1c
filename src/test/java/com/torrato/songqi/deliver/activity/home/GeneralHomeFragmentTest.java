/*
 * Checks the home screen's order tabs for deliverer 13800000020. Invitations are at index 0, the
 * grab list at 1, processing at 2 and done at 3. Each test acts on a row, and some confirm the
 * dialog that follows. The test then waits for the row counts to change, and where needed checks
 * the server's order, member or check records. Pushes from the stub server bring orders back when
 * another deliverer declines a transfer.
 */
package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torrato.songqi.common.library.qrcodelib.ScanActivity;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.manage.SafeCheckActivity;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class GeneralHomeFragmentTest extends HomeTestBase {

    @Test
    public void acceptedInvitationLandsOnProcessing() {
        MainActivity main = home("13800000020");
        RecyclerView invite = tab(main, 0, 1);
        // Accepting an invitation must be confirmed in a dialog before it is sent.
        clickRow(invite, 0, R.id.btnAccept);
        clickDialog(R.id.btnOk);
        // The step tab(main, 2, 3) is the one that checks the processing tab after the accept.
        tab(main, 2, 3);
        waitFor(() -> invite.getAdapter().getItemCount() == 0);
    }

    @Test
    public void declinedInvitationLeavesTheList() {
        MainActivity main = home("13800000020");
        RecyclerView invite = tab(main, 0, 1);
        clickRow(invite, 0, R.id.btnDecline);
        waitFor(() -> invite.getAdapter().getItemCount() == 0);
        // Declining sends the order back to the grab stage rather than removing it.
        assertEquals("bid", server.find("orders", "order_list_id", 2001).optString("stage"));
    }

    @Test
    public void grabbedOrderLandsOnProcessing() {
        MainActivity main = home("13800000020");
        RecyclerView bid = tab(main, 1, 1);
        clickRow(bid, 0, R.id.btnBidOrder);
        waitFor(() -> bid.getAdapter().getItemCount() == 0);
        tab(main, 2, 3);
    }

    @Test
    public void grabListComesInPagesOfTen() {
        // Eleven new orders from the office plus the one already open make 12 on the grab tab.
        for (int i = 0; i < 11; i++) {
            office("/office/order/put", "receiver_info", "城东区" + i + "号");
        }
        MainActivity main = home("13800000020");
        waitFor(() -> "12".equals(badge(main, 1)));
        // Only the first page of ten is loaded at first.
        RecyclerView bid = tab(main, 1, 10);
        waitFor(() -> bid.getChildCount() > 0);
        // Scrolling to the end loads the remaining 2, making 12.
        bid.scrollBy(0, 10000);
        waitFor(() -> bid.getAdapter().getItemCount() == 12);
    }

    @Test
    public void transferToUnknownPhoneIsRefused() {
        MainActivity main = home("13800000020");
        RecyclerView progress = tab(main, 2, 2);
        clickRow(progress, 0, R.id.btnOrderTransfer);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtCode)).setText("13899999999");
        clickDialog(R.id.btnOk);
        waitFor(() -> "该手机号不是送气员账号".equals(lastToast()));
        assertEquals(2, progress.getAdapter().getItemCount());
    }

    /** The other deliverer declines in his app: the order comes back through the DeclineTransfer push. */
    @Test
    public void declinedTransferComesBack() throws Exception {
        MainActivity main = home("13800000020");
        RecyclerView progress = tab(main, 2, 2);
        clickRow(progress, 0, R.id.btnOrderTransfer);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txtCode)).setText("13800000021");
        clickDialog(R.id.btnOk);
        waitFor(() -> progress.getAdapter().getItemCount() == 1);
        // Giving member 21 a known token lets the test call the server as that deliverer.
        server.find("members", "member_id", 21).put("token", "t21");
        // An error of 0 means the decline was accepted, and the decline is what triggers the push
        // back to this device.
        assertEquals(0, server.call("/deliver/order/decline", Map.of("member_id", "21", "order_list_id", "2003"), "t21").getInt("error"));
        waitFor(() -> progress.getAdapter().getItemCount() == 2);
    }

    @Test
    public void completedTaskLeavesProcessing() {
        MainActivity main = home("13800000020");
        RecyclerView progress = tab(main, 2, 2);
        // Row 1 is the task being completed, and it must move to the done tab.
        clickRow(progress, 1, R.id.btnTaskComplete);
        clickDialog(R.id.btnOk);
        waitFor(() -> progress.getAdapter().getItemCount() == 1);
        tab(main, 3, 3);
    }

    @Test
    public void contactCallsTheCustomer() {
        MainActivity main = home("13800000020");
        clickRow(tab(main, 2, 2), 0, R.id.btnContactCustomer);
        clickDialog(R.id.btnOk);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dialed number is the customer's phone, and its last four digits are the 5603 used in
        // the next test.
        assertEquals("tel:13912345603", call.getDataString());
    }

    /** The last four digits of the customer's phone open the scanner; others are refused. */
    @Test
    public void receivingCylindersAsksForTheCustomersDigits() {
        MainActivity main = home("13800000020");
        clickRow(tab(main, 2, 2), 0, R.id.btnReceiveCylinder);
        TextView digits = ShadowDialog.getLatestDialog().findViewById(R.id.txtCode);
        // 1234 is not the end of 13912345603, so the dialog stays open and shows the mismatch
        // toast.
        digits.setText("1234");
        clickDialog(R.id.btnOk);
        assertEquals("后四位不一致", lastToast());
        // 5603 matches, so the scanner opens.
        digits.setText("5603");
        clickDialog(R.id.btnOk);
        assertTrue(follow(main) instanceof ScanActivity);
    }

    /** The signature pad draws its strokes only with native graphics. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void installationCheckIsSignedAndSaved() throws Exception {
        MainActivity main = home("13800000020");
        clickRow(tab(main, 2, 2), 0, R.id.btnCheckCylinder);
        SafeCheckActivity check = (SafeCheckActivity) follow(main);
        CheckBox hose = check.findViewById(R.id.chkHose2);
        // The checked hose item's label is what the server must store as the hose field.
        hose.setChecked(true);
        click(check, R.id.ivSignature);
        Activity sign = follow(check);
        click(sign, R.id.btnConfirm);
        // Confirming an empty pad is refused.
        assertEquals("请输入签名。", lastToast());
        View pad = sign.findViewById(R.id.signaturePad);
        // One stroke is sent as down, move and up events at 0, 50 and 100 ms, which is enough for
        // the pad to count as signed.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 120, 30, 0));
        click(sign, R.id.btnConfirm);
        // The signature goes back to the check screen, which sends it with the check.
        handBack(sign, check);
        click(check, R.id.btnSubmit);
        waitFor(check::isFinishing);
        // The newest check is the last entry of the server's list.
        JSONObject saved = server.list("checks").getJSONObject(server.list("checks").length() - 1);
        // The order id, order number, cylinder type and hose label are compared as one joined
        // string, so any mismatch shows all four at once.
        assertEquals("2003 DD202405060003 1 " + hose.getText(), saved.getInt("order_list_id") + " " + saved.getString("order_number")
                + " " + saved.getInt("cylinder_type") + " " + saved.getString("hose"));
        // The signature is uploaded and saved as a path under uploads/.
        assertTrue(saved.getString("signature_url").startsWith("uploads/"));
    }
}
