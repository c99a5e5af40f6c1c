/*
 * Lets the user ask to be bound to a gas station. The controls start disabled while
 * DeliverService.loadStationList runs. If the reply has bindInfo, each spinner shows a single
 * read-only entry and an alert tells the current status. If not, the area name and station names
 * fill the spinners and the controls are enabled. Submit sends the id of the station at the
 * selected spinner position, which relies on arrAllStations and arrStrStations keeping the same
 * order.
 */
package com.torrato.songqi.deliver.activity.manage;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.enums.BindStatusType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.StationInfoStruct;
import com.torrato.songqi.deliver.service.DeliverService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RequestJoinGasShopActivity extends BaseNavActivity {

    @BindView(R.id.spnArea)
    Spinner spnArea;
    @BindView(R.id.spnStation)
    Spinner spnStation;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.lblArea)
    TextView lblArea;

    /**
     * Indexed in step with arrStrStations. The selected spinner position is used directly as an
     * index here.
     */
    private ArrayList<StationInfoStruct> arrAllStations = new ArrayList<>();
    private List<String> arrStrStations = new ArrayList<>();
    private List<String> arrStrArea = new ArrayList<>();
    /**
     * Each adapter wraps its list directly, so a change to the list shows up once
     * notifyDataSetChanged is called.
     */
    private ArrayAdapter<String> adapterArea, adapterStation;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("申请加气站点");
        if (GlobalInfo.getInstance().getDeliverInfo().isOrganMember()) {
            lblArea.setText("申请单位 : ");
        } else {
            lblArea.setText("申请城市 : ");
        }
        btnSubmit.setOnClickListener(this);
        // Must come before loadGasShopBaseInfo, because both response paths call
        // notifyDataSetChanged on these adapters.
        initializeSpinner();
        setEnableComponent(false);
        loadGasShopBaseInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_join_gas_shop;
    }

    @Override
    protected void processNavAction() {

    }

    private void loadGasShopBaseInfo() {
        spnStation.setEnabled(false);
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        DeliverService.loadStationList(new ObjectCallback() {
            @Override
            public void complete(int errCode, Object returnObj) {
                progressHUD.dismiss();
                if (errCode == 0) {
                    JSONObject json = (JSONObject) returnObj;
                    // When the reply has bindInfo, no station list is read and the controls stay
                    // disabled from onCreate.
                    if (json.has("bindInfo")) {
                        JSONObject bindData = json.optJSONObject("bindInfo");
                        int bindStatus = bindData.optInt("bind_station_status");
                        String areaName = bindData.optString("area_name");
                        String stationName = bindData.optString("station_name");
                        initBindInfo(bindStatus, areaName, stationName);
                    } else {
                        String areaName = json.optString("area_name");
                        JSONArray arr = json.optJSONArray("stationList");
                        for (int i = 0; i < arr.length(); i++) {
                            JSONObject bindData = arr.optJSONObject(i);
                            StationInfoStruct infoStruct = new StationInfoStruct(bindData);
                            arrAllStations.add(infoStruct);
                        }
                        initSpinnerWithServerData(areaName);
                    }
                } else {
                    MessageDialog.showServerAlert(RequestJoinGasShopActivity.this, errCode, (String) returnObj);
                }
            }
        });
    }

    /**
     * Replaces both lists with one entry each. Only BINDED and REQUEST statuses raise an alert;
     * any other status shows the names silently.
     */
    private void initBindInfo(int bindStatus, String areaName, String stationName) {
        arrStrArea.clear();
        arrStrStations.clear();
        arrStrArea.add(areaName);
        arrStrStations.add(stationName);
        adapterArea.notifyDataSetChanged();
        spnArea.setSelection(0);
        adapterStation.notifyDataSetChanged();
        spnStation.setSelection(0);
        if (bindStatus == BindStatusType.BINDED.getValue()) {
            InfoAlertDialog.showInfoAlert(this, "您已绑定的气站是" + stationName);
        } else if (bindStatus == BindStatusType.REQUEST.getValue()) {
            InfoAlertDialog.showInfoAlert(this, "绑定申请中，请等待后台审核");
        }
    }

    /**
     * Adds the area name without clearing the area list first. It then rebuilds the station names
     * from arrAllStations in the same order, which keeps spinner positions valid as indexes.
     */
    private void initSpinnerWithServerData(String areaName) {
        setEnableComponent(true);

        arrStrArea.add(areaName);
        adapterArea.notifyDataSetChanged();

        arrStrStations.clear();
        for (StationInfoStruct bindData : arrAllStations) {
            arrStrStations.add(bindData.name);
        }

        adapterStation.notifyDataSetChanged();
        if (arrStrStations.size() > 0) {
            spnStation.setSelection(0);
            spnStation.setEnabled(true);
        } else {
            // Submit stays enabled here; with no stations the selection is null and the submit
            // handler warns instead of sending.
            spnStation.setEnabled(false);
        }
    }

    private void initializeSpinner() {
        adapterArea = createCustomAdapter(arrStrArea);
        adapterArea.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnArea.setAdapter(adapterArea);

        adapterStation = createCustomAdapter(arrStrStations);
        adapterStation.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnStation.setAdapter(adapterStation);
    }

    /**
     * Dropdown rows get black text; the closed spinner keeps the default style.
     */
    private ArrayAdapter<String> createCustomAdapter(List<String> dataList) {
        return new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, dataList) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(Color.BLACK);
                }
                return view;
            }
        };
    }

    @Override
    protected void processOtherClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (spnStation.getSelectedItem() == null) {
                MessageDialog.showWarningAlert(this, "请选择申请气站");
                return;
            }
            // Only reached on the station-list path, since the bindInfo path leaves the button
            // disabled. Position 0 selects arrAllStations.get(0).
            DeliverService.bindStation(arrAllStations.get(spnStation.getSelectedItemPosition()).id, new StringCallback() {
                @Override
                public void complete(int errCode, String returnObj) {
                    if (errCode == 0) {
                        InfoAlertDialog.showInfoAlert(RequestJoinGasShopActivity.this, "您的申请已提交成功，请耐心等待后台审核通过。");
                        // After a successful request the controls are disabled, so the same
                        // request can't be sent again from this screen.
                        setEnableComponent(false);
                    } else {
                        MessageDialog.showServerAlert(RequestJoinGasShopActivity.this, errCode, returnObj);
                    }
                }
            });
        }
    }

    private void setEnableComponent(boolean bEnable) {
        btnSubmit.setEnabled(bEnable);
        spnStation.setEnabled(bEnable);
        spnArea.setEnabled(bEnable);
    }
}
