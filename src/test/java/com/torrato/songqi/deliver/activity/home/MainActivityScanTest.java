/*
 * Drives the home screen through codes fed to the PDA scanner, then checks the toasts and dialogs
 * the screen shows and the holder stored on the fake server's cylinder row. Each scan test logs in
 * a different fixture deliverer, and that account decides whether the scan takes the cylinder or
 * asks for a deposit top-up. The last test builds a ScanCylinderStruct straight from JSON and uses
 * no screen at all.
 */
package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.activity.DepositActivity;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

import cn.guanmai.scanner.SupporterManager;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;

/** The PDA scanner on the home screen. */
public class MainActivityScanTest extends AppTestBase {

    @Test
    public void pdaScanReceivesTheCylinderOnceAndShowsTheServersMessage() {
        home("13800000001");
        // The scanned text is a link whose cylinder_code query value names the cylinder. The
        // server row checked next is the one with id 2, so the fixture pairs that id with this
        // code.
        SupporterManager.scan("http://qr.example/?cylinder_code=1000000002");
        waitFor(() -> "回收成功".equals(lastToast()));
        assertEquals("member:1", server.find("cylinders", "id", 2).optString("holder"));
        // A second scan of the same code must not take the cylinder again; the screen answers with
        // an info dialog instead of the toast.
        SupporterManager.scan("http://qr.example/?cylinder_code=1000000002");
        assertEquals("该钢瓶已在您手上", text(dialog(InfoAlertDialog.class), R.id.lblContent));
    }

    @Test
    public void tooLittleDepositAsksToTopUpAndOpensDeposit() {
        Activity home = home("13800000031");
        SupporterManager.scan("http://qr.example/?cylinder_code=1000000002");
        // This account's deposit is too low for the scan, so the screen shows a confirm dialog
        // rather than a success toast.
        Dialog confirm = dialog(ConfirmAlertDialog.class);
        assertEquals("押金不足，您确定充值？", text(confirm, R.id.lblContent));
        confirm.findViewById(R.id.btnOk).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Confirming only opens the deposit screen; the cylinder stays with the customer who held
        // it.
        assertEquals("customer:13900000002", server.find("cylinders", "id", 2).optString("holder"));
    }

    /** A cylinder sent without its sections is still read, their fields left empty. */
    @Test
    public void cylinderWithoutItsSectionsIsStillRead() throws JSONException {
        ScanCylinderStruct cylinder = new ScanCylinderStruct(new JSONObject().put("cylinderInfo", new JSONObject().put("id", 7)));
        assertEquals(7, cylinder.id);
        // Both missing sections still come out as objects, so reading their fields throws no
        // NullPointerException. Two empty strings joined give the empty string that is checked.
        assertEquals("", cylinder.baseInfo.cylinder_code + cylinder.factoryInfo.manufacturer);
    }

    /**
     * Reads the text of a dialog's TextView by id; the cast fails if the id names another kind of
     * view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
