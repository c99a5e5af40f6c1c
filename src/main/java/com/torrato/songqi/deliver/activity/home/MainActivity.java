/*
 * Runs the deliverer's home screen, with four order tabs, today's statistics, an online/offline
 * switch, cylinder code entry from a hardware scanner or a typed factory code, and location
 * reporting. Socket notifications arrive through socketReceiver, which reloads the matching tab
 * fragments, keeps the count of unseen dispatched orders and starts or pauses a looping alert
 * sound. Going online passes through a confirm dialog and a GPS check, and unverified deliverers
 * must first crop a square photo. Location fixes are written into GlobalInfo and, while online,
 * uploaded at most once per 55 s.
 */
package com.torrato.songqi.deliver.activity.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.guanmai.scanner.SupporterManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.GasBoxDetailActivity;
import com.torrato.songqi.common.activity.base.BaseIconTabNoNavActivity;
import com.torrato.songqi.common.contants.ErrorCode;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.custom.alert.InfoAlertDialog;
import com.torrato.songqi.common.library.qrcodelib.ScanActivity;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.callback.StringCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.adapter.GeneralHomeAdapter;
import com.torrato.songqi.deliver.activity.home.fragment.GeneralHomeFragment;
import com.torrato.songqi.deliver.activity.home.fragment.OrderCompletedFragment;
import com.torrato.songqi.deliver.activity.user.ProfileActivity;
import com.torrato.songqi.deliver.application.DeliverApplication;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;
import com.torrato.songqi.deliver.model.base.BaseStarDataStruct;
import com.torrato.songqi.deliver.service.DeliverService;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.json.JSONObject;

/**
 * 首页--送气工
 */
public class MainActivity extends BaseIconTabNoNavActivity implements View.OnClickListener, AMapLocationListener {

