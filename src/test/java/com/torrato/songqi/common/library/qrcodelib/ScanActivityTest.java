/*
 * Checks the QR scanner opened from the home screen. A code is drawn as a QR bitmap and copied
 * into a camera preview frame, and that frame is fed to the scanner's preview callback. The test
 * then follows the dialogs the scan leads to, through to the server's record or the cylinder
 * detail screen.
 */
package com.torrato.songqi.common.library.qrcodelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.widget.TextView;

import com.torrato.songqi.AppTestBase;
import com.torrato.songqi.common.activity.GasBoxDetailActivity;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.custom.alert.QuickAcceptDialog;
import com.torrato.songqi.common.library.qrcodelib.zxing.encoding.EncodingHandler;
import com.torrato.songqi.deliver.R;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ScanActivityTest extends AppTestBase {
    /**
     * Set before each test; show reads its private camera field.
     */
    private ScanActivity scan;

    @Before
    public void openScanner() {
        Activity home = home("13800000001");
        click(home, R.id.btnScan);
        scan = (ScanActivity) follow(home);
    }

    @Test
    public void cameraScanOfAStationCylinderChargesItAfterTheConfirm() throws Exception {
        // Cylinder 1000000001 is at a station, so the quick dialog offers to choose a station and
        // charge it.
        show("http://qr.example/?cylinder_code=1000000001");
        QuickAcceptDialog quick = dialog(QuickAcceptDialog.class);
        assertTrue(((TextView) quick.findViewById(R.id.lblContent)).getText().toString().contains("钢瓶类型: YSP-12"));
        assertEquals("选择站点", ((TextView) quick.findViewById(R.id.btnAccept)).getText());
        quick.findViewById(R.id.btnAccept).performClick();
        dialog(ConfirmAlertDialog.class).findViewById(R.id.btnOk).performClick();
        waitFor(() -> "操作成功".equals(lastToast()));
        // Cylinder 1 ends up held by member 1, so the charge reached the server.
        assertEquals("member:1", server.find("cylinders", "id", 1).optString("holder"));
        // The quick dialog closes once the action succeeds.
        assertFalse(quick.isShowing());
    }

    @Test
    public void unknownCodeIsRefusedAndScanningGoesOnToTheRecord() throws Exception {
        // Code 999 is unknown, so an info dialog is shown; dismissing it must leave the scanner
        // able to read the next frame.
        show("http://qr.example/?cylinder_code=999");
        dialog(InfoAlertDialog.class).findViewById(R.id.btnOk).performClick();
        show("http://qr.example/?cylinder_code=1000000002");
        // The view button on the quick dialog opens the detail screen instead of acting.
        dialog(QuickAcceptDialog.class).findViewById(R.id.btnView).performClick();
        GasBoxDetailActivity detail = (GasBoxDetailActivity) follow(scan);
        assertEquals("回收", ((TextView) detail.findViewById(R.id.btnControl)).getText());
    }

    /** Puts a QR code of the text in front of the camera: one NV21 preview frame, white around it. */
    private void show(String text) throws Exception {
        // The scanner's camera is reached through its private field, which must keep that name.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        Bitmap code = EncodingHandler.createQRCode(text, 300);
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // An NV21 frame is a full-size luminance plane followed by interleaved chroma at a quarter
        // resolution, so width × height × 3/2 bytes; a 640×480 preview gives 460800.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Filling with 255 makes every luminance byte white before the code is drawn.
        Arrays.fill(frame, (byte) 255);
        for (int i = 0; i < pixels.length; i++) {
            // Nonzero pixels of the QR bitmap are drawn dark, and zero pixels stay white.
            if (pixels[i] != 0) {
                // The 300×300 code is placed 20 pixels in from the top-left corner. For example, i
                // = 301 is row 1, column 1, so it goes at (21 × width) + 21. The preview must be
                // at least 320 pixels wide and tall, or the writes fall outside the luminance
                // plane.
                frame[(i / code.getWidth() + 20) * size.width + i % code.getWidth() + 20] = 0;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
    }
}
