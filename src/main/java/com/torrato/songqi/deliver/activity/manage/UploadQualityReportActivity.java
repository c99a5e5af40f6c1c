/*
 * Shows the most recent quality report returned by DeliverService and lets the user add a new one.
 * onCreate hides the date, image and empty-state label, then loadLastUploadQualityInfo fetches the
 * latest report and showResult reveals either its date and image or the empty-state text. The
 * upload button opens the crop screen, and a successful crop is shrunk by Utils.getThumbnail and
 * sent at once through uploadNewQualityImage. The nav button opens HistoryQualityReportActivity.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.QualityReportStruct;
import com.torrato.songqi.deliver.service.DeliverService;

import org.json.JSONObject;

public class UploadQualityReportActivity extends BaseNavActivity {

    @BindView(R.id.lblUploadDate)
    TextView lblUploadDate;

    @BindView(R.id.btnUpload)
    Button btnUpload;

    @BindView(R.id.ivQualityImage)
    ImageView ivQualityImage;

    @BindView(R.id.lblNoHistory)
    TextView lblNoHistory;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_upload_quality_report;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("气质报告");
        btnNavAction.setText("历史记录");
        btnUpload.setOnClickListener(this);
        lblNoHistory.setText("没有结果");
        // All three result views start invisible, keeping their layout space, so nothing shows
        // until the load finishes.
        lblUploadDate.setVisibility(View.INVISIBLE);
        ivQualityImage.setVisibility(View.INVISIBLE);
        lblNoHistory.setVisibility(View.INVISIBLE);
        loadLastUploadQualityInfo();
    }

    /**
     * The progress indicator is dismissed in the callback before either branch runs.
     */
    private void loadLastUploadQualityInfo() {
        ProgressHUD progressHUD = ProgressHUD.show(this);
        DeliverService.loadLastQualityReport(new ObjectCallback() {
            @Override
            public void complete(int code, Object data) {
                progressHUD.dismiss();
                if (code == 0) {
                    // Code 0 is cast to a JSONObject report; other codes are cast to a String
                    // message for the server alert.
                    QualityReportStruct qualityReportStruct = new QualityReportStruct((JSONObject) data);
                    showResult(qualityReportStruct);
                } else {
                    // On failure the empty-state label is shown beneath the alert.
                    showResult(null);
                    MessageDialog.showServerAlert(UploadQualityReportActivity.this, code, (String) data);
                }
            }
        });
    }

    /**
     * Null, or a report whose add_time is null or empty, shows only the empty-state label;
     * otherwise the date and image are shown and the label hidden.
     */
    private void showResult(QualityReportStruct qualityReportStruct) {
        if (qualityReportStruct == null) {

            lblUploadDate.setVisibility(View.INVISIBLE);
            ivQualityImage.setVisibility(View.INVISIBLE);
            lblNoHistory.setVisibility(View.VISIBLE);

        } else {

            if (qualityReportStruct.add_time == null|| qualityReportStruct.add_time.length()<1){
                lblUploadDate.setVisibility(View.INVISIBLE);
                ivQualityImage.setVisibility(View.INVISIBLE);
                lblNoHistory.setVisibility(View.VISIBLE);

                return;
            }


            lblUploadDate.setVisibility(View.VISIBLE);
            ivQualityImage.setVisibility(View.VISIBLE);
            lblNoHistory.setVisibility(View.INVISIBLE);

            lblUploadDate.setText("近期上传报告 ： " + qualityReportStruct.add_time);

            // The image is loaded by URL into the view just made visible.
            APIManager.loadImage(this, ivQualityImage, qualityReportStruct.quality_image);
        }
    }

    @Override
    protected void processNavAction() {
        Utils.startNormalActivity(this, HistoryQualityReportActivity.class);
    }

    @Override
    protected void processOtherClick(View baseView) {
        if (baseView.getId() == R.id.btnUpload) {
            if (Utils.checkCameraPermission(this)) {
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪")
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .start(this);
            }
        }
    }

    /**
     * Runs right after a crop with no confirmation; success only shows a message and does not call
     * loadLastUploadQualityInfo, so the displayed report stays as it was.
     */
    private void uploadNewQualityImage(Bitmap imgQuality) {
        ProgressHUD progressHUD = ProgressHUD.show(this);
        DeliverService.uploadQualityImage(imgQuality, new StringCallback() {
            @Override
            public void complete(int code, String data) {
                progressHUD.dismiss();
                if (code == 0) {
                    MessageDialog.showInforAlert(UploadQualityReportActivity.this, "上传成功");
                } else {
                    MessageDialog.showServerAlert(UploadQualityReportActivity.this, code, data);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only crop results are handled, from the screen opened in processOtherClick.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    Bitmap imgQuality = Utils.getThumbnail(this, resultUri);
                    uploadNewQualityImage(imgQuality);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop error code shows the exception message carried by the result; a cancel
                // matches neither branch and does nothing.
                MessageDialog.showWarningAlert(this, result.getError().getMessage());
            }
        }
    }
}
