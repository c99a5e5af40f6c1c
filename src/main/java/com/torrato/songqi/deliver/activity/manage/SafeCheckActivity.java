/*
 * Presents an inspection checklist of grouped checkboxes, an optional photo and a customer
 * signature, in one of two modes chosen in onCreate. When a CheckHistoryStruct arrives under the
 * "viewInfo" extra, the screen is read-only: each comma-separated field of the record ticks the
 * boxes whose text matches it, and the stored signature and photo are loaded by URL. Otherwise the
 * user ticks boxes, takes a cropped photo and draws a signature in SignatureInputActivity, and
 * both come back through onActivityResult into imgImage and imgSignature. Submit joins the ticked
 * labels of each group into a new CheckHistoryStruct and uploads it with the order id and both
 * bitmaps.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.SignatureInputActivity;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.CheckHistoryStruct;
import com.torrato.songqi.deliver.service.DeliverService;

/**
 * 配送员申报 , 安全巡查
 */

public class SafeCheckActivity extends BaseNavActivity {

    /**
     * Each checkbox group maps onto one CheckHistoryStruct field, and a box's text is the value
     * both uploaded and matched, so changing a label changes what is sent and which boxes a stored
     * record ticks.
     */
    @BindView(R.id.chkStorageEnv1)
    CheckBox chkStorageEnv1;

    @BindView(R.id.chkStorageEnv2)
    CheckBox chkStorageEnv2;

    @BindView(R.id.chkStorageEnv3)
    CheckBox chkStorageEnv3;

    @BindView(R.id.chkHose1)
    CheckBox chkHose1;

    @BindView(R.id.chkHose2)
    CheckBox chkHose2;

    @BindView(R.id.chkHose3)
    CheckBox chkHose3;

    @BindView(R.id.chkHose4)
    CheckBox chkHose4;

    @BindView(R.id.chkValve1)
    CheckBox chkValve1;

    @BindView(R.id.chkInterface1)
    CheckBox chkInterface1;

    @BindView(R.id.chkInterface2)
    CheckBox chkInterface2;

    @BindView(R.id.chkStove1)
    CheckBox chkStove1;

    @BindView(R.id.chkStove2)
    CheckBox chkStove2;

    @BindView(R.id.chkStove3)
    CheckBox chkStove3;

    @BindView(R.id.chkOther1)
    CheckBox chkOther1;

    @BindView(R.id.chkOther2)
    CheckBox chkOther2;

    @BindView(R.id.chkOther3)
    CheckBox chkOther3;

    @BindView(R.id.chkOther4)
    CheckBox chkOther4;

    @BindView(R.id.chkOther5)
    CheckBox chkOther5;

    /**
     * Hidden in history mode together with the submit button.
     */
    @BindView(R.id.viewTip)
    View viewTip;


    @BindView(R.id.lblDeliverName)
    TextView lblDeliverName;

    @BindView(R.id.lblDeliverPhone)
    TextView lblDeliverPhone;

    @BindView(R.id.lblImageHint)
    TextView lblImageHint;

    @BindView(R.id.ivImage)
    ImageView ivImage;

    /**
     * Gets fixed replacement text in history mode when the photo row is hidden.
     */
    @BindView(R.id.lblSignHint)
    TextView lblSignHint;

    @BindView(R.id.ivSignature)
    ImageView ivSignature;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Cropped photo from the crop screen; stays null if none was taken and is passed to the upload
     * as it stands.
     */
    private Bitmap imgImage;

    /**
     * Signature decoded from the bytes returned by the signature screen; submit refuses to proceed
     * while it is null.
     */
    private Bitmap imgSignature;

