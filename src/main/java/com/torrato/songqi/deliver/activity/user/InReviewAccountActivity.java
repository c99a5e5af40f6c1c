/*
 * Shows a waiting screen to a deliverer whose account is under review, with a contact phone number
 * that can be tapped to call. It leaves that screen when a profile-update notification brings a
 * decision. onCreate asks for the call permission, fills the phone label and title, and registers
 * socketReceiver with NotificationCenter, and onDestroy unregisters it. On each notification the
 * receiver reads the review status from GlobalInfo, not from the intent, so GlobalInfo must
 * already hold the new status when the notification is posted.
 */
package com.torrato.songqi.deliver.activity.user;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.AppConstants;
import com.torrato.songqi.common.contants.enums.ReviewStatusType;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.MainActivity;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;

public class InReviewAccountActivity extends BaseNavActivity {
    @BindView(R.id.viewCall)
    View viewCall;
    @BindView(R.id.lblPhone)
    TextView lblPhone;

    /**
     * Registered for kNotificationProfileUpdated in onCreate and removed in onDestroy, so it
     * reacts only while this activity exists.
     */
    private BroadcastReceiver socketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DelivererInfoStruct delivererInfoStruct = GlobalInfo.getInstance().getDeliverInfo();

            // The DECLINE comparison is tested first, so any status at or above it restarts the
            // app. A status that matches neither branch leaves this screen as it is.
            if (delivererInfoStruct.review_status >= ReviewStatusType.DECLINE.getValue()) {
                PackageManager pm = getBaseContext().getPackageManager();
                // Relaunches the package's launcher activity. CLEAR_TOP removes activities stacked
                // above an existing instance of it, NEW_TASK is added alongside it, and finish
                // then closes this screen.
                Intent launchIntent = pm.getLaunchIntentForPackage(
                        getBaseContext().getPackageName());
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(launchIntent);
                finish();
            } else if (delivererInfoStruct.review_status == ReviewStatusType.ACCEPT.getValue()) {
                Utils.startNormalActivity(InReviewAccountActivity.this, MainActivity.class);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requests CALL_PHONE with request code 10000 when it is not already granted. The call row
        // later uses this permission to call the number in lblPhone.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 10000);
        }
        // Passing this as the listener requires the activity, through its base class, to implement
        // View.OnClickListener.
        viewCall.setOnClickListener(this);
        lblPhone.setText(AppConstants.getContactPhone());
        lblNavTitle.setText("等待审核");
        NotificationCenter.addObserver(this, NotificationType.kNotificationProfileUpdated, socketReceiver);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_in_review_account;
    }

    @Override
    protected void processNavAction() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        NotificationCenter.removeObserver(this, socketReceiver);
    }

    @Override
    protected void processOtherClick(View v) {
        // Calls the text currently shown in lblPhone, which onCreate set from
        // AppConstants.getContactPhone.
        switch (v.getId()) {
            case R.id.viewCall:
                Utils.startPhoneCall(InReviewAccountActivity.this, lblPhone.getText().toString());
                break;
        }
    }
}