    @BindView(R.id.txtSearch)
    EditText txtSearch;
    @BindView(R.id.viewBottom)
    LinearLayout viewBottom;
    @BindView(R.id.switchOnline)
    SwitchCompat switchOnline;
    @BindView(R.id.lblCurMonthSales)
    TextView lblCurMonthSales;
    @BindView(R.id.lblTodaySales)
    TextView lblTodaySales;
    @BindView(R.id.lblTodayOutputCount)
    TextView lblTodayOutputCount;
    @BindView(R.id.lblTodayInputCount)
    TextView lblTodayInputCount;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.lblTodayBenefit)
    TextView lblTodayBenefit;
    @BindView(R.id.ivProfile)
    CircleImageView ivProfile;
    @BindView(R.id.btnScan)
    ImageButton btnScan;
    @BindView(R.id.btnPDA)
    ImageButton btnPDA;
    @BindView(R.id.viewOnlineSwitch)
    View viewOnlineSwitch;
    @BindView(R.id.viweIOHistory)
    View viweIOHistory;

    @BindView(R.id.lblTurnOn)
    TextView lblTurnOn;
    @BindView(R.id.lblTurnOff)
    TextView lblTurnOff;
    @BindView(R.id.btnComplain)
    Button btnComplain;
    @BindView(R.id.btnManageStar)
    Button btnManageStar;

    /**
     * Parallel to icons: index i gives tab i's title and icon, and titles.length sets the tab
     * count to four.
     */
    private String[] titles = {"派", "抢", "待处理", "已完成"};
    private int[] icons = {R.drawable.main_tab_icon1, R.drawable.main_tab_icon2,
            R.drawable.main_tab_icon3, R.drawable.main_tab_icon4};

    private OrderCompletedFragment fragmentCompleted;
    /**
     * Holds the dispatch, grab and pending fragments at indices 0, 1 and 2, filled together by
     * getTabFragment; the completed tab is kept apart in fragmentCompleted.
     */
    private ArrayList<GeneralHomeFragment> arrFragments = new ArrayList<>();
    /**
     * Read once when the activity is built; refreshStatistics and the verification checks all read
     * this reference.
     */
    private DelivererInfoStruct deliverInfo = GlobalInfo.getInstance().getDeliverInfo();

    //高德定位相关
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    //扫码器相关
    private SupporterManager mScannerManager;
    //正在处理中的气瓶码，防止重复提交
    private ArrayList<String> arrInprogressCylinders = new ArrayList<>();

    //新订单提示音
    private MediaPlayer mediaPlayer;
    /**
     * Counts dispatch invitations received since tab 0 was last opened; it drives the "New" badge
     * text and whether the alert sound keeps playing on the grab tab.
     */
    private int unreadPaidanCount = 0;

    private Uri mCropImageUri;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is ignored here; the check is repeated in processTurnOn before the photo crop
        // starts.
        if (!deliverInfo.isVerified()) {
            Utils.checkCameraPermission(this);
        }
        //使用空的VM策略，允许 file:// Uri
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        lblTurnOn.setOnClickListener(this);
        lblTurnOff.setOnClickListener(this);
        btnComplain.setOnClickListener(this);
        btnManageStar.setOnClickListener(this);
        btnScan.setOnClickListener(this);
        ivProfile.setOnClickListener(this);
        btnPDA.setOnClickListener(this);
        viewOnlineSwitch.setOnClickListener(this);
        ratingBar.setRating(GlobalInfo.getInstance().getDeliverInfo().star_level);
        // Makes the bar display-only, so the star level cannot be changed by touch.
        ratingBar.setIsIndicator(true);
        viweIOHistory.setOnClickListener(this);
        // Acts only on the ENTER key-down so a single press searches once; returning true consumes
        // the event.
        txtSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        processSearchFactoryCode();
                        return true;
                    }
                }
                return false;
            }
        });

        // All eight notification types share socketReceiver, which tells them apart by intent
        // action; onDestroy removes the observer.
        NotificationCenter.addObserver(this, NotificationType.kNotificationProfileUpdated, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationOrderInvited, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationOrderDeclineBySystem, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationOrderBid, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationOrderTransferDecline, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationAcceptTransfer, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationOrderCanceled, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationOrderCompleted, socketReceiver);

        initScanner();

        // Relies on getTabFragment having already filled arrFragments during the base class setup,
        // otherwise get(2) has no element.
        arrFragments.get(2).processLoadData(0);
    }

    /**
     * Called with a fragment's mode. For the dispatch mode it clears the unseen count, silences
     * the alert and resets badge 0. For the grab mode it resumes the alert while unseen
     * invitations remain, otherwise pauses it.
     */
    public void refreshByAction(GeneralHomeAdapter.ViewMode mode) {
        if (mode == GeneralHomeAdapter.ViewMode.MODE_INVITE) {
            if (unreadPaidanCount > 0) {
                unreadPaidanCount = 0;
            }
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setBadge(0, null);
        } else if (mode == GeneralHomeAdapter.ViewMode.MODE_BID) {
            if (unreadPaidanCount > 0 && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            setBadge(1, null);
        }
    }

    @Override
    protected void initEnviroment() {
        // Looping is set, so once started the alert repeats until one of the pause calls below
        // stops it.
        mediaPlayer = MediaPlayer.create(this, R.raw.notify);
        mediaPlayer.setLooping(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the return from the GPS settings page, so
        // a newly enabled GPS is picked up here.
        refreshStatistics();
        initGPS();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the scanner, notification observer, alert player and location client that this
        // activity set up.
        if (mScannerManager != null) {
            mScannerManager.recycle();
        }
        NotificationCenter.removeObserver(this, socketReceiver);
        mediaPlayer.release();
        stopGPS();
    }

    /**
     * 初始化扫码器
     */
    private void initScanner() {
        mScannerManager = new SupporterManager<>(this, new SupporterManager.IScanListener() {
            @Override
            public void onScannerResultChange(String result) {
                // Splits on the marker, so value[1] is the text after its first occurrence, e.g.
                // "x?cylinder_code=ABC123" gives "ABC123". A result ending with the marker splits
                // to a single element, because trailing empty strings are dropped, and gets the
                // warning.
                String[] value = result.split("cylinder_code=");
                if (value.length >= 2 && value[1].length() >= 1) {
                    processCylinderCode(value[1]);
                } else {
                    MessageDialog.showWarningAlert(MainActivity.this, "二维码不正确。");
                }
            }

            @Override
            public void onScannerInitFail() {
            }

            @Override
            public void onScannerServiceDisconnected() {
            }

            @Override
            public void onScannerServiceConnected() {
            }
        });
    }


    /**
     * Opening the dispatch or grab tab zeroes its badge. Opening dispatch also counts all
     * invitations as seen and silences the alert; opening grab silences it only when no unseen
     * invitations are left.
     */
    @Override
    protected void processTabSelected(TabLayout.Tab tab, boolean anim) {
        super.processTabSelected(tab, anim);
        if (tab.getPosition() == 0 || tab.getPosition() == 1) {
            setBadge(tab.getPosition(), 0);
        }
        if (tab.getPosition() == 0) {
            unreadPaidanCount = 0;
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        } else if (tab.getPosition() == 1) {
            if (unreadPaidanCount == 0 && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }


    /**
     * Sends one scanned cylinder code to the server to be accepted. A code already awaiting a
     * reply is ignored, so a scanner that repeats the same code does not submit it twice.
     */
    private void processCylinderCode(final String cylinderCode) {
        if (arrInprogressCylinders.contains(cylinderCode)) {
            return;
        }
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        // Added before the request and removed first thing in the callback, whether it succeeded
        // or failed, so the same code can be scanned again once a reply arrives.
        arrInprogressCylinders.add(cylinderCode);
        CommonService.autoAcceptQrcode(cylinderCode, new ObjectCallback() {
            @Override
            public void complete(int errorCode, Object errorObject) {
                arrInprogressCylinders.remove(cylinderCode);
                progressHUD.dismiss();
                if (errorCode == 0) {
                    Utils.playCylinderSuccess(MainActivity.this);
                    JSONObject result = (JSONObject) errorObject;
                    // The reply may carry updated member data, which is merged into the shared
                    // deliverer info before its message is shown.
                    if (result.has("memberInfo")) {
                        JSONObject memberInfo = result.optJSONObject("memberInfo");
                        GlobalInfo.getInstance().getDeliverInfo().initWithJson(memberInfo);
                    }
                    String message = result.optString("message");
                    MessageDialog.showInforAlert(MainActivity.this, message);
                } else {
                    Utils.playCylinderError(MainActivity.this);
                    // Only the not-enough-deposit error offers a follow-up action, a confirm that
                    // opens the deposit screen; any other error shows the server's text.
                    if (errorCode == ErrorCode.ERR_NOT_ENOUGH_DEPOSIT.getValue()) {
                        ConfirmAlertDialog.showConfirmAlert(MainActivity.this, "提示", "押金不足，您确定充值？", new OkActionCallback() {
                            @Override
                            public void okAction() {
                                Utils.showDepositController(MainActivity.this);
                            }
                        });
                    } else {
                        InfoAlertDialog.showErrorAlert(MainActivity.this, (String) errorObject);
                    }
                }
            }
        });
    }

    /**
     * Looks up a typed factory code and, on success, opens the cylinder detail screen with the
     * parsed reply under the "data" extra.
     */
    private void processSearchFactoryCode() {
        hideKeyboard();
        String code = txtSearch.getText().toString().trim();
        // A blank or whitespace-only entry does nothing and sends no request.
        if (code.length() < 1) {
            return;
        }
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        CommonService.inputFactoryCode(code, new ObjectCallback() {
            @Override
            public void complete(int errorCode, Object errorObject) {
                progressHUD.dismiss();
                if (errorCode == 0) {
                    JSONObject result = (JSONObject) errorObject;
                    ScanCylinderStruct struct = new ScanCylinderStruct(result);
                    Intent intent = new Intent(MainActivity.this, GasBoxDetailActivity.class);
                    intent.putExtra("data", struct);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else {
                    MessageDialog.showServerAlert(MainActivity.this, errorCode, (String) errorObject);
                }
            }
        });
    }

    public void hideKeyboard() {
        // Turning focusability off and back on takes focus away from the search field before the
        // keyboard is hidden.
        txtSearch.setFocusableInTouchMode(false);
        txtSearch.setFocusable(false);
        txtSearch.setFocusableInTouchMode(true);
        txtSearch.setFocusable(true);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        Utils.hideKeyboard(this);
    }

    @Override
    protected int getTabCount() {
        return titles.length;
    }

    /**
     * Fragments are created lazily and then reused. Position 3 gets the completed-orders fragment;
     * any other position creates all three list fragments on first call, in the order that matches
     * indices 0 to 2 of titles.
     */
    @Override
    protected Fragment getTabFragment(int position) {
        if (position == 3) {
            if (fragmentCompleted == null) {
                fragmentCompleted = OrderCompletedFragment.newInstance();
            }
            return fragmentCompleted;
        }
        if (arrFragments.size() < 1) {
            arrFragments.add(GeneralHomeFragment.newInstance(this, GeneralHomeAdapter.ViewMode.MODE_INVITE));
            arrFragments.add(GeneralHomeFragment.newInstance(this, GeneralHomeAdapter.ViewMode.MODE_BID));
            arrFragments.add(GeneralHomeFragment.newInstance(this, GeneralHomeAdapter.ViewMode.MODE_PROCESSING));
        }
        return arrFragments.get(position);
    }

    /**
     * Maps a list mode to its tab badge. The dispatch badge is changed only when clearOnNoNewMsg
     * is true, so e.g. (MODE_INVITE, 0, false) leaves it as set by socketReceiver.
     */
    public void setTabBadge(GeneralHomeAdapter.ViewMode viewMode, int count, boolean clearOnNoNewMsg) {
        if (viewMode == GeneralHomeAdapter.ViewMode.MODE_INVITE && clearOnNoNewMsg) {
            setBadge(0, count);
        } else if (viewMode == GeneralHomeAdapter.ViewMode.MODE_BID) {
            setBadge(1, count);
        } else if (viewMode == GeneralHomeAdapter.ViewMode.MODE_PROCESSING) {
            setBadge(2, count);
        }
    }

    @Override
    protected String getFragmentTitle(int position) {
        return titles[position];
    }

    @Override
    protected int getTabIcon(int position) {
        return icons[position];
    }

    /**
     * The two labels only switch one way and do nothing when already in that state; the
     * surrounding switch area toggles whichever way applies.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lblTurnOff) {
            if (!switchOnline.isChecked()) {
                return;
            }
            processSetOnline(false, null);
        } else if (v.getId() == R.id.lblTurnOn) {
            if (switchOnline.isChecked()) {
                return;
            }
            processTurnOn();
        } else if (v.getId() == R.id.viewOnlineSwitch) {
            if (switchOnline.isChecked()) {
                processSetOnline(false, null);
            } else {
                processTurnOn();
            }
        } else if (v.getId() == R.id.btnScan) {
            Utils.startNormalActivity(this, ScanActivity.class);
        } else if (v.getId() == R.id.btnComplain) {
            Utils.startNormalActivity(this, ComplainHistoryActivity.class);
        } else if (v.getId() == R.id.ivProfile) {
            Utils.startNormalActivity(this, ProfileActivity.class);
        } else if (v.getId() == R.id.viweIOHistory) {
            Utils.startNormalActivity(this, CylinderIOHistoryActivity.class);
        } else if (v.getId() == R.id.btnManageStar) {
            //管理星级
            final ProgressHUD progressHUD = ProgressHUD.show(this);
            // Star management first loads its base data and opens the screen only on success,
            // passing it under the "stardata" extra.
            DeliverService.loadDeliverStarBaseData(new ObjectCallback() {
                @Override
                public void complete(int errorCode, Object errorObject) {
                    progressHUD.dismiss();
                    if (errorCode == 0) {
                        JSONObject result = (JSONObject) errorObject;
                        BaseStarDataStruct struct = new BaseStarDataStruct(result);
                        Intent intent = new Intent(MainActivity.this, StarManageActivity.class);
                        intent.putExtra("stardata", struct);
                        startActivity(intent);
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    } else {
                        MessageDialog.showServerAlert(MainActivity.this, errorCode, (String) errorObject);
                    }
                }
            });
        }
    }

    /**
     * Asks for confirmation, then checks location access. If that check fails it may have asked
     * for permission or shown the GPS dialog, and the user must tap again.
     */
    private void processTurnOn() {
        ConfirmAlertDialog.showConfirmAlertForSetOnline(this, new OkActionCallback() {
            @Override
            public void okAction() {
                if (!MainActivity.this.isGPSEnabled()) {
                    return;
                }
                // Verified deliverers go online straight away; unverified ones crop a fixed 1:1
                // photo, and onActivityResult then goes online with it as the avatar.
                if (deliverInfo.isVerified()) {
                    processSetOnline(true, null);
                } else {
                    if (Utils.checkCameraPermission(MainActivity.this)) {
                        CropImage.activity(null).setAllowFlipping(false).setCropMenuCropButtonTitle("裁剪")
                                .setAspectRatio(1, 1).setFixAspectRatio(true).setGuidelines(CropImageView.Guidelines.ON)
                                .start(MainActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Sets the online state on the server. Going online starts location, checks that a fix exists
     * and waits 1000 ms before sending; going offline sends at once with no location check.
     */
    private void processSetOnline(final boolean isOnline, final Bitmap avatar) {
        int delay = 0;
        if (isOnline) {
            initGPS();
            delay = 1000;
        }
        // Either coordinate still 0.0 means no fix has arrived yet, so the request is not sent;
        // initGPS is called again so that a later tap can succeed.
        if (isOnline && (GlobalInfo.getInstance().lat == 0.0 || GlobalInfo.getInstance().lng == 0.0)) {
            MessageDialog.showWarningAlert(this, "位置不正确。");
            initGPS();
            return;
        }
        // The switch is moved before the reply arrives; on failure it is reset from the deliverer
        // info's online state.
        switchOnline.setChecked(isOnline);
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The coordinates are read when the delayed task runs, so a fix that arrives
                // during the 1000 ms wait is the one sent.
                DeliverService.updateOnlineStatus(isOnline, avatar, GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng, new ObjectCallback() {
                    @Override
                    public void complete(int errorCode, Object errorObject) {
                        progressHUD.dismiss();
                        if (errorCode == 0) {
                            GlobalInfo.getInstance().initProfileInfo((JSONObject) errorObject);
                            MessageDialog.showInforAlert(MainActivity.this, isOnline ? "当前状态: 出车" : "当前状态: 收车");
                            // Location keeps running only while the refreshed profile reports
                            // online.
                            if (GlobalInfo.getInstance().getDeliverInfo().isOnline()) {
                                initGPS();
                            } else {
                                stopGPS();
                            }
                        } else {
                            switchOnline.setChecked(GlobalInfo.getInstance().getDeliverInfo().isOnline());
                            MessageDialog.showServerAlert(MainActivity.this, errorCode, (String) errorObject);
                        }
                    }
                });
            }
        }, delay);
    }

    /**
     * Copies the stored deliverer figures into the header views. It runs on resume and on each
     * profile-updated notification.
     */
    private void refreshStatistics() {
        lblCurMonthSales.setText(String.valueOf(deliverInfo.monthly_sell));
        lblTodayBenefit.setText(Utils.formatterNumber.format(deliverInfo.daily_benefit));
        lblTodayOutputCount.setText(String.valueOf(deliverInfo.daily_out));
        lblTodayInputCount.setText(String.valueOf(deliverInfo.daily_in));
        lblTodaySales.setText(String.valueOf(deliverInfo.daily_sell));
        lblName.setText(deliverInfo.name);
        ratingBar.setRating(deliverInfo.star_level);
        APIManager.loadAvatar(this, ivProfile, deliverInfo.avatar);
        switchOnline.setChecked(deliverInfo.isOnline());
    }


    /**
     * Dispatches socket notifications by action string; each one reloads the affected list
     * fragments from the first page and adjusts the alert sound and badges.
     */
    private BroadcastReceiver socketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(NotificationType.kNotificationProfileUpdated.toString())) {
                refreshStatistics();
            } else if (intent.getAction().equals(NotificationType.kNotificationOrderInvited.toString())) {
                //有新任务
                arrFragments.get(0).processLoadData(0);
                // Each invitation raises the count: the first sets badge "New", the third sets
                // "New3".
                unreadPaidanCount++;
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
                if (unreadPaidanCount == 1) {
                    setBadge(0, "New");
                } else {
                    setBadge(0, "New" + unreadPaidanCount);
                }
            } else if (intent.getAction().equals(NotificationType.kNotificationOrderDeclineBySystem.toString())) {
                //没有订单了
                arrFragments.get(0).processLoadData(0);
                // A system decline reloads both the dispatch and grab lists, stops the alert and
                // resets the dispatch badge.
                arrFragments.get(1).processLoadData(0);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                setBadge(0, null);
            } else if (intent.getAction().equals(NotificationType.kNotificationOrderBid.toString())) {
                //有新的抢单任务
                arrFragments.get(1).processLoadData(0);
                // Grab offers start the alert too, but do not change unreadPaidanCount or a badge.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                }
            } else if (intent.getAction().equals(NotificationType.kNotificationOrderTransferDecline.toString())
                    || intent.getAction().equals(NotificationType.kNotificationAcceptTransfer.toString())) {
                // Both transfer outcomes change only the pending list.
                arrFragments.get(2).processLoadData(0);
            } else if (intent.getAction().equals(NotificationType.kNotificationOrderCanceled.toString())) {
                // A cancellation may touch any open list, so all three are reloaded and the alert
                // is stopped.
                arrFragments.get(0).processLoadData(0);
                arrFragments.get(1).processLoadData(0);
                arrFragments.get(2).processLoadData(0);
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
            } else if (intent.getAction().equals(NotificationType.kNotificationOrderCompleted.toString())) {
                // A completion moves an order from pending to completed, so both lists reload;
                // this reads fragmentCompleted, which getTabFragment creates for position 3.
                arrFragments.get(2).processLoadData(0);
                fragmentCompleted.processLoadData(0);
            }
        }
    };

    /**
     * Handles only the crop result. The GPS settings page is started with request code 0 and is
     * not handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // On success the cropped image is shrunk to a thumbnail and sent as the avatar with
            // the online request; if loading it throws, the trace is printed and the deliverer
            // stays offline.
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                try {
                    Bitmap bitmap = Utils.getThumbnail(this, resultUri);
                    processSetOnline(true, bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A cancelled crop matches neither branch and does nothing.
                MessageDialog.showWarningAlert(this, result.getError().getMessage());
            }
        }
    }

    //////////////////////////////////////////////////////////////////////////高德定位开始///////////////////////////////////////////////////////////////////////////////////

    private Dialog mDialog;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 10000 matches the request in isGPSEnabled. initGPS runs only once the user allowed it, so
        // a refusal is not asked again at once.
        if (requestCode == 10000 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initGPS();
        }
    }

    /**
     * Returns true only when both location permissions are granted and the GPS provider is on.
     * Otherwise it starts the permission request, whose reply reaches onRequestPermissionsResult,
     * or shows the GPS dialog, and returns false.
     */
    private boolean isGPSEnabled() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //请求定位权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, 10000);
            return false;
        } else {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // 检查GPS是否开启
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // The dialog is built once and reused, and is not shown again while already
                // visible, so repeated calls do not stack dialogs.
                if (mDialog == null) {
                    mDialog = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT).setTitle("请打开GPS").setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 转到手机设置界面，用户设置GPS
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, 0); // 设置完成后返回到原来的界面
                        }
                    }).create();
                }
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
                return false;
            }
        }
        return true;
    }

    /**
     * Starts high-accuracy location with a 60000 ms interval. The option and client are created
     * only when null, so a call while a client runs changes nothing; after stopGPS a new client is
     * built.
     */
    private void initGPS() {
        if (!isGPSEnabled()) {
            return;
        }
        try {
            if (locationOption == null) {
                locationOption = new AMapLocationClientOption();
                locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                locationOption.setInterval(60000);
            }
            if (locationClient == null) {
                locationClient = new AMapLocationClient(this);
                locationClient.setLocationListener(this);
                locationClient.setLocationOption(locationOption);
                locationClient.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void stopGPS() {
        if (null != locationClient) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Clearing the field lets the next initGPS build and start a fresh client.
        locationClient = null;
    }

    /**
     * idx must be 0, 1 or 2; arrFragments holds no completed fragment, so 3 is out of range.
     */
    public void processReloadTab(int idx) {
        arrFragments.get(idx).processLoadData(0);
    }

    /**
     * Every fix is stored in GlobalInfo, which processSetOnline reads. When offline the client
     * stops after this first fix, so the initGPS in onResume yields one position and ends.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (null != aMapLocation) {
            GlobalInfo.getInstance().lat = aMapLocation.getLatitude();
            GlobalInfo.getInstance().lng = aMapLocation.getLongitude();
            if (!GlobalInfo.getInstance().getDeliverInfo().isOnline()) {
                stopGPS();
            } else {
                uploadLocation(GlobalInfo.getInstance().lat, GlobalInfo.getInstance().lng);
            }
        }
    }

    /**
     * Static, so the throttle holds across instances of this activity.
     */
    private static long lastUploadMiliSec = 0;

    /**
     * Skips fixes with a zero coordinate and uploads at most once per 55000 ms, a little under the
     * 60000 ms interval, so each regular fix can still be sent.
     */
    private void uploadLocation(double Latitude, double Longitude) {
        if (Latitude == 0 || Longitude == 0) {
            return;
        }
        if (System.currentTimeMillis() - lastUploadMiliSec < 55000) {
            return;
        }
        DeliverService.uploadLoaction(Latitude, Longitude, new StringCallback() {
            @Override
            public void complete(int errorCode, String errorString) {
                // The time is taken when the reply arrives, success or failure, so fixes before
                // that first reply are not throttled.
                lastUploadMiliSec = System.currentTimeMillis();
                if (errorCode != 0) {
                    // Errors go to the application's shared handler as a message whose what is the
                    // error code, with the server text under "message".
                    Message msg = DeliverApplication.getInstance().errorHandler.obtainMessage(errorCode);
                    Bundle bundle = new Bundle();
                    bundle.putString("message", errorString);
                    msg.setData(bundle);
                    DeliverApplication.getInstance().errorHandler.sendMessage(msg);
                }
            }
        });
    }
    //////////////////////////////////////////////////////////////////////////高德定位结束///////////////////////////////////////////////////////////////////////////////////
}
