package com.torrato.songqi.deliver.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;

/**
 * The app: hands itself and the deliverer (restored from the saved profile) to GlobalInfo before any
 * screen runs, and keeps the screen in front.
 */
public class DeliverApplication extends Application {
    private static DeliverApplication instance;
    private Activity currentActivity;

    /**
     * Errors raised off screen (what = error code, "message" = the server's text) are shown on the
     * screen in front, as server errors are.
     */
    public Handler errorHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            MessageDialog.showServerAlert(currentActivity, msg.what, msg.getData().getString("message"));
        }
    };

    public static DeliverApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        GlobalInfo.setApplicationInstance(this);
        GlobalInfo.getInstance().initMemberInfo(new DelivererInfoStruct());
    }

    public Context getCurrentActivity() {
        return currentActivity != null ? currentActivity : this;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }
}
