/*
 * While a screen is in front it becomes the application's current activity and listens for
 * show-message notifications. Each notification opens an info alert with the intent's "message"
 * extra. On pause the screen stops listening.
 */
package com.torrato.songqi.common.activity.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.application.DeliverApplication;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;

/**
 * Base of every screen. While its screen is in front it is the application's current activity and
 * shows the messages the server pushes.
 */
public class BaseActivity extends AppCompatActivity {

    private BroadcastReceiver messageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MessageDialog.showInforAlert(BaseActivity.this, intent.getStringExtra("message"));
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        DeliverApplication.getInstance().setCurrentActivity(this);
        NotificationCenter.addObserver(this, NotificationType.kNotificationShowMessage, messageReceiver);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the add in onResume, so a paused screen no longer opens alerts when a message
        // arrives.
        NotificationCenter.removeObserver(this, messageReceiver);
    }
}
