/*
 * Collects a deliverer's profile for review: a joining unit or city, a store under it, a deliverer
 * kind, an ID number and six document photos, then submits them. deliverInfo.isOrganMember()
 * decides whether the first picker lists GlobalInfo's organs or its areas. The id of the chosen
 * entry filters GlobalInfo's stores into the store picker. Each photo slot records its mode and
 * opens the crop screen, and onActivityResult uploads a thumbnail and writes the returned url into
 * deliverInfo, whose image fields the submit check reads. Leaving the screen asks for confirmation
 * and then logs out.
 */
package com.torrato.songqi.deliver.activity.user;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.enums.ReviewStatusType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.TextWithImageDrawable;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.ItemSelectDialog;
import com.torrato.songqi.common.model.BaseAreaInfoStruct;
import com.torrato.songqi.common.model.BaseOrganStruct;
import com.torrato.songqi.common.model.BaseStoreStruct;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.ObjectSelectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.alert.TypeSelectDialog;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;
import com.torrato.songqi.deliver.service.DeliverService;

import java.util.ArrayList;

import org.json.JSONObject;

public class AuthenticationActivity extends BaseNavActivity {

    @BindView(R.id.lblArea)
    TextView lblArea;
    @BindView(R.id.lblStore)
    TextView lblStore;
    @BindView(R.id.lblType)
    TextView lblType;

    @BindView(R.id.viewArea)
    View viewArea;
    @BindView(R.id.viewStore)
    View viewStore;
    @BindView(R.id.viewType)
    View viewType;

    @BindView(R.id.ivIdCardFront)
    ImageView ivIdCardFront;
    @BindView(R.id.ivIdCardBack)
    ImageView ivIdCardBack;
    @BindView(R.id.ivDriverLicense)
    ImageView ivDriverLicense;
    @BindView(R.id.ivTrade)
    ImageView ivTrade;
    @BindView(R.id.ivService)
    ImageView ivService;
    @BindView(R.id.ivAgreement)
    ImageView ivAgreement;

    @BindView(R.id.txtIdNumber)
    EditText txtIdNumber;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    /**
     * Only one of arrAreas and arrOrgans is filled, chosen by isOrganMember(). The other stays
     * null and is never read.
     */
    private ArrayList<BaseAreaInfoStruct> arrAreas;
    private ArrayList<BaseOrganStruct> arrOrgans;
    private ArrayList<BaseStoreStruct> arrAllStores;

    /**
     * adapterArea is built over the names in list order, so an index picked in the dialog is also
     * an index into arrOrgans or arrAreas.
     */
    private ArrayAdapter<String> adapterArea;
    private ArrayAdapter<String> adapterStore;
    /**
     * currentAreaIdx indexes whichever list backs the area picker, and -1 means nothing is chosen.
     * refreshStore and submit both key off it.
     */
    private int currentAreaIdx = -1;
    /**
     * adapterStore wraps this same list object, so refreshStore's clear and add calls followed by
     * notifyDataSetChanged are what update the store dialog.
     */
    private ArrayList<String> arrFilteredStores = new ArrayList<>();

    /**
     * Read once when the activity is constructed. Upload replies write their urls into this
     * object, and the submit check reads its image fields.
     */
    private DelivererInfoStruct deliverInfo = GlobalInfo.getInstance().getDeliverInfo();

    /**
     * deliverKind stays -1 until a kind is picked or restored, and submit refuses any value below
     * 0.
     */
    private int deliverKind = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lblNavTitle.setText("完善信息");
        // The base class's listener is replaced so that the nav back button also goes through
        // onBackPressed's confirm-and-logout dialog.
        btnNavBack.setOnClickListener(null);
        btnNavBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        viewArea.setOnClickListener(this);
        viewStore.setOnClickListener(this);
        viewType.setOnClickListener(this);

        ivIdCardFront.setOnClickListener(this);
        ivIdCardBack.setOnClickListener(this);
        ivDriverLicense.setOnClickListener(this);
        ivTrade.setOnClickListener(this);
        ivService.setOnClickListener(this);
        ivAgreement.setOnClickListener(this);

        btnSubmit.setOnClickListener(this);


