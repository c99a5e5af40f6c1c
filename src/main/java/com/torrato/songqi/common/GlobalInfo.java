/*
 * Process-wide holder for the logged-in member, the application object, a stored Handler, a
 * location and three lists of areas, stores and organs. getInstance creates the single instance
 * lazily. initMemberInfo must run before isLoggedIn, getApiToken, initProfileInfo, parseMainResult
 * or processLogout, because each of them dereferences memberInfo. parseMainResult takes one server
 * response and rebuilds the three lists from it. processLogout clears the saved profile, closes
 * the socket and opens the login screen.
 */
package com.torrato.songqi.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;

import com.torrato.songqi.common.model.BaseAreaInfoStruct;
import com.torrato.songqi.common.model.BaseMemberStruct;
import com.torrato.songqi.common.model.BaseOrganStruct;
import com.torrato.songqi.common.model.BaseStoreStruct;
import com.torrato.songqi.common.service.socket.SocketNetwork;
import com.torrato.songqi.deliver.activity.user.LoginActivity;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GlobalInfo {
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static GlobalInfo instance;
    private BaseMemberStruct memberInfo;
    private static Application application;

    /**
     * Only stored and handed back here, through setWechatHandler and getWechatHandler.
     */
    private Handler mWechatPayHandler;

    /**
     * Latitude and longitude start at zero and are public for other code to set.
     */
    public double lat = 0;
    public double lng = 0;
    public ArrayList<BaseAreaInfoStruct> arrAreas = new ArrayList<>();
    public ArrayList<BaseStoreStruct> arrStores = new ArrayList<>();
    public ArrayList<BaseOrganStruct> arrOrgans = new ArrayList<>();

    public void initMemberInfo(BaseMemberStruct memberStruct) {
        memberInfo = memberStruct;
    }

    private GlobalInfo() {
    }

    public static GlobalInfo getInstance() {
        if (instance == null) instance = new GlobalInfo();
        return instance;
    }

    public BaseMemberStruct getMemberInfo() {
        return memberInfo;
    }


    public void setWechatHandler(Handler handler) {
        mWechatPayHandler = handler;
    }

    public Handler getWechatHandler() {
        return mWechatPayHandler;
    }

    public boolean isLoggedIn() {
        return memberInfo.isLoggedIn();
    }

    public String getApiToken() {
        return memberInfo.token;
    }

    public void initProfileInfo(JSONObject dict) {
        memberInfo.initWithJson(dict);
    }


    /**
     * Static, so it is shared by every caller and can be set before getInstance is first called.
     */
    public static void setApplicationInstance(Application application) {
        GlobalInfo.application = application;
    }

    public static Application getApplication() {
        return application;
    }


    /*Deliver Info*/
    public DelivererInfoStruct getDeliverInfo() {
        // Casts the member object, so memberInfo must be a DelivererInfoStruct, or this throws
        // ClassCastException.
        return (DelivererInfoStruct) getInstance().getMemberInfo();
    }

    /**
     * 退出登录
     *
     * @param currentActivity
     * @param shouldClearNavStack
     */
    public void processLogout(Activity currentActivity, boolean shouldClearNavStack) {
        // The online status is reset before saveProfile(null) runs, and the socket is disconnected
        // before the login screen starts.
        getInstance().getDeliverInfo().online_status = 0;
        memberInfo.saveProfile(null);
        SocketNetwork.getInstance().disconnect();
        Intent intent = new Intent(currentActivity, LoginActivity.class);
        // With the clear flags, the login screen opens as a new task, so the back button cannot
        // return to the screens of the logged-out session.
        if (shouldClearNavStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        currentActivity.startActivity(intent);
    }


    /**
     * Fields are applied in a fixed order: the token first, then the member fields, then the
     * lists.
     */
    public void parseMainResult(JSONObject dict) {
        if (dict.has("token")) {
            memberInfo.saveToken(dict.optString("token"));
        }

        if (dict.has("memberInfo")) {
            JSONObject userInfoDict = dict.optJSONObject("memberInfo");
            memberInfo.initWithJson(userInfoDict);
        }
        // The three lists are emptied even when the response lacks their keys. A response with no
        // storeList therefore leaves arrStores empty and does not keep the old entries.
        arrAreas.clear();
        arrOrgans.clear();
        arrStores.clear();

        if (dict.has("areaList")) {
            JSONArray arr = dict.optJSONArray("areaList");
            // Each element is wrapped as it comes. The list keeps the server's order, and
            // duplicates are kept as well.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                BaseAreaInfoStruct di = new BaseAreaInfoStruct(obj);
                arrAreas.add(di);
            }
        }

        if (dict.has("storeList")) {
            JSONArray arr = dict.optJSONArray("storeList");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                BaseStoreStruct di = new BaseStoreStruct(obj);
                arrStores.add(di);
            }
        }

        if (dict.has("organList")) {
            JSONArray arr = dict.optJSONArray("organList");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.optJSONObject(i);
                BaseOrganStruct di = new BaseOrganStruct(obj);
                arrOrgans.add(di);
            }
        }

    }


}
