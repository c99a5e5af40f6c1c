/*
 * Shared static helpers for the deliver app's screens: text formatting and labels, distance and
 * bitmap scaling, screen-size caching, permission checks, keyboard and toast handling, and the
 * flow for receiving a scanned cylinder. Screen width and density are cached in static fields on
 * first use, and a single static toast is reused so a new message replaces the old one. The
 * cylinder flow starts at processReceiveCylinder, which either shows a confirm or residual-gas
 * dialog or goes straight to processReceiveBox. On success it refreshes the global member info and
 * then either dismisses the calling dialog or sets result 100000 and goes back.
 */
package com.torrato.songqi.common.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.IBinder;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.DepositActivity;
import com.torrato.songqi.common.activity.GasBoxDetailActivity;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.contants.enums.CylinderShowType;
import com.torrato.songqi.common.contants.enums.DepositStatusType;
import com.torrato.songqi.common.contants.enums.PaymentType;
import com.torrato.songqi.common.contants.enums.ProductType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.library.BeepManager;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.custom.alert.AcceptResidualCylinderDialog;
import com.torrato.songqi.deliver.activity.custom.alert.ChargeAlertDialog;
import com.torrato.songqi.deliver.activity.custom.alert.VersionUpdateDialog;
import com.torrato.songqi.deliver.application.DeliverApplication;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 通用方法类
 *
 */
public class Utils {

    public static final SimpleDateFormat formatterDate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set up in the static block below to print at most two decimals, no trailing zeros and no
     * grouping, so 15.0 gives "15", 12.5 gives "12.5" and 1234.0 gives "1234".
     */
    public static NumberFormat formatterNumber = NumberFormat.getNumberInstance();
    public static final SimpleDateFormat formatterSimpleDateParse = new SimpleDateFormat("MMM dd");
    /**
     * Zero means not yet read; both this and screenDensity are filled together by initScreenInfo
     * and kept for the life of the process.
     */
    private static int screenWidth = 0;
    private static float screenDensity = 0;

    static {
        formatterNumber.setGroupingUsed(false);
        formatterNumber.setMaximumFractionDigits(2);
        formatterNumber.setMinimumFractionDigits(0);
    }

    /**
     * Returns true if any single character of str is in the set, matched anywhere by find(). The
     * set holds ASCII and full-width punctuation, but not letters, digits, spaces, '-', '_', '"'
     * or '\'.
     */
    public static boolean isIncludeSpecialCharater(String str) {
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.find() ? true : false;
    }

    /**
     * The one toast currently shown, kept so the next call can cancel it before showing another.
     */
    private static Toast toast;

    public static void showLongToast(Context context, int resourceId) {
        // Resolves the text through context, so this overload needs a non-null context even though
        // the String overload can fall back.
        showLongToast(context, context.getResources().getString(resourceId));
    }

    public static void showLongToast(Context context, String info) {
        // The earlier toast is cancelled even when info turns out to be empty, so an empty message
        // just clears the screen.
        if (toast != null) {
            toast.cancel();
        }
        if (context == null) {
            // A null context falls back to the application's current activity.
            context = DeliverApplication.getInstance().getCurrentActivity();
        }
        if (info != null && info.length() > 0) {
            // The toast is built with null text and filled through setText, and it uses the short
            // duration.
            toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            toast.setText(info);
            toast.show();
        }
    }

    /**
     * Haversine great-circle distance on a 6371 km sphere, from the degree differences in latitude
     * and longitude. Under 1 km the result is whole meters, truncated (0.4567 km gives "456米");
     * otherwise it is kilometers to one decimal (2.34 km gives "2.3公里").
     */
    public static String getDistance(double lat1, double lng1, double lat2, double lng2) {
        double EARTH_RADIUS = 6371;
        double radLat1 = Math.toRadians(lat2 - lat1);
        double radLng1 = Math.toRadians(lng2 - lng1);
        double a = Math.sin(radLat1 / 2) *
                Math.sin(radLat1 / 2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(radLng1 / 2) * Math.sin(radLng1 / 2);
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d = EARTH_RADIUS * c;
        if (d < 1.0) {
            return (int) (d * 1000) + "米";
        } else {
            return String.format("%.1f公里", d);
        }
    }

    /**
     * Dispatches on the runtime type; anything other than a Dialog or an Activity, including null,
     * is ignored.
     */
    public static void hideKeyboardByObject(Object object) {
        if (object instanceof Dialog) {
            hideKeyboard((Dialog) object);
        } else if (object instanceof Activity) {
            hideKeyboard((Activity) object);
        }
    }

    /**
     * 隐藏软键盘
     *
     * @param dialog
     */
    public static void hideKeyboard(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) dialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view or no window token there is nothing to hide the keyboard from, so
        // the call is skipped.
        if (dialog.getCurrentFocus() != null && dialog.getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }
        IBinder binder = view.getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(binder, 0);
    }

