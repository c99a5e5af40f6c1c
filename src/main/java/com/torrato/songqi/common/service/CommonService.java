/*
 * Builds the form parameters for each server endpoint and hands them to BaseService, which picks
 * the callback shape. Endpoints that answer with an object or array go through the ObjectCallback
 * methods, and endpoints that answer with a message go through the StringCallback ones.
 * Password-bearing calls put a formatted current timestamp in a "datetime" field and RSA-encrypt
 * that same timestamp joined with the password. Private cylinder helpers are shared by two
 * dispatchers that choose an endpoint from a CylinderShowType value. A log uploader serialises and
 * empties the caller's log list and ignores the reply.
 */
package com.torrato.songqi.common.service;

import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.contants.AppConstants;
import com.torrato.songqi.common.contants.enums.CylinderShowType;
import com.torrato.songqi.common.contants.enums.HelpType;
import com.torrato.songqi.common.contants.enums.PaymentType;
import com.torrato.songqi.common.library.security.RSACrypto;
import com.torrato.songqi.common.model.AppLogStruct;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommonService {
    public static void checkVersion(ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        // Sends the build's version code and a literal device_type of 0; the reply's "data" object
        // reaches the callback.
        rq.put("version_code", AppConstants.VERSION_CODE);
        rq.put("device_type", 0);
        BaseService.processRequestWithJsonObject("/user/checkVersion", rq, completion);
    }

    public static void login(String phone, String pwd, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("phone", phone);
        // A single timestamp string is used both as the clear "datetime" field and as the prefix
        // of the encrypted password, so the two always match. For a timestamp T and password
        // "abc", the encrypted text is T + "abc".
        String datatime = GlobalInfo.defaultDateFormat.format(Calendar.getInstance().getTime());
        rq.put("datetime", datatime);
        rq.put("password", RSACrypto.getInstance().encrypt(datatime + pwd));
        rq.put("version_code", AppConstants.VERSION_CODE);
        rq.put("device_type", 0);
        // The device identifier from Utils is sent with the login, alongside the same version and
        // device_type values that checkVersion uses.
        rq.put("device_no", Utils.getDeviceId());
        BaseService.processRequestWithJsonObject("/user/login", rq, completion);
    }

    public static void resetPassword(String phone, String password, String code,
                                     StringCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("phone", phone);
        rq.put("code", code);
        String datatime = GlobalInfo.defaultDateFormat.format(Calendar.getInstance().getTime());
        rq.put("datetime", datatime);
        // Same timestamp-prefix scheme as login. The SMS code goes in clear under "code", and the
        // reply is reduced to its message string.
        rq.put("password", RSACrypto.getInstance().encrypt(datatime + password));
        BaseService.processRequestWithString("/user/resetPassword", rq, completion);
    }

    public static void updatePassword(String oldPwd, String newPwd,
                                      StringCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        // One timestamp prefixes both the old and the new password, so both ciphertexts pair with
        // the single "datetime" field sent.
        String datetime = GlobalInfo.defaultDateFormat.format(Calendar
                .getInstance().getTime());
        rq.put("datetime", datetime);
        rq.put("old_pass",
                RSACrypto.getInstance().encrypt(datetime + oldPwd));
        rq.put("new_pass",
                RSACrypto.getInstance().encrypt(datetime + newPwd));
        BaseService.processRequestWithString("/user/updatePassword", rq, completion);
    }

    public static void sendCode(String phone,
                                StringCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("phone", phone);
        BaseService.processRequestWithString("/user/sendCode", rq, completion);
    }

    public static void loadMain(ObjectCallback completion) {
        // No extra fields are added, so BaseService falls back to the default request params.
        BaseService.processRequestWithJsonObject("/user/loadMain", completion);
    }

    /**
     * This is the only public method in this class that returns the RequestHandle; every other
     * request is fired without giving the caller a handle.
     */
    public static RequestHandle loadDepositItemList(ObjectCallback completion) {
        return BaseService.processRequestWithJsonArray("/deposit/loadDepositItemList", completion);
    }

    /**
     * The three "has" counts go out as cylinder_*_num and the three deposit counts as
     * first_deposit_*. The amount is sent as given, and the server's "data" object comes back
     * through the callback.
     */
    public static void getPaysnForDeposit(double price, int hasYsp12, int hasYsp15, int hasYsp50,
                                          int depositYsp12, int depositYsp15, int depositYsp50, PaymentType paymentType,
                                          ObjectCallback complete) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("pay_method", paymentType.getValue());
        rq.put("amount", price);
        rq.put("cylinder_ysp12_num", hasYsp12);
        rq.put("cylinder_ysp15_num", hasYsp15);
        rq.put("cylinder_ysp50_num", hasYsp50);
        rq.put("first_deposit_ysp12", depositYsp12);
        rq.put("first_deposit_ysp15", depositYsp15);
        rq.put("first_deposit_ysp50", depositYsp50);
        BaseService.processRequestWithJsonObject("/deposit/requestDeposit", rq, complete);
    }

    /**
     * The amount is passed as a String rather than a number, and the certification argument is
     * sent under the "receiver" key.
     */
    public static void withdrawDeposit(String price, String account, String certification, ObjectCallback complete) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("amount", price);
        rq.put("account", account);
        rq.put("receiver", certification);
        BaseService.processRequestWithJsonObject("/withdraw/deposit", rq, complete);
    }

    /**
     * cylinderIds is sent as one string in whatever form the caller built it; it is not split or
     * checked here.
     */
    public static void getPaysnForCompensation(String cylinderIds, double price, PaymentType paymentType,
                                               ObjectCallback complete) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinderIds", cylinderIds);
        rq.put("pay_method", paymentType.getValue());
        rq.put("amount", price);
        BaseService.processRequestWithJsonObject("/cylinder/compensationCylinder", rq, complete);
    }

    public static void loadRuleContent(HelpType type, ObjectCallback complete) {
        RequestParams rq = APIManager.getRequestParam();
        // apptype is a fixed 2 on every call; only ruletype varies, taken from the HelpType value.
        rq.put("apptype", 2);
        rq.put("ruletype", type.getValue());
        BaseService.processRequestWithJsonObject("/main/loadRuleContent", rq, complete);
    }

    public static void sendCodeForSignup(String phone, StringCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("phone", phone);
        BaseService.processRequestWithString("/user/sendCodeForSignup", rq, completion);
    }

    public static void inputFactoryCode(String code, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("manufacturer_code", code);
        BaseService.processRequestWithJsonObject("/qrcode/inputFactoryCode", rq, completion);
    }

    public static void scanQrcode(String code, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_code", code);
        BaseService.processRequestWithJsonObject("/qrcode/scanCode", rq, completion);
    }

    public static void autoAcceptQrcode(String code, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_code", code);
        BaseService.processRequestWithJsonObject("/qrcode/autoAcceptQrcode", rq, completion);
    }

    /**
     * Private helpers for the cylinder hand-over endpoints. They are reached only through
     * acceptBoxByDeliver and acceptYsp50BoxFromCustomer, which pick one of them by show type.
     */
    private static void receiveCylinderFromCustomer(int cylinderId, double residual, double residualPrice,
                                                    ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_id", cylinderId);
        rq.put("residual", residual);
        rq.put("residual_price", residualPrice);
        BaseService.processRequestWithJsonObject("/qrcode/returnBoxForOrder", rq, completion);
    }

    private static void chargeCylinder(int cylinderId, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_id", cylinderId);
        BaseService.processRequestWithJsonObject("/qrcode/chargeCylinder", rq, completion);
    }

    private static void collectCylinder(int cylinderId, double residual, double residualPrice,
                                        ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_id", cylinderId);
        rq.put("residual", residual);
        rq.put("residual_price", residualPrice);
        BaseService.processRequestWithJsonObject("/qrcode/collectEmptyBox", rq, completion);
    }

    private static void moveCylinderBetweenDeliver(int cylinderId, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_id", cylinderId);
        BaseService.processRequestWithJsonObject("/qrcode/receiveBoxFromDeliverToDeliver", rq, completion);
    }

    /**
     * Maps the show type to one endpoint. If the value matches none of the four types, no request
     * is sent and the completion callback is never called.
     */
    public static void acceptBoxByDeliver(int cylinderId, int showType, ObjectCallback completion) {
        if (showType == CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER.getValue()) { //收空瓶
            // This path always sends residual and residual_price as 0; callers that need real
            // residual values use acceptYsp50BoxFromCustomer instead.
            collectCylinder(cylinderId, 0, 0, completion);
        } else if (showType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER.getValue()) { //收饱瓶
            receiveCylinderFromCustomer(cylinderId, 0, 0, completion);
        } else if (showType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_DELIVER.getValue()) { //送货员之间移交
            moveCylinderBetweenDeliver(cylinderId, completion);
        } else if (showType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE.getValue()) { //收充饱瓶
            chargeCylinder(cylinderId, completion);
        }
    }

    /**
     * Forwards the caller's residual figures, but handles only the two customer-collection show
     * types. Any other value sends nothing and never calls completion.
     */
    public static void acceptYsp50BoxFromCustomer(int cylinderId, double residual, double residualPrice, int showType,
                                                  ObjectCallback completion) {
        if (showType == CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER.getValue()) { //收空瓶
            collectCylinder(cylinderId, residual, residualPrice, completion);
        } else if (showType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER.getValue()) { //收饱瓶
            receiveCylinderFromCustomer(cylinderId, residual, residualPrice, completion);
        }
    }

    public static void getCylinderDetail(int cylinderId, ObjectCallback completion) {
        RequestParams rq = APIManager.getRequestParam();
        rq.put("cylinder_id", cylinderId);
        BaseService.processRequestWithJsonObject("/cylinder/loadCylinderDetail", rq, completion);
    }

    /**
     * Serialises each entry's time, log and file fields into a JSON array, then sends it as one
     * string under "log".
     */
    public static void uploadLog(ArrayList<AppLogStruct> logs) {
        try {
            JSONArray array = new JSONArray();
            for (AppLogStruct log : logs) {
                JSONObject dic = new JSONObject();
                dic.put("time", log.time);
                dic.put("log", log.log);
                dic.put("file", log.file);
                array.put(dic);
            }
            RequestParams rq = APIManager.getRequestParam();
            rq.put("log", array.toString());
            // The caller's list is emptied before the request is sent and whatever the result, so
            // entries are not retried if the upload fails.
            logs.clear();
            // The server's reply and code are ignored; no one is told whether the upload
            // succeeded.
            BaseService.processRequestWithString("/main/uploadLog", rq, new StringCallback() {
                @Override
                public void complete(int code, String message) {
                }
            });
        } catch (Exception e) {

        }
    }
}
