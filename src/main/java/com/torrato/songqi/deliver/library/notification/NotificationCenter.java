/*
 * Routes in-process events through LocalBroadcastManager, using each NotificationType constant's
 * name as the intent action. A receiver added for a type gets only broadcasts posted with that
 * same type. Posting always goes through the application context from GlobalInfo, while observers
 * register with whatever context the caller passes.
 */
package com.torrato.songqi.deliver.library.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.torrato.songqi.common.GlobalInfo;

public class NotificationCenter {

    public static void addObserver(Context context, NotificationType type, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(type.name()));
    }

    /**
     * Removes the receiver from every action it was registered for, so pass the same instance that
     * was given to addObserver.
     */
    public static void removeObserver(Context context, BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }


    public static void postNotification(NotificationType type) {
        Intent intent = new Intent(type.name());
        LocalBroadcastManager.getInstance(GlobalInfo.getApplication()).sendBroadcast(intent);
    }

    /**
     * Observers read the value with getStringExtra("paySn"); postMessageNotification uses the key
     * "message" instead.
     */
    public static void postNotification(NotificationType type, String paySn) {
        Intent intent = new Intent(type.name());
        intent.putExtra("paySn", paySn);
        LocalBroadcastManager.getInstance(GlobalInfo.getApplication()).sendBroadcast(intent);
    }

    public static void postMessageNotification(NotificationType type, String message) {
        Intent intent = new Intent(type.name());
        intent.putExtra("message", message);
        LocalBroadcastManager.getInstance(GlobalInfo.getApplication()).sendBroadcast(intent);
    }
}