    /**
     * Product YSP12 maps to YSP-12, YSP15 to YSP-15, and every other id to YSP-50. For example,
     * (2, 15.0) gives "YSP-15\n15kg燃气".
     */
    public static String getCylinderDepositKind(int productId, double cylinderWeight) {
        if (productId == ProductType.YSP12.getValue()) {
            return "YSP-12" + "\n" + formatterNumber.format(cylinderWeight) + "kg燃气";
        } else if (productId == ProductType.YSP15.getValue()) {
            return "YSP-15" + "\n" + formatterNumber.format(cylinderWeight) + "kg燃气";
        } else {
            return "YSP-50" + "\n" + formatterNumber.format(cylinderWeight) + "kg燃气";
        }
    }

    /**
     * Only the two refund states get their own labels; every other value, unknown ones included,
     * is shown as paid.
     */
    public static String getDepositStatusString(int status) {

        if (status == DepositStatusType.REFUND_REQUEST.getValue()) {
            return "退还中...";
        } else if (status == DepositStatusType.REFUND_ACCEPT.getValue()) {
            return "已退还";
        } else {
            return "已交纳";
        }
    }

    public static int getScreenWidthAsPixel(Activity context) {
        // A width below 1 is taken as not yet cached, and the activity's default display is read
        // once.
        if (screenWidth < 1) {
            initScreenInfo(context);
        }
        return screenWidth;
    }

    private static void initScreenInfo(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the metrics of the activity's default display; later calls return the cached
        // values even if another activity or orientation is active.
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenDensity = metrics.density;
    }

    public static float getDisplayMetrics(Activity context) {
        if (screenDensity == 0) {
            initScreenInfo(context);
        }
        return screenDensity;
    }

    /**
     * Truncates toward zero: 16 dp at density 2.5 gives 40 px, and 3 dp at density 1.5 gives 4 px
     * (4.5 cut down).
     */
    public static int dp2px(Activity context, int value) {
        if (screenDensity == 0) {
            initScreenInfo(context);
        }
        return (int) (value * screenDensity);
    }

