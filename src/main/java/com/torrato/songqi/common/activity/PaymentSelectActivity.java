/*
 * Lets the user pick WeChat, Alipay or UnionPay and pay one of three charge kinds: cylinder
 * deposit, compensation or registration deposit. onCreate reads the charge kind and amount from
 * the launching intent and selects WeChat by default. The confirm button asks CommonService for a
 * prepay record, and processPay passes that record to the chosen channel. Success arrives through
 * the channel's handler, the UnionPay result activity, or a pay notification whose paySn matches
 * the stored prepayInfo, and every one of these closes the screen with result 100000. The
 * observers registered in onCreate are removed again in onDestroy.
 */
package com.torrato.songqi.common.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.enums.ChargeType;
import com.torrato.songqi.common.contants.enums.PaymentType;
import com.torrato.songqi.common.custom.ProgressHUD;
import com.torrato.songqi.common.library.payment.alipay.AliPay;
import com.torrato.songqi.common.library.payment.alipay.utils.PayResult;
import com.torrato.songqi.common.library.payment.unionpay.UnionPayResultActivity;
import com.torrato.songqi.common.library.payment.wxpay.WXPay;
import com.torrato.songqi.common.model.PrepayStruct;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.library.notification.NotificationCenter;
import com.torrato.songqi.deliver.library.notification.NotificationType;

import java.util.Map;

import org.json.JSONObject;

