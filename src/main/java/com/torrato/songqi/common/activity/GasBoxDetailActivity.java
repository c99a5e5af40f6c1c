/*
 * Shows the details of one cylinder record, passed in the intent extra "data", on a screen with
 * four top tabs; the cylinder tab also has two sub-tabs. A single GasBoxDetailViewAdapter renders
 * the list, and its view mode is set to the id of whichever tab is chosen. onCreate wires the
 * list, adapter and click listener, then calls refreshInfoPane for the cylinder tab and
 * initButton, which labels or hides the action button according to the record's processType.
 * onClick sends top-tab ids to refreshInfoPane, sub-tab ids to refreshCylinderInfo and the action
 * button to Utils.processReceiveCylinder. Each tab switch sets the adapter's mode and then
 * notifies it to redraw.
 */
package com.torrato.songqi.common.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.adapter.GasBoxDetailViewAdapter;
import com.torrato.songqi.common.activity.base.BaseActivity;
import com.torrato.songqi.common.contants.enums.CylinderShowType;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

public class GasBoxDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewCylinderInfo)
    View viewCylinderInfo;
    @BindView(R.id.viewDeliverInfo)
    View viewDeliverInfo;
    @BindView(R.id.viewChargeInfo)
    View viewChargeInfo;
    @BindView(R.id.viewCheckInfo)
    View viewCheckInfo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.viewOption1)
    View viewOption1;
    @BindView(R.id.lblOption1Title)
    TextView lblOption1Title;
    @BindView(R.id.viewOption2)
    View viewOption2;
    @BindView(R.id.viewOptionCylinderInfo)
    View viewOptionCylinderInfo;
    @BindView(R.id.lblCylinderInfo)
    TextView lblCylinderInfo;
    @BindView(R.id.borderCylinderInfo)
    View borderCylinderInfo;
    @BindView(R.id.viewOptionCylinderBase)
    View viewOptionCylinderBase;
    @BindView(R.id.lblCylinderBase)
    TextView lblCylinderBase;
    @BindView(R.id.borderCylinderBase)
    View borderCylinderBase;
    @BindView(R.id.btnControl)
    Button btnControl;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.btnBack)
    ImageButton btnBack;
    /**
     * Id of the top tab currently shown. It starts at -1, which matches no view id, so the first
     * refreshInfoPane call always gets past its guard.
     */
    private int lastViewId = -1;
    private GasBoxDetailViewAdapter adapter;
    /**
     * Text and border colors for the chosen and unchosen cylinder sub-tab, read from the
     * application resources once, when the activity object is created.
     */
    private int colorSelected = GlobalInfo.getApplication().getResources().getColor(R.color.appBlueColor);
    private int colorNormal = GlobalInfo.getApplication().getResources().getColor(R.color.appTextColor);

    private ScanCylinderStruct cylinderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_detail);
        ButterKnife.bind(this);
        listview.setItemAnimator(new DefaultItemAnimator());
        // Items are laid out in a single flex column, packed toward the end of that column.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(this);
        layoutManager.setFlexDirection(FlexDirection.COLUMN);
        layoutManager.setJustifyContent(JustifyContent.FLEX_END);
        listview.setLayoutManager(layoutManager);

        // The record is read once here and shared by the adapter, initButton and the action-button
        // handler.
        cylinderInfo = (ScanCylinderStruct) getIntent().getSerializableExtra("data");
        adapter = new GasBoxDetailViewAdapter(cylinderInfo);
        // Starts in cylinder-info mode, matching the tab that refreshInfoPane selects below.
        adapter.setViewMode(R.id.viewOptionCylinderInfo);
        listview.setAdapter(adapter);
        listview.getAdapter().notifyDataSetChanged();

        viewCylinderInfo.setOnClickListener(this);
        viewDeliverInfo.setOnClickListener(this);
        viewChargeInfo.setOnClickListener(this);
        viewCheckInfo.setOnClickListener(this);
        viewOptionCylinderInfo.setOnClickListener(this);
        viewOptionCylinderBase.setOnClickListener(this);
        btnControl.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        // lastViewId is still -1 here, so this call runs fully and opens the cylinder tab with its
        // info sub-tab selected.
        refreshInfoPane(R.id.viewCylinderInfo);
        initButton();
    }

    private void refreshInfoPane(int viewId) {
        // Tapping the tab already shown does nothing, so its scroll position and sub-tab choice
        // are kept.
        if (lastViewId == viewId) return;
        scrollView.smoothScrollTo(0, 0);
        lastViewId = viewId;
        // Exactly one of the two panes is visible: viewOption1 for the delivery, charge and check
        // tabs, viewOption2 only for the cylinder tab.
        viewOption1.setVisibility(viewId == R.id.viewCylinderInfo ? View.GONE : View.VISIBLE);
        viewOption2.setVisibility(viewId == R.id.viewCylinderInfo ? View.VISIBLE : View.GONE);
        switch (viewId) {
            case R.id.viewDeliverInfo:
                lblOption1Title.setText("配送信息");
                break;
            case R.id.viewChargeInfo:
                lblOption1Title.setText("充装信息");
                break;
            case R.id.viewCheckInfo:
                lblOption1Title.setText("检验信息");
                break;
            // The cylinder tab always reopens on its info sub-tab. It returns early because
            // refreshCylinderInfo has already set the mode and notified the adapter.
            case R.id.viewCylinderInfo:
                refreshCylinderInfo(R.id.viewOptionCylinderInfo);
                return;
        }
        // For the other three tabs, the top-tab id itself is the adapter's view mode.
        adapter.setViewMode(viewId);
        adapter.notifyDataSetChanged();
    }

    /**
     * There is no repeat guard here, so tapping the current sub-tab redraws the list again. The
     * chosen sub-tab's label and border get colorSelected and the other pair gets colorNormal; for
     * example, viewOptionCylinderBase colors lblCylinderBase and borderCylinderBase with
     * colorSelected and the info pair with colorNormal.
     */
    private void refreshCylinderInfo(int viewId) {
        adapter.setViewMode(viewId);
        adapter.notifyDataSetChanged();
        lblCylinderInfo.setTextColor(viewId == R.id.viewOptionCylinderInfo ? colorSelected : colorNormal);
        borderCylinderInfo.setBackgroundColor(viewId == R.id.viewOptionCylinderInfo ? colorSelected : colorNormal);
        lblCylinderBase.setTextColor(viewId == R.id.viewOptionCylinderBase ? colorSelected : colorNormal);
        borderCylinderBase.setBackgroundColor(viewId == R.id.viewOptionCylinderBase ? colorSelected : colorNormal);
    }

    private void initButton() {
        // The detail-only type hides the button, and four other types each set its label, the last
        // of which also swaps its background drawable. Any other processType leaves the button as
        // the layout defines it.
        if (cylinderInfo.processType == CylinderShowType.SHOW_DETEAIL.getValue()) {
            btnControl.setVisibility(View.GONE);
        } else if (cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER.getValue()) {
            btnControl.setText("回收");
        } else if (cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_DELIVER.getValue()) {
            btnControl.setText("转接");
        } else if (cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE.getValue()) {
            btnControl.setText("选择站点");
        } else if (cylinderInfo.processType == CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER.getValue()) {
            btnControl.setText("退瓶");
            btnControl.setBackground(getResources().getDrawable(R.drawable.button_default_red));
        }
    }


    @Override
    public void onBackPressed() {
        finish();
        // Called after finish so that the reverse slide animations apply to this activity's exit.
        overridePendingTransition(R.anim.slide_re_in, R.anim.slide_re_out);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewOptionCylinderInfo:
            case R.id.viewOptionCylinderBase:
                refreshCylinderInfo(v.getId());
                break;
            case R.id.viewCylinderInfo:
            case R.id.viewDeliverInfo:
            case R.id.viewChargeInfo:
            case R.id.viewCheckInfo:
                refreshInfoPane(v.getId());
                break;
            case R.id.btnBack:
                // The back button goes through onBackPressed so it closes with the same animation
                // as the system back key.
                onBackPressed();
                break;
            case R.id.btnControl:
                // Passes the whole cylinder record, with null as the third argument, to the shared
                // receive handling in Utils.
                Utils.processReceiveCylinder(this, cylinderInfo, null);
                break;
        }
    }
}