    /**
     * Order the new check is uploaded against; read only in the editing branch of onCreate, and 0
     * when the extra is missing.
     */
    private int orderListId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_safe_check;
    }

    /**
     * The nav action does nothing on this screen.
     */
    @Override
    protected void processNavAction() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A record under this extra switches the screen into read-only history mode; its absence
        // means a new check.
        CheckHistoryStruct historyStruct = (CheckHistoryStruct) getIntent().getSerializableExtra("viewInfo");

        if (historyStruct != null) {
            lblNavTitle.setText("巡查记录详情");
            initHistoryViewMode(historyStruct); //历史记录查看模式
        } else {
            lblNavTitle.setText("客户安检");
            orderListId = getIntent().getIntExtra("orderListId", 0);
            // Click listeners are attached only here, so in history mode these three views do not
            // reach processOtherClick through these registrations.
            btnSubmit.setOnClickListener(this);
            ivImage.setOnClickListener(this);
            ivSignature.setOnClickListener(this);
        }


        // Both modes show the deliverer held by GlobalInfo, with its username in the phone label,
        // even when a stored record is being viewed.
        lblDeliverName.setText(GlobalInfo.getInstance().getDeliverInfo().name);
        lblDeliverPhone.setText(GlobalInfo.getInstance().getDeliverInfo().username);
    }


    /**
     * Fills the read-only view from a stored record: all 18 checkboxes are disabled, submit and
     * tip are hidden, and each field is split on commas and matched against its own group's
     * labels.
     */
    private void initHistoryViewMode(CheckHistoryStruct historyStruct) {
        setDisableCheckbox(chkStorageEnv1, chkStorageEnv2, chkStorageEnv3,
                chkHose1, chkHose2, chkHose3, chkHose4,
                chkValve1, chkInterface1, chkInterface2,
                chkStove1, chkStove2, chkStove3,
                chkOther1, chkOther2, chkOther3, chkOther4, chkOther5);



        btnSubmit.setVisibility(View.GONE);
        viewTip.setVisibility(View.GONE);

        // Splitting an empty field gives one empty string, which ticks nothing unless a box has
        // empty text; each field is matched only within its own group.
        setCheckCompnents(historyStruct.storage_environment.split(","), chkStorageEnv1, chkStorageEnv2, chkStorageEnv3);
        setCheckCompnents(historyStruct.hose.split(","),  chkHose1, chkHose2, chkHose3, chkHose4);
        setCheckCompnents(historyStruct.pressure_regulator.split(","), chkValve1);
        setCheckCompnents(historyStruct.gas_interface.split(","), chkInterface1, chkInterface2);
        setCheckCompnents(historyStruct.cooker.split(","), chkStove1, chkStove2, chkStove3);
        setCheckCompnents(historyStruct.other.split(","), chkOther1, chkOther2, chkOther3, chkOther4, chkOther5);



        // The signature is always loaded; the photo only when the record reports a valid image
        // URL.
        APIManager.loadImage(this, ivSignature, historyStruct.signature_url);

        if (historyStruct.isValidImageUrl()) {
            APIManager.loadImage(this, ivImage, historyStruct.image_url);
        } else {

            // Without a photo the photo row disappears and the signature hint takes this fixed
            // text.
            lblSignHint.setText("9、客户签名 : ");
            lblImageHint.setVisibility(View.GONE);
            ivImage.setVisibility(View.GONE);
        }
    }

    /**
     * For each label, ticks the first box whose text equals it and stops searching that label;
     * labels matching no box are ignored. Example: labels {"A","C"} with boxes A, B, C tick A and
     * C and leave B.
     */
    private void setCheckCompnents(String[] compnetTexts, CheckBox... comps) {
        for (String inner : compnetTexts) {
            for (int i = 0; i < comps.length; i++) {
                if (comps[i].getText().equals(inner)) {
                    comps[i].setChecked(true);
                    break;
                }
            }
        }
    }

    /**
     * Only blocks user toggling; setChecked from code still works, which setCheckCompnents relies
     * on right after.
     */
    private void setDisableCheckbox(CheckBox... comps) {
        for (int i = 0; i < comps.length; i++) {
            comps[i].setEnabled(false);
        }
    }

    /**
     * Handles the three clicks registered in onCreate, dispatched by view id.
     */
    @Override
    protected void processOtherClick(View baseView) {

        if (baseView.getId() == R.id.btnSubmit) {
            // Only the signature is required; every checkbox may be unticked and the photo may be
            // missing.
            if (imgSignature == null) {
                MessageDialog.showWarningAlert(this, "请输入签名。");
                return;
            }

            // Each group becomes a comma-joined string of ticked labels, the same format
            // initHistoryViewMode splits when showing a record.
            CheckHistoryStruct historyStruct = new CheckHistoryStruct();
            historyStruct.storage_environment = getCheckedValue(chkStorageEnv1, chkStorageEnv2, chkStorageEnv3);
            historyStruct.hose = getCheckedValue(chkHose1, chkHose2, chkHose3, chkHose4);
            historyStruct.pressure_regulator = getCheckedValue(chkValve1);
            historyStruct.gas_interface = getCheckedValue(chkInterface1, chkInterface2);
            historyStruct.cooker = getCheckedValue(chkStove1, chkStove2, chkStove3);
            historyStruct.other = getCheckedValue(chkOther1, chkOther2, chkOther3, chkOther4, chkOther5);


            // The progress indicator is dismissed only inside the upload callback.
            ProgressHUD progressHUD = ProgressHUD.show(this);

            //画一个背景为白色的图片
            Bitmap b = Bitmap.createBitmap(imgSignature.getWidth(), imgSignature.getHeight(), imgSignature.getConfig());
            //产生一个同样大小的画布
            Canvas canvas = new Canvas(b);
            //首先把整个图片涂白
            canvas.drawColor(Color.WHITE);
            //把原来的图片画到现在的图片，相当于是改了下背景
            canvas.drawBitmap(imgSignature, 0, 0, null);

            // Code 0 shows an info alert and onBackPressed leaves the screen; any other code shows
            // the server alert with the returned data and keeps the form filled for another
            // attempt.
            DeliverService.uploadCheckResult(orderListId, historyStruct, imgImage, b, new StringCallback() {
                @Override
                public void complete(int code, String data) {
                    progressHUD.dismiss();
                    if (code == 0) {
                        MessageDialog.showInforAlert(SafeCheckActivity.this, "提交成功!");
                        onBackPressed();
                    } else {
                        MessageDialog.showServerAlert(SafeCheckActivity.this, code, data);
                    }
                }
            });
        } else if (baseView.getId() == R.id.ivImage) {

            // The crop screen opens only when the camera permission check passes, with no source
            // URI; its result returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            if (Utils.checkCameraPermission(this)) {
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪")
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        } else if (baseView.getId() == R.id.ivSignature) {
            // Request code 1000 must match the check in onActivityResult, where the signature
            // bytes are read back.
            Intent intent = new Intent(this, SignatureInputActivity.class);
            startActivityForResult(intent, 1000);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }

    }

    /**
     * Joins the text of ticked boxes in argument order with single commas and no trailing comma;
     * none ticked gives "". Example: A and C ticked out of A, B, C gives "A,C".
     */
    private String getCheckedValue(CheckBox... comps) {

        String value = "";

        for (int i = 0; i < comps.length; i++) {
            if (comps[i].isChecked()) {
                if (value.length() > 0) {
                    value += ",";
                }
                value += comps[i].getText();
            }
        }

        return value;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent incomingIntent) {

        // The result code must equal 100000 exactly; any other code, including a cancel, keeps the
        // previous signature.
        if (requestCode == 1000) {
            if (resultCode != 100000) {
                return;
            }

            // The signature arrives as encoded image bytes under "image"; missing bytes leave
            // imgSignature unchanged.
            final byte[] byteData = incomingIntent.getByteArrayExtra("image");

            if (byteData == null) {
                return;
            }

            // Setting imgSignature is what lets submit go ahead.
            this.imgSignature = BitmapFactory.decodeByteArray(byteData, 0, byteData.length);
            this.ivSignature.setImageBitmap(imgSignature);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Only RESULT_OK is handled; a cancel or error leaves the previous photo.
            CropImage.ActivityResult result = CropImage.getActivityResult(incomingIntent);
            if (resultCode == RESULT_OK) {

                Uri resultUri = result.getUri();
                try {
                    // A failing thumbnail load is printed and swallowed, leaving the previous
                    // photo and preview in place.
                    Bitmap imgCapture = Utils.getThumbnail(this, resultUri);
                    this.imgImage = imgCapture;
                    ivImage.setImageBitmap(imgCapture);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