    /**
     * All three location permissions must be granted for true. If any is missing, all three are
     * requested with code 10000 and false is returned. The user's answer arrives later in the
     * activity's permission-result callback, so callers must try again from there.
     */
    public static boolean checkLocationPermission(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, activity.getPackageName()))
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, activity.getPackageName()))
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, activity.getPackageName()));
        if (!permission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10000);
        }

        return permission;
    }

    /**
     * Same pattern as checkLocationPermission, for the camera and both storage permissions, with
     * the same request code 10000.
     */
    public static boolean checkCameraPermission(Activity activity) {
        PackageManager pm = activity.getPackageManager();
        boolean permission = (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.CAMERA, activity.getPackageName()))
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity.getPackageName()))
                && (PackageManager.PERMISSION_GRANTED ==
                pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getPackageName()));
        if (!permission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
        }

        return permission;
    }

    /**
     * 播放提示音并振动
     *
     * @param context
     */
    public static void playBeep(Context context) {
        if(context==null) {
            // Falls back to the application context when none is given.
            context=DeliverApplication.getInstance();
        }
        BeepManager beepManager=new BeepManager(context);
        beepManager.playBeepSoundAndVibrate();
    }

    /**
     * 按比率缩放bitmap
     *
     * @param bitmap
     * @param maxSize
     * @param filter
     * @return
     */
    public static Bitmap scaleDown(Bitmap bitmap, float maxSize, boolean filter) {
        // Keeps the aspect ratio so the longer side becomes maxSize. A 400x200 bitmap with maxSize
        // 100 gives ratio 0.25 and a 100x50 result; a bitmap smaller than maxSize is enlarged the
        // same way.
        float ratio = Math.min(maxSize / (float) bitmap.getWidth(), maxSize / (float) bitmap.getHeight());
        int width = Math.round((float) bitmap.getWidth() * ratio);
        int height = Math.round((float) bitmap.getHeight() * ratio);
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    /**
     * Decodes the image twice from two separate streams: first only its bounds, then the pixels
     * with a power-of-two sample size. This keeps the full-size image out of memory. Returns null
     * when the bounds cannot be read.
     */
    public static Bitmap getThumbnail(Activity activity, Uri originalUri) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        //获取图片的缩放比，根据比率进行缩放
        InputStream in=resolver.openInputStream(originalUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        //第一次只获取宽和高的值
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        // BitmapFactory reports -1 for the size when the stream could not be decoded.
        if (options.outWidth == -1 || options.outHeight == -1) {
            // 如果宽度或高度为-1说明不能解析返回null
            return null;
        }

        final int maxDimension = 800;
        // With a longest side of 2000, 2000/800 = 2 gives sample size 2. A side of 3000 gives 3,
        // rounded down to 2. A side of 800 or less gives 1, the full size.
        int iMax = options.outHeight > options.outWidth ? options.outHeight
                : options.outWidth;
        // llScale为最大尺寸/800的比例（整数除法）
        double llScale = (iMax > maxDimension ? iMax / maxDimension : 1);

        // 重新创建一个options，ops，存储具体内容

        BitmapFactory.Options ops = new BitmapFactory.Options();
        // inSampleSize为2的次幂，每增大一倍，其效果为宽高减半
        ops.inSampleSize = getPowerOfTwoForSampleRatio(llScale);

        //第二次取得视图
        ops.inDither = true;
        ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        in = resolver.openInputStream(originalUri);
        Bitmap thumbnail = BitmapFactory.decodeStream(in, null, ops);
        in.close();
        return thumbnail;

    }

    /**
     * Floors the ratio and keeps its highest set bit, so 3.0 gives 2, 5.0 gives 4 and 8.0 gives 8.
     * A ratio below 1 floors to 0, which has no set bit, so 1 is returned.
     */
    private static int getPowerOfTwoForSampleRatio(double ratio) {
        int k = Integer.highestOneBit((int) Math.floor(ratio));
        if (k == 0) return 1;
        else return k;
    }


    /**
     * 字符串转成数字(不支持浮点数)
     *
     * @param text
     * @return
     */
    public static int getSafeInt(String text) {
        // Any parse failure, including null, a decimal such as "12.5" or an out-of-range number,
        // silently yields 0, so 0 cannot be told apart from bad input.
        int val = 0;
        try {
            val = Integer.parseInt(text);
        } catch (Exception e) {
        }

        return val;
    }

    /**
     * 字符串转成数字(支持浮点数)
     *
     * @param text
     * @return
     */
    public static double getSafeDouble(String text) {
        // Null and unparsable text both give 0.0, since every exception is caught.
        double val = 0;
        try {
            val = Double.parseDouble(text);
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * The seven two-hour delivery slots from 7:00 to 21:00, used by index.
     */
    public static String[] kReservationRange = {"7:00 - 9:00", "9:00 - 11:00",
            "11:00 - 13:00", "13:00 - 15:00", "15:00 - 17:00",
            "17:00 - 19:00", "19:00 - 21:00"};

    public static String getReservationRange(int index) {
        // Valid indexes are 0 to 6; any other index throws ArrayIndexOutOfBoundsException.
        return kReservationRange[index];
    }

    public static void startNormalActivity(Activity activity, Class<?> cls) {
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
        // Applies the shared slide animation pair, as the deposit and detail screens below also
        // do.
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public static void startPhoneCall(Activity activity, String phone) {
        // Without CALL_PHONE the permission is requested and no call is placed; the caller has to
        // call again once it is granted.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 10000);
            return;
        }
        // ACTION_CALL dials the number directly instead of opening the dialer.
        Intent intent_phone = new Intent(Intent.ACTION_CALL);
        intent_phone.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent_phone);
    }

    public static void startVersionUpdate(final Activity activity, JSONObject object) {
        // optString returns an empty string when "link" is missing, so a missing link takes the
        // first branch.
        final String updateLink = object.optString("link");
        if (updateLink == null || !updateLink.startsWith("http")) {
            // Both branches end by finishing the activity; in the second it only happens after the
            // user confirms and the browser intent has been sent.
            MessageDialog.showInforAlert(activity, "服务器未配置更新。");
            activity.finish();
        } else {
            VersionUpdateDialog.showDialog(activity, new OkActionCallback() {
                @Override
                public void okAction() {
                    Uri uri = Uri.parse(updateLink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    activity.startActivity(intent);
                    activity.finish();
                }
            });
        }
    }

    /**
     * 获取机子ID
     *
     * @return
     */
    public static String getDeviceId() {
        //无权限或无设备号时使用ANDROID_ID
        TelephonyManager tm = (TelephonyManager) GlobalInfo.getApplication().
                getSystemService(Context.TELEPHONY_SERVICE);
        // Falls back to Settings.Secure.ANDROID_ID when READ_PHONE_STATE is not granted or the
        // telephony ID is null or empty.
        if (ActivityCompat.checkSelfPermission(GlobalInfo.getApplication(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED || tm.getDeviceId() == null || tm.getDeviceId().length() < 1) {
            String ANDROID_ID = Settings.Secure.getString(GlobalInfo.getApplication().
                    getContentResolver(), Settings.Secure.ANDROID_ID);
            return ANDROID_ID;
        }
        return tm.getDeviceId();
    }

    public static void processReceiveCylinder(final Activity activity,
                                              final ScanCylinderStruct cylinderInfo, final Dialog dialog) {
        // Receiving from a store first asks the user to confirm the charge, and only then contacts
        // the server through processReceiveBox.
        if (cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_STORE.getValue()) {
            ChargeAlertDialog.showChargeAlert(activity, new OkActionCallback() {
                @Override
                public void okAction() {
                    processReceiveBox(activity, cylinderInfo, dialog);
                }
            });
        } else if (!GlobalInfo.getInstance().getDeliverInfo().isOrganMember() &&
                cylinderInfo.cylinder_type == ProductType.YSP50.getValue() &&
                (cylinderInfo.processType == CylinderShowType.DELIVER_RECEIVE_CYLINDER_FROM_CUSTOMER.getValue()
                        || cylinderInfo.processType == CylinderShowType.DELIVER_COLLECT_EMPTY_CYLINDER_FROM_CUSTOMER.getValue())) {
            // A unit price below 1.0 is treated as not configured, and the flow stops with an
            // error before any dialog is shown.
            if (cylinderInfo.unit_ysp50_remain_price < 1.0) {
                InfoAlertDialog.showErrorAlert(activity, "当前余气单价没设置， 请与管理员联系。");
                return;
            }
            AcceptResidualCylinderDialog.showAlert(activity, cylinderInfo, new ObjectCallback() {
                @Override
                public void complete(int err, Object result) {
                    // The err argument is not checked here; the result is cast straight to a
                    // JSONObject.
                    JSONObject responseObject = (JSONObject) result;
                    if (responseObject.has("memberInfo")) {
                        GlobalInfo.getInstance().getMemberInfo().initWithJson(
                                responseObject.optJSONObject("memberInfo"));
                    }
                    MessageDialog.showInforAlert(activity, "操作成功");
                    // When the scan came from a dialog, only that dialog closes. Otherwise the
                    // activity sets result 100000 for its caller and goes back.
                    if (dialog != null) {
                        dialog.dismiss();
                    } else {
                        activity.setResult(100000);
                        activity.onBackPressed();
                    }
                }
            });
        } else {
            processReceiveBox(activity, cylinderInfo, dialog);
        }
    }

    private static void processReceiveBox(final Activity activity, ScanCylinderStruct cylinderInfo, final Dialog dialog) {
        // The progress HUD stays up until the server callback, which dismisses it before any
        // result is handled.
        final ProgressHUD hud = ProgressHUD.show(activity);
        int processType = cylinderInfo.processType;
        CommonService.acceptBoxByDeliver(cylinderInfo.id, processType, new ObjectCallback() {
            @Override
            public void complete(int err, Object result) {
                hud.dismiss();
                // Zero means success; the two known error codes get their own handling and every
                // other code shows the server's message as an error.
                if (err == 0) {
                    JSONObject responseObject = (JSONObject) result;
                    if (responseObject.has("memberInfo")) {
                        GlobalInfo.getInstance().getMemberInfo().initWithJson(
                                responseObject.optJSONObject("memberInfo"));
                    }
                    MessageDialog.showInforAlert(activity, "操作成功");
                    if (dialog != null) {
                        dialog.dismiss();
                    } else {
                        activity.setResult(100000);
                        activity.onBackPressed();
                    }
                } else if (err == ErrorCode.ERR_USER_LOGINED_ANOTHER_DEVICE.getValue()) {
                    MessageDialog.showServerAlert(activity, err, (String) result);
                } else if (err == ErrorCode.ERR_NOT_ENOUGH_DEPOSIT.getValue()) {
                    // On a deposit shortfall the user may go to the deposit screen; the receive is
                    // not retried afterwards.
                    ConfirmAlertDialog.showConfirmAlert(activity, "提示",
                            "押金不足，您确定充值？", new OkActionCallback() {
                                @Override
                                public void okAction() {
                                    showDepositController(activity);
                                }
                            });
                } else {
                    InfoAlertDialog.showErrorAlert(activity, (String) result);
                }
            }
        });
    }

    public static void showDepositController(Activity activity) {
        Intent intent = new Intent(activity, DepositActivity.class);
        // Request code 1000, so the result comes back to this activity's onActivityResult.
        activity.startActivityForResult(intent, 1000);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    /**
     * 播放接收气罐成功声音
     *
     * @param activity
     */
    public static void playCylinderSuccess(Activity activity) {
        try {
            // The player releases itself when playback completes. If create fails, for example by
            // returning null, the resulting exception is caught and only printed.
            MediaPlayer m = MediaPlayer.create(activity, R.raw.receive_success);
            m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            m.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 播放接收气罐错误声音
     *
     * @param activity
     */
    public static void playCylinderError(Activity activity) {
        try {
            // Same self-releasing playback as playCylinderSuccess, using the error sound.
            MediaPlayer m = MediaPlayer.create(activity, R.raw.receive_err);
            m.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            m.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void showCylinderDetailActivity(final Activity activity, int cylinderId) {
        // Ids below 1 are ignored without any request or message.
        if (cylinderId < 1) {
            return;
        }
        final ProgressHUD hud = ProgressHUD.show(activity);
        CommonService.getCylinderDetail(cylinderId, new ObjectCallback() {
            @Override
            public void complete(int err, Object result) {
                hud.dismiss();
                if (err == 0) {
                    Intent intent = new Intent(activity, GasBoxDetailActivity.class);
                    // The JSON result is wrapped in a ScanCylinderStruct and passed under the
                    // "data" extra, with request code 1000.
                    ScanCylinderStruct cylinderInfo = new ScanCylinderStruct((JSONObject) result);
                    intent.putExtra("data", cylinderInfo);
                    activity.startActivityForResult(intent, 1000);
                    activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    MessageDialog.showServerAlert(activity, err, (String) result);
                }
            }
        });
    }

    /**
     * 根据类型获取气罐图片
     *
     * @param cylinderType
     * @return
     */
    public static int getCylinderImage(int cylinderType) {
        // Types 1 to 4 have their own icons; every other value, 5 and unknown ones included, gets
        // the pair icon.
        if (cylinderType == 1) {
            return R.drawable.icon_ysp12;
        } else if (cylinderType == 2) {
            return R.drawable.icon_ysp15;
        } else if (cylinderType == 3) {
            return R.drawable.icon_ysp50;
        } else if (cylinderType == 4) {
            return R.drawable.icon_kitchen_single;
        }

        return R.drawable.icon_kitchen_pair;
    }

    public static String getCylinderType(int cylinderType) {
        // Types 1 to 5 map to labels, and any other value gives an empty string.
        if (cylinderType == 1) {
            return "YSP-12";
        } else if (cylinderType == 2) {
            return "YSP-15";
        } else if (cylinderType == 3) {
            return "YSP-50";
        } else if (cylinderType == 4) {
            return "单灶";
        } else if (cylinderType == 5) {
            return "双灶";
        }

        return "";
    }

    public static String getPayTypeString(int payType) {
        if (payType == PaymentType.ALIPAY.getValue()) {
            return "支付宝支付";
        } else if (payType == PaymentType.WECHAT.getValue()) {
            return "微信支付";
        }

        // Every value other than Alipay and WeChat is shown as UnionPay.
        return "银联支付";

    }

    /**
     * Same mapping as getPayTypeString but with shorter labels: the two payment types have their
     * own names and every other value falls back to the third.
     */
    public static String getPaymentMethodString(int payType) {
        if (payType == PaymentType.ALIPAY.getValue()) {
            return "支付宝";
        } else if (payType == PaymentType.WECHAT.getValue()) {
            return "微信";
        }

        return "银联";
    }
}