public class PaymentSelectActivity extends BaseNavActivity {

    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.lblPayTitle)
    TextView lblPayTitle;

    /**
     * Set by processPay just before a channel is launched. The notification receiver ignores
     * everything while this is null and otherwise compares paySn against it.
     */
    private PrepayStruct prepayInfo;

    @BindView(R.id.viewWechat)
    View viewWechat;
    @BindView(R.id.viewAlipay)
    View viewAlipay;
    @BindView(R.id.viewUnion)
    View viewUnion;
    @BindView(R.id.ivWechatOption)
    ImageView ivWechat;
    @BindView(R.id.ivAlipayOption)
    ImageView ivAlipay;
    @BindView(R.id.ivUnionOption)
    ImageView ivUnion;

    /**
     * Cylinder ids sent with the compensation request; they are read only for the compensation
     * charge type.
     */
    private String strCylinderIds;
    /**
     * Shown in the title and sent with the prepay request. The cylinder deposit reads it from the
     * "data" extra and the other types read it from "amount"; it is 0 when the extra is absent.
     */
    private double price;
    /**
     * These counts and the first-deposit values below are read only for the cylinder deposit type;
     * for the other types they keep the default of 0.
     */
    private int cylinder_ysp12_number;
    private int cylinder_ysp15_number;
    private int cylinder_ysp50_number;

    private int first_deposit_ysp12;
    private int first_deposit_ysp15;
    private int first_deposit_ysp50;

    /**
     * Charge kind from the "type" extra, compared against ChargeType values in onCreate and
     * onPayClick; it is 0 when the extra is missing.
     */
    private int chargetype;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("确认支付");

        viewWechat.setOnClickListener(this);
        viewAlipay.setOnClickListener(this);
        viewUnion.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);

        // Selects WeChat at the start so an option is already highlighted when confirm is first
        // tapped.
        didSelectView(R.id.viewWechat);
        chargetype = getIntent().getIntExtra("type", 0);
        if (chargetype == ChargeType.CHARGE_DEPOSIT.getValue() ) {
            cylinder_ysp12_number = getIntent().getIntExtra("cylinder_ysp12_number", 0);
            cylinder_ysp15_number = getIntent().getIntExtra("cylinder_ysp15_number", 0);
            cylinder_ysp50_number = getIntent().getIntExtra("cylinder_ysp50_number", 0);

            first_deposit_ysp12 = getIntent().getIntExtra("first_deposit_ysp12", 0);
            first_deposit_ysp15 = getIntent().getIntExtra("first_deposit_ysp15", 0);
            first_deposit_ysp50 = getIntent().getIntExtra("first_deposit_ysp50", 0);

            price = getIntent().getDoubleExtra("data", 0);
            lblPayTitle.setText(String.format("押金金额 : %s元", Utils.formatterNumber.format(price)));
        } else if (chargetype == ChargeType.CHARGE_COMPENSATION.getValue()) {
            price = getIntent().getDoubleExtra("amount", 0);
            strCylinderIds = getIntent().getStringExtra("data");
            lblPayTitle.setText(String.format("赔偿支付 : %s元", Utils.formatterNumber.format(price)));
        } else if (chargetype == ChargeType.CHARGE_DEPOSIT_DELIVER_REGISTER.getValue()) {
            price = getIntent().getDoubleExtra("amount", 0);
            lblPayTitle.setText(String.format("基本押金 : %s元", Utils.formatterNumber.format(price)));
        }

        // The permission request does not block; onCreate continues and payment works the same
        // whatever the answer is.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        // Both pay notifications go to the same receiver, which decides by paySn alone, so either
        // kind can close this screen once a matching payment arrives.
        NotificationCenter.addObserver(this, NotificationType.kNotificationPayCompensation, socketReceiver);
        NotificationCenter.addObserver(this, NotificationType.kNotificationPayDeposit, socketReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver so a late notification can't reach a destroyed activity.
        NotificationCenter.removeObserver(this, socketReceiver);
    }

    @Override
    protected void processNavAction() {

    }

    /**
     * Marks only the option image whose row id matches as selected. onPayClick later reads the
     * chosen channel back from these selected states.
     */
    private void didSelectView(int viewId) {
        ivWechat.setSelected(viewId == R.id.viewWechat);
        ivAlipay.setSelected(viewId == R.id.viewAlipay);
        ivUnion.setSelected(viewId == R.id.viewUnion);
    }

    @Override
    protected void processOtherClick(View v) {
        if (v.getId() == R.id.viewWechat || v.getId() == R.id.viewAlipay || v.getId() == R.id.viewUnion) {
            didSelectView(v.getId());
        } else if (v.getId() == R.id.btnConfirm) {
            onPayClick();
        }
    }

    BroadcastReceiver socketReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (prepayInfo == null) {
                return;
            }

            String paySn = intent.getStringExtra("paySn");
            // A paySn that is null or shorter than five characters is dropped before any
            // comparison.
            if (paySn == null || paySn.length() < 5) {
                return;
            }

            if (paySn.equals(prepayInfo.paySn)) {
                MessageDialog.showInforAlert(PaymentSelectActivity.this, "支付成功");
                // Uses the same result code as the other success paths, so the caller gets one
                // value for every channel.
                onBackPressedWithResult(100000);
            }
        }
    };

    private void onPayClick() {
        final PaymentType payType;
        // BANK is used whenever neither WeChat nor Alipay is selected, so UnionPay covers any
        // other state.
        if (ivWechat.isSelected()) {
            payType = PaymentType.WECHAT;
        } else if (ivAlipay.isSelected()) {
            payType = PaymentType.ALIPAY;
        } else {
            payType = PaymentType.BANK;
        }

        // Each callback dismisses the HUD first, on success and on error alike.
        final ProgressHUD progressHUD = ProgressHUD.show(this);
        if (chargetype == ChargeType.CHARGE_COMPENSATION.getValue()) {
            CommonService.getPaysnForCompensation(strCylinderIds, price, payType, new ObjectCallback() {
                @Override
                public void complete(int code, final Object data) {
                    progressHUD.dismiss();
                    if (code == 0) {
                        // A zero code means data is the prepay JSON; the channel, amount and
                        // titles are filled in here before it is passed on. Any other code carries
                        // a message string for the server alert.
                        PrepayStruct info = new PrepayStruct((JSONObject) data);
                        info.payType = payType;
                        info.amount = price;
                        info.title = "赔偿支付";
                        info.titleEng = "Compensation";
                        processPay(info);
                    } else {
                        MessageDialog.showServerAlert(PaymentSelectActivity.this, code, (String) data);
                    }
                }
            });
        } else if (chargetype == ChargeType.CHARGE_DEPOSIT.getValue()) {
            CommonService.getPaysnForDeposit(price, cylinder_ysp12_number, cylinder_ysp15_number, cylinder_ysp50_number, first_deposit_ysp12, first_deposit_ysp15, first_deposit_ysp50, payType, new ObjectCallback() {
                @Override
                public void complete(int code, final Object data) {
                    progressHUD.dismiss();
                    if (code == 0) {
                        PrepayStruct info = new PrepayStruct((JSONObject) data);
                        info.payType = payType;
                        info.amount = price;
                        info.title = "押金金额";
                        info.titleEng = "Deposit";
                        processPay(info);
                    } else {
                        MessageDialog.showServerAlert(PaymentSelectActivity.this, code, (String) data);
                    }
                }
            });
        } else if (chargetype == ChargeType.CHARGE_DEPOSIT_DELIVER_REGISTER.getValue()) {

            // Sends the same deposit request as the cylinder deposit. onCreate never reads the
            // cylinder counts or first-deposit values for this type, so they go out as 0.
            CommonService.getPaysnForDeposit(price, cylinder_ysp12_number, cylinder_ysp15_number, cylinder_ysp50_number, first_deposit_ysp12, first_deposit_ysp15, first_deposit_ysp50, payType, new ObjectCallback() {
                @Override
                public void complete(int code, final Object data) {
                    progressHUD.dismiss();
                    if (code == 0) {
                        PrepayStruct info = new PrepayStruct((JSONObject) data);
                        info.payType = payType;
                        info.amount = price;
                        info.title = "基本押金";
                        info.titleEng = "Deposit";
                        processPay(info);
                    } else {
                        MessageDialog.showServerAlert(PaymentSelectActivity.this, code, (String) data);
                    }
                }
            });
        }
    }

    private void processPay(PrepayStruct info) {
        // Stored before any channel starts, so a pay notification that arrives while the channel
        // is open can be matched.
        prepayInfo = info;
        if (info.payType == PaymentType.ALIPAY) {
            @SuppressLint("HandlerLeak") Handler aliHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Reads the result map from msg.obj. Status "9000" closes the screen with
                    // 100000, "8000" only shows a toast and leaves it open, and any other status
                    // shows a failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onBackPressedWithResult(100000);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(PaymentSelectActivity.this, "支付结果确认中", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(PaymentSelectActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    }
                }
            };
            AliPay.payV2(this, aliHandler, info);
        } else if (info.payType == PaymentType.WECHAT) {
            @SuppressLint("HandlerLeak") Handler wechatHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Only what == 0 counts as success; any other code is shown as a failure and
                    // the screen stays open.
                    if (msg.what == 0) {
                        MessageDialog.showWarningAlert(PaymentSelectActivity.this, "支付成功");
                        onBackPressedWithResult(100000);
                    } else {
                        Toast.makeText(PaymentSelectActivity.this, "支付失败", Toast.LENGTH_LONG).show();
                    }
                }
            };
            // The WeChat handler is kept in GlobalInfo rather than passed to WXPay.pay2, so the
            // WeChat result reaches it through that shared slot; a later payment replaces it.
            GlobalInfo.getInstance().setWechatHandler(wechatHandler);
            WXPay.pay2(this, info);

        } else if (info.payType == PaymentType.BANK) {
            // UnionPay runs in its own activity, started with request code 1000, which
            // onActivityResult checks for.
            Intent intent = new Intent(PaymentSelectActivity.this, UnionPayResultActivity.class);
            // 此处的TN就是用后台返回的数据
            intent.putExtra("tn", info.paySn);
            startActivityForResult(intent, 1000);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other request or result code leaves the screen open for another try.
        if (requestCode == 1000 && resultCode == 100000) {
            onBackPressedWithResult(100000);
        }
    }
}
