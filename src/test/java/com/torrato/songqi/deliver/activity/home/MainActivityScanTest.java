package com.torrato.songqi.deliver.activity.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.activity.DepositActivity;
import com.torrato.songqi.common.activity.StartActivity;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.deliver.R;

import java.util.List;

import cn.guanmai.scanner.SupporterManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The PDA scanner on the home screen. */
public class MainActivityScanTest extends AppTestBase {

    /** Home screens of earlier tests are never destroyed: their scanners must not take this test's scans. */
    @Before
    public void forgetEarlierScanners() {
        ReflectionHelpers.<List<?>>getStaticField(SupporterManager.class, "active").clear();
    }

    @Test
    public void pdaScanReceivesTheCylinderOnceAndShowsTheServersMessage() {
        home("13800000001");
        SupporterManager.scan("http://qr.example/?cylinder_code=1000000002");
        waitFor(() -> "回收成功".equals(lastToast()));
        assertEquals("member:1", server.find("cylinders", "id", 2).optString("holder"));
        SupporterManager.scan("http://qr.example/?cylinder_code=1000000002");
        assertEquals("该钢瓶已在您手上", text(dialog(InfoAlertDialog.class), R.id.lblContent));
    }

    @Test
    public void tooLittleDepositAsksToTopUpAndOpensDeposit() {
        Activity home = home("13800000031");
        SupporterManager.scan("http://qr.example/?cylinder_code=1000000002");
        Dialog confirm = dialog(ConfirmAlertDialog.class);
        assertEquals("押金不足，您确定充值？", text(confirm, R.id.lblContent));
        confirm.findViewById(R.id.btnOk).performClick();
        assertEquals(DepositActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("customer:13900000002", server.find("cylinders", "id", 2).optString("holder"));
    }

    private static Activity home(String phone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        return logIn(follow(Robolectric.buildActivity(StartActivity.class).setup().get()), phone);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
