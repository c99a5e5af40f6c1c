/*
 * The camera runs only between resume and pause, once permission is held, and every preview frame
 * goes to a ZXing QR reader. A decoded code after "cylinder_code=" beeps and goes to
 * processCylinderCode, as does a typed code. That method sets isHandling, shows a spinner and asks
 * CommonService for the cylinder. Closing the quick-control dialog, or pressing OK on the error
 * alert, clears the flag and scanning goes on. The surface and the camera may become ready in
 * either order, so whichever comes second attaches the preview display.
 */
package com.torrato.songqi.common.library.qrcodelib;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torrato.songqi.common.activity.GasBoxDetailActivity;
import com.torrato.songqi.common.activity.base.BaseActivity;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.custom.alert.NumberInputDialog;
import com.torrato.songqi.common.custom.alert.QuickAcceptDialog;
import com.torrato.songqi.common.library.BeepManager;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.CylinderControlCallback;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

import org.json.JSONObject;

/**
 * Camera scan: decodes QR codes from the camera's preview frames. A code holding "cylinder_code="
 * beeps and is looked up with /qrcode/scanCode; the cylinder is then offered to accept or to view.
 * Scanning pauses while a code is handled and goes on when its dialog closes.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback, View.OnClickListener {
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * True while a code is being looked up or its dialog is open; onPreviewFrame returns at once
     * while it is set.
     */
    private boolean isHandling = false;
    /**
     * One reader is reused for every frame; the finally block in onPreviewFrame resets it after
     * each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        ((SurfaceView) findViewById(R.id.previewView)).getHolder().addCallback(this);
        findViewById(R.id.btnNavBack).setOnClickListener(this);
        findViewById(R.id.btnInput).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without permission nothing opens here; onRequestPermissionsResult checks again after the
        // user answers.
        if (Utils.checkCameraPermission(this)) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before stopping and releasing, so no frame reaches a released
        // camera. Setting camera to null lets openCamera open it again on the next resume.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the permission again rather than reading grantResults, whatever the requestCode.
        if (Utils.checkCameraPermission(this)) {
            openCamera();
        }
    }

    private void openCamera() {
        // Both onResume and the permission result can call this method, so an already open camera
        // is left alone.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
            // The surface may not exist yet; surfaceCreated attaches it later.
            if (surfaceHolder != null) {
                camera.setPreviewDisplay(surfaceHolder);
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure leaves camera null, so a later resume tries again.
            camera = null;
            MessageDialog.showWarningAlert(this, "无法打开相机");
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Dropping the holder keeps a later openCamera from attaching a destroyed surface.
        surfaceHolder = null;
    }

    /**
     * A preview frame is NV21: its first width*height bytes are the luminance the reader needs.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving while a code is handled; they are ignored until isHandling is
        // cleared.
        if (isHandling || data == null) {
            return;
        }
        // The whole frame is decoded, with no crop and no mirroring.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text;
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                    0, 0, size.width, size.height, false);
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // A frame with no readable QR code just waits for the next one.
            return;
        } finally {
            // Runs even on success, so every decode starts from a fresh reader.
            reader.reset();
        }
        // The code is what follows the first marker, up to any second one. For example,
        // "x?cylinder_code=A123" splits into "x?" and "A123". Text without the marker, or with
        // nothing after it, gives one part and a warning.
        String[] parts = text.split("cylinder_code=");
        if (parts.length < 2 || parts[1].length() < 1) {
            MessageDialog.showWarningAlert(this, "二维码不正确。");
            return;
        }
        new BeepManager(this).playBeepSoundAndVibrate();
        processCylinderCode(parts[1]);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNavBack) {
            onBackPressed();
        } else if (v.getId() == R.id.btnInput) {
            NumberInputDialog.showCylinderCodeView(this, new ObjectCallback() {
                @Override
                public void complete(int status, Object code) {
                    processCylinderCode((String) code);
                }
            });
        }
    }

    private void processCylinderCode(String cylinderCode) {
        // Set before the request, so frames arriving meanwhile are ignored.
        isHandling = true;
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        CommonService.scanQrcode(cylinderCode, new ObjectCallback() {
            @Override
            public void complete(int errorCode, Object result) {
                // The spinner is dismissed first, whatever the outcome.
                progressHUD.dismiss();
                if (errorCode == 0) {
                    // On success, result is the answer's JSON object; the error branches read it
                    // as a message string.
                    final ScanCylinderStruct cylinderInfo = new ScanCylinderStruct((JSONObject) result);
                    QuickAcceptDialog.showQuickControlDialog(ScanActivity.this, cylinderInfo, new CylinderControlCallback() {
                        @Override
                        public void showDetail() {
                            Intent intent = new Intent(ScanActivity.this, GasBoxDetailActivity.class);
                            intent.putExtra("data", cylinderInfo);
                            startActivity(intent);
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        }

                        @Override
                        public void closed() {
                            // Only closing the dialog resumes scanning; opening the detail screen
                            // does not clear the flag.
                            isHandling = false;
                        }
                    });
                } else if (errorCode == ErrorCode.ERR_USER_LOGINED_ANOTHER_DEVICE.getValue()) {
                    // This branch leaves isHandling set, so frames stay ignored after the alert.
                    MessageDialog.showServerAlert(ScanActivity.this, errorCode, (String) result);
                } else {
                    InfoAlertDialog.showErrorAlertForCylinderScan(ScanActivity.this, (String) result, new OkActionCallback() {
                        @Override
                        public void okAction() {
                            // Dismissing the scan error alert resumes scanning.
                            isHandling = false;
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes with the slide_re animations instead of the default transition.
        finish();
        overridePendingTransition(R.anim.slide_re_in, R.anim.slide_re_out);
    }
}