        // The hint and the list behind the area picker both follow isOrganMember(). Organ members
        // see organ names, and everyone else sees city area names.
        if (deliverInfo.isOrganMember()) {
            lblArea.setHint("申请加盟单位");
            arrOrgans = GlobalInfo.getInstance().arrOrgans;

            ArrayList<String> arrList = new ArrayList<>();
            for (BaseOrganStruct aStruct : arrOrgans)
                arrList.add(aStruct.org_name);
            adapterArea = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, arrList);
        } else {
            lblArea.setHint("申请加盟城市");

            arrAreas = GlobalInfo.getInstance().arrAreas;

            ArrayList<String> arrList = new ArrayList<>();
            for (BaseAreaInfoStruct aStruct : arrAreas)
                arrList.add(aStruct.name);
            adapterArea = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, arrList);
        }

        arrAllStores = GlobalInfo.getInstance().arrStores;
        adapterStore = new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, arrFilteredStores);

        //  set image demos

        int width = (int) (Utils.getScreenWidthAsPixel(this) * 0.4 * 0.36);
        // The placeholder icon width is 0.144 of the screen width. For a 1080 px wide screen that
        // is 1080 × 0.4 × 0.36 = 155.52, cast down to 155 px.
        setDefaultImage(ivIdCardFront, width, deliverInfo.identify_img1, "请上传身份证正面照");
        setDefaultImage(ivIdCardBack, width, deliverInfo.identify_img2, "请上传身份证背面照");
        setDefaultImage(ivDriverLicense, width, deliverInfo.driver_license_img, "请上传驾照");
        setDefaultImage(ivService, width, deliverInfo.service_license_img, "请上传气直达上岗证");
        setDefaultImage(ivTrade, width, deliverInfo.trade_license_img, "请上传从业资格证");
        setDefaultImage(ivAgreement, width, deliverInfo.agreement_img, "请上传加盟协议书");

        // A profile still at NOT_COMPLETED keeps deliverKind at -1, so the user must pick a kind
        // before submitting.
        if (deliverInfo.review_status != ReviewStatusType.NOT_COMPLETED.getValue()) // 已审核/未通过
            refreshDeliverKind(deliverInfo.kind);

        // The index is found by counting skipped entries. For example, a saved id matching the
        // third entry stops the loop with currentAreaIdx at 2.
        if (deliverInfo.area_id > 0) {
            if (deliverInfo.isOrganMember()) {
                currentAreaIdx = 0;
                for (BaseOrganStruct aStruct : arrOrgans) {
                    if (aStruct.id == deliverInfo.area_id) {
                        lblArea.setText(aStruct.org_name);
                        break;
                    } else
                        currentAreaIdx++;
                }

            } else if (deliverInfo.area_id > 0) {
                currentAreaIdx = 0;
                for (BaseAreaInfoStruct aStruct : arrAreas) {
                    if (aStruct.id == deliverInfo.area_id) {
                        lblArea.setText(aStruct.name);
                        break;
                    } else
                        currentAreaIdx++;
                }
            }
            // A saved id that is no longer listed leaves no area chosen.
            if (currentAreaIdx == (deliverInfo.isOrganMember() ? arrOrgans.size() : arrAreas.size()))
                currentAreaIdx = -1;
            // refreshStore clears the store label, so the saved store name has to be set after it.
            refreshStore();
            // The name is looked up among all stores, not only the filtered ones, and comes back
            // empty if the id is unknown.
            if (deliverInfo.store_id > 0)
                lblStore.setText(getStoreName(deliverInfo.store_id));
        }
        txtIdNumber.setText(deliverInfo.identity_number);
    }


    /**
     * Linear search by id over every store. It returns the first match's name, or "" when no store
     * has that id.
     */
    private String getStoreName(int id) {

        for (BaseStoreStruct aStore : arrAllStores) {
            if (aStore.id == id)
                return aStore.name;
        }

        return "";
    }

    /**
     * Loads the image at url into iv. A drawable with the prompt text under a default icon of the
     * given width serves as Glide's placeholder while the image loads.
     */
    private void setDefaultImage(ImageView iv, int width, String url, String text) {

        TextWithImageDrawable textWithImageDrawable = new TextWithImageDrawable(this);
        textWithImageDrawable.setText(text);
        textWithImageDrawable.setTextSize(14.0f);
        textWithImageDrawable.setTextColor(R.color.darkGray);
        textWithImageDrawable.setImagePosition(TextWithImageDrawable.Position.TOP);
        textWithImageDrawable.setImagePadding(30);
        textWithImageDrawable.setImageRes(R.drawable.default_userinfo_image, width);
        Glide.with(this).load(APIManager.getFullUrl(url)).apply(new RequestOptions()
                .centerInside().placeholder(textWithImageDrawable)).into(iv);
    }

    @Override
    protected void processOtherClick(View v) {

        if (v.getId() == R.id.viewArea) {
            // The dialog opens with the current choice marked, or with nothing marked while
            // currentAreaIdx is -1.
            ItemSelectDialog.showItemDialog(this, deliverInfo.isOrganMember() ? "请选择单位" : "请选择地区", adapterArea, currentAreaIdx, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                    // Picking the already chosen entry returns early, so the store already picked
                    // is kept.
                    if (index == currentAreaIdx)
                        return;

                    if (deliverInfo.isOrganMember()) {
                        BaseOrganStruct organStruct = arrOrgans.get(index);
                        lblArea.setText(organStruct.org_name);

                    } else {
                        BaseAreaInfoStruct areaStruct = arrAreas.get(index);
                        lblArea.setText(areaStruct.name);
                    }
                    currentAreaIdx = index;
                    // A different area rebuilds the store list and clears the store label, so a
                    // store from the old area cannot be submitted.
                    refreshStore();

                }
            });

        } else if (v.getId() == R.id.viewStore) {
            // An empty store list has two causes: no area is chosen yet, or the chosen area has no
            // stores. Each gets its own warning.
            if (arrFilteredStores.size() < 1) {
                if (currentAreaIdx < 0)
                    MessageDialog.showWarningAlert(this, deliverInfo.isOrganMember() ? "请先选择单位" : "请先选择城市");
                else
                    MessageDialog.showWarningAlert(this, "仓库不存在");

                return;
            }

            // The preselected index is -1, so nothing is marked, when the label is empty or holds
            // a name not in the filtered list.
            ItemSelectDialog.showItemDialog(this, "请选择部门", adapterStore, arrFilteredStores.indexOf(lblStore.getText().toString()), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {

                    lblStore.setText(arrFilteredStores.get(index));
                }
            });


        } else if (v.getId() == R.id.viewType) {

            TypeSelectDialog.showDeliverTypeDialog(this, new ObjectSelectCallback() {
                @Override
                public void didSelected(Object object) {
                    // The type dialog hands back the chosen kind boxed as an Integer, which is
                    // unboxed here.
                    int type = (int) object;
                    refreshDeliverKind(type);
                }
            });

        }
        //  上传图片
        else if (v.getId() == R.id.ivIdCardFront) {
            // imageMode is set before the permission check. If permission still has to be granted,
            // the crop screen opened by onRequestPermissionsResult uploads into the slot that was
            // tapped.
            imageMode = MODE_ID_FRONT;
            if (Utils.checkCameraPermission(this))
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                        setGuidelines(CropImageView.Guidelines.ON).start(this);

        } else if (v.getId() == R.id.ivIdCardBack) {
            imageMode = MODE_ID_BACK;
            if (Utils.checkCameraPermission(this))
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                        setGuidelines(CropImageView.Guidelines.ON).start(this);

        } else if (v.getId() == R.id.ivDriverLicense) {
            imageMode = MODE_DRIVER_LICENCE;
            if (Utils.checkCameraPermission(this))
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                        setGuidelines(CropImageView.Guidelines.ON).start(this);

        } else if (v.getId() == R.id.ivTrade) {
            imageMode = MODE_TRADE;
            if (Utils.checkCameraPermission(this))
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                        setGuidelines(CropImageView.Guidelines.ON).start(this);

        } else if (v.getId() == R.id.ivService) {
            imageMode = MODE_SERVICE;
            if (Utils.checkCameraPermission(this))
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                        setGuidelines(CropImageView.Guidelines.ON).start(this);

        } else if (v.getId() == R.id.ivAgreement) {
            imageMode = MODE_AGREEMENT;
            if (Utils.checkCameraPermission(this))
                CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                        setGuidelines(CropImageView.Guidelines.ON).start(this);


        } else if (v.getId() == R.id.btnSubmit) {
            // Every photo field must be non-empty, so each photo must either be uploaded here or
            // already be present in deliverInfo.
            if (currentAreaIdx < 0 || txtIdNumber.getText().toString().length() < 1 || deliverKind < 0
                    || deliverInfo.identify_img1.length() < 1 || deliverInfo.identify_img2.length() < 1
                    || deliverInfo.driver_license_img.length() < 1 || deliverInfo.trade_license_img.length() < 1 ||
                    deliverInfo.service_license_img.length() < 1 || deliverInfo.agreement_img.length() < 1) {

                MessageDialog.showWarningAlert(this, "请完善信息后再次提交");

                return;
            }
            // Only non-organ members must pick a store. Organ members may submit with an empty
            // store label.
            if (!deliverInfo.isOrganMember() && lblStore.getText().toString().length() < 1) {
                MessageDialog.showWarningAlert(this, "请完善信息后再次提交");

                return;
            }


            // The area id sent is the id of the entry at currentAreaIdx in whichever list backs
            // the picker.
            int area_id = 0;
            if (deliverInfo.isOrganMember()) {
                BaseOrganStruct organStruct = arrOrgans.get(currentAreaIdx);
                area_id = organStruct.id;
            } else {
                BaseAreaInfoStruct areaStruct = arrAreas.get(currentAreaIdx);
                area_id = areaStruct.id;
            }

            int store_id = 0;
            String storeName = lblStore.getText().toString();

            // The store is matched by name within the chosen area, and the first match wins.
            // store_id stays 0 when no name matches, as with an organ member's empty label.
            for (BaseStoreStruct aStore : arrAllStores) {
                if (aStore.area_id == area_id && aStore.name.equals(storeName)) {
                    store_id = aStore.id;
                    break;
                }
            }

            // The progress overlay is dismissed in the callback on both success and failure.
            final ProgressHUD progressHUD = ProgressHUD.show(this);

            DeliverService.completeProfile(area_id, store_id, deliverKind, txtIdNumber.getText().toString(), new ObjectCallback() {
                @Override
                public void complete(int retCode, Object retInfo) {

                    progressHUD.dismiss();
                    // A retCode of 0 means success. The profile then moves to the in-review
                    // screen, and this screen is closed. Any other code shows the server's message
                    // and leaves the form as it is.
                    if (retCode == 0) {
                        Utils.startNormalActivity(AuthenticationActivity.this, InReviewAccountActivity.class);
                        finish();
                    } else
                        MessageDialog.showServerAlert(AuthenticationActivity.this, retCode, (String) retInfo);

                }
            });

        }

    }

    /**
     * Rebuilds the filtered store names for the current area. The store label is always cleared.
     * With no area chosen (-1) the list is left empty and the method returns early.
     */
    private void refreshStore() {
        arrFilteredStores.clear();
        adapterStore.notifyDataSetChanged();
        lblStore.setText("");

        if (currentAreaIdx < 0)
            return;

        // The area id comes from the organ or area entry at currentAreaIdx, matching the ids used
        // on submit.
        int areaID = deliverInfo.isOrganMember() ? arrOrgans.get(currentAreaIdx).id : arrAreas.get(currentAreaIdx).id;
        for (BaseStoreStruct aStore : arrAllStores) {
            if (aStore.area_id == areaID)
                arrFilteredStores.add(aStore.name);
        }
        adapterStore.notifyDataSetChanged();
    }

    /**
     * Stores the kind for submission. Kind 0 shows one label, and any other value shows the other.
     */
    private void refreshDeliverKind(int type) {
        deliverKind = type;
        if (type == 0)
            lblType.setText("内部");
        else
            lblType.setText("外部");
    }

    @Override
    public void onBackPressed() {
        // Cancelling the dialog keeps the user on this screen. Confirming logs out through
        // GlobalInfo.
        ConfirmAlertDialog.showConfirmAlert(this, "信息还未提交审核，您确定要退出此页面吗？", new OkActionCallback() {
            @Override
            public void okAction() {
                GlobalInfo.getInstance().processLogout(AuthenticationActivity.this, true);
            }
        });
    }

    /**
     * imageMode starts at 0, which matches no MODE constant. getParamName then returns null and no
     * upload is made.
     */
    private int imageMode;

    //  图片
    private static final int MODE_ID_FRONT = 1;
    private static final int MODE_ID_BACK = 2;
    private static final int MODE_DRIVER_LICENCE = 3;
    private static final int MODE_TRADE = 4;
    private static final int MODE_SERVICE = 5;
    private static final int MODE_AGREEMENT = 6;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri imageUri = result.getUri();
                try {
                    // The thumbnail is built before the overlay is shown. If building it throws,
                    // the catch below prints the trace and nothing is uploaded.
                    Bitmap thumBit = Utils.getThumbnail(this, imageUri);
                    final ProgressHUD hud = ProgressHUD.show(this);

                    String paramName = getParamName(imageMode);
                    // For a mode with no server field name, the overlay is closed again and the
                    // crop result is dropped.
                    if (paramName == null) {
                        hud.dismiss();
                        return;
                    }
                    DeliverService.uploadAuthImage(thumBit, paramName, new ObjectCallback() {
                        @Override
                        public void complete(int retCode, Object retInfo) {
                            hud.dismiss();
                            if (retCode == 0) {
                                JSONObject jsonObject = (JSONObject) retInfo;

                                // optString yields "" when the reply has no url. The slot then
                                // stays empty as far as the submit check is concerned.
                                String url = jsonObject.optString("url");

                                // imageMode is read when the reply arrives. The url is stored in
                                // the deliverInfo field named by the same string getParamName
                                // returned for that mode.
                                switch (imageMode) {
                                    case MODE_ID_FRONT: {
                                        Glide.with(AuthenticationActivity.this).load(APIManager.getFullUrl(url)).into(ivIdCardFront);
                                        deliverInfo.identify_img1 = url;
                                    }
                                    break;
                                    case MODE_ID_BACK: {
                                        Glide.with(AuthenticationActivity.this).load(APIManager.getFullUrl(url)).into(ivIdCardBack);
                                        deliverInfo.identify_img2 = url;
                                    }
                                    break;
                                    case MODE_DRIVER_LICENCE: {
                                        Glide.with(AuthenticationActivity.this).load(APIManager.getFullUrl(url)).into(ivDriverLicense);
                                        deliverInfo.driver_license_img = url;
                                    }
                                    break;
                                    case MODE_TRADE: {
                                        Glide.with(AuthenticationActivity.this).load(APIManager.getFullUrl(url)).into(ivTrade);
                                        deliverInfo.trade_license_img = url;
                                    }
                                    break;
                                    case MODE_SERVICE: {
                                        Glide.with(AuthenticationActivity.this).load(APIManager.getFullUrl(url)).into(ivService);
                                        deliverInfo.service_license_img = url;
                                    }
                                    break;
                                    case MODE_AGREEMENT: {
                                        Glide.with(AuthenticationActivity.this).load(APIManager.getFullUrl(url)).into(ivAgreement);
                                        deliverInfo.agreement_img = url;
                                    }
                                    break;
                                }


                            } else
                                MessageDialog.showServerAlert(AuthenticationActivity.this, retCode, (String) retInfo);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed crop shows the cropper's error message. A cancelled crop shows nothing.
                MessageDialog.showWarningAlert(this, result.getError().getMessage());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 10000 is handled here. A grant re-checks the permission and opens the
        // crop screen for the slot recorded in imageMode, and a denial shows a warning.
        if (requestCode == 10000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (Utils.checkCameraPermission(this)) {
                    CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪").
                            setGuidelines(CropImageView.Guidelines.ON).start(this);
                }
            } else {
                MessageDialog.showWarningAlert(this, "请打开相机权限！");
            }
        }
    }


    /**
     * Maps a photo mode to the upload parameter name. Each name matches the deliverInfo field that
     * the upload reply fills for that mode, and an unknown mode gives null.
     */
    private String getParamName(int mode) {

        switch (mode) {
            case MODE_ID_FRONT:
                return "identify_img1";
            case MODE_ID_BACK:
                return "identify_img2";
            case MODE_DRIVER_LICENCE:
                return "driver_license_img";
            case MODE_TRADE:
                return "trade_license_img";
            case MODE_SERVICE:
                return "service_license_img";
            case MODE_AGREEMENT:
                return "agreement_img";
            default:
                return null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication;
    }

    /**
     * This screen takes no action from the nav bar's action button.
     */
    @Override
    protected void processNavAction() {

    }
}
