/*
 * Lets a member choose how many cylinders of three kinds (YSP-12, YSP-15, YSP-50) to pay a deposit
 * on, prices the choice, and passes it to PaymentSelectActivity. onCreate hides the three rows,
 * wires the buttons and count fields, and starts processLoadDeposit. When that load succeeds, its
 * callback fills arrItems, and initProduct takes the prices and the member's first-deposit status
 * from those items and shows only the rows the server returned. Every plus, minus or typed change
 * ends in refreshControlButton, the only method that writes totalPrice and the shown totals.
 * onConfirmClick then reads the counters and flags to build the payment request.
 */
package com.torrato.songqi.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.http.RequestHandle;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.contants.enums.ChargeType;
import com.torrato.songqi.common.contants.enums.ProductType;
import com.torrato.songqi.common.model.BaseMemberStruct;
import com.torrato.songqi.common.model.DepositStruct;
import com.torrato.songqi.common.service.CommonService;
import com.torrato.songqi.common.service.callback.ObjectCallback;
import com.torrato.songqi.common.utils.MessageDialog;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Each cylinder kind has its own parallel set of views, counter, prices and first-deposit flag,
 * named with the suffix 12, 15 or 50; any change to one kind has to be mirrored in the other two.
 */
public class DepositActivity extends BaseNavActivity {
    /**
     * Deposit items parsed from the server response, in response order; initProduct reads them to
     * set the prices.
     */
    private ArrayList<DepositStruct> arrItems = new ArrayList<>();
    /**
     * Handle of the in-flight deposit-list request; it is non-null only while that request is
     * pending, so onDestroy can cancel it.
     */
    private RequestHandle requestHandler;
    @BindView(R.id.lblHintFirstDeposit)
    TextView lblHintFirstDeposit;
    @BindView(R.id.lblTotalPrice)
    TextView lblTotalPrice;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;
    @BindView(R.id.viewProgressBar)
    View viewProgressBar;

    @BindView(R.id.view12)
    View view12;
    @BindView(R.id.ivKind12)
    ImageView ivKind12;
    @BindView(R.id.lblKind12)
    TextView lblKind12;
    @BindView(R.id.lblTotal12)
    TextView lblTotal12;
    @BindView(R.id.lblPrice12)
    TextView lblPrice12;
    @BindView(R.id.btnPlus12)
    Button btnPlus12;
    @BindView(R.id.btnMinus12)
    Button btnMinus12;
    @BindView(R.id.txtCount12)
    EditText txtCount12;

    @BindView(R.id.view15)
    View view15;
    @BindView(R.id.ivKind15)
    ImageView ivKind15;
    @BindView(R.id.lblKind15)
    TextView lblKind15;
    @BindView(R.id.lblTotal15)
    TextView lblTotal15;
    @BindView(R.id.lblPrice15)
    TextView lblPrice15;
    @BindView(R.id.btnPlus15)
    Button btnPlus15;
    @BindView(R.id.btnMinus15)
    Button btnMinus15;
    @BindView(R.id.txtCount15)
    EditText txtCount15;

    @BindView(R.id.view50)
    View view50;
    @BindView(R.id.ivKind50)
    ImageView ivKind50;
    @BindView(R.id.lblKind50)
    TextView lblKind50;
    @BindView(R.id.lblTotal50)
    TextView lblTotal50;
    @BindView(R.id.lblPrice50)
    TextView lblPrice50;
    @BindView(R.id.btnPlus50)
    Button btnPlus50;
    @BindView(R.id.btnMinus50)
    Button btnMinus50;
    @BindView(R.id.txtCount50)
    EditText txtCount50;

    /**
     * Chosen quantity per kind. onMinusClick clamps these at zero, while plus clicks and typed
     * input set them without an upper bound.
     */
    int iCounter12 = 0;
    int iCounter15 = 0;
    int iCounter50 = 0;
    /**
     * fPrice is the unit price from price_second and firstPrice the unit price from price. Both
     * stay 0 until initProduct sees a matching item.
     */
    double fPrice12 = 0;
    double firstPrice12 = 0;
    double fPrice15 = 0;
    double firstPrice15 = 0;
    double fPrice50 = 0;
    double firstPrice50 = 0;
    /**
     * Sum of the three line totals as last computed by refreshControlButton; onConfirmClick sends
     * this value as the amount.
     */
    double totalPrice = 0;
    /**
     * True when the member's first_deposit count for that kind is below 1, which makes the first
     * cylinder of that kind cost firstPrice instead of fPrice.
     */
    boolean firstYsp12Required = false;
    boolean firstYsp15Required = false;
    boolean firstYsp50Required = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deposit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rows stay hidden until initProduct confirms the server offers that kind.
        lblNavTitle.setText("交纳押金");
        view12.setVisibility(View.GONE);
        view15.setVisibility(View.GONE);
        view50.setVisibility(View.GONE);
        btnConfirm.setOnClickListener(this);

        // The ProductType tag is how the shared plus, minus and text handlers tell which counter a
        // view belongs to.
        btnPlus12.setTag(ProductType.YSP12);
        btnPlus12.setOnClickListener(this);
        btnPlus15.setTag(ProductType.YSP15);
        btnPlus15.setOnClickListener(this);
        btnPlus50.setTag(ProductType.YSP50);
        btnPlus50.setOnClickListener(this);

        btnMinus12.setTag(ProductType.YSP12);
        btnMinus12.setOnClickListener(this);
        btnMinus15.setTag(ProductType.YSP15);
        btnMinus15.setOnClickListener(this);
        btnMinus50.setTag(ProductType.YSP50);
        btnMinus50.setOnClickListener(this);

        txtCount12.setTag(ProductType.YSP12);
        txtCount15.setTag(ProductType.YSP15);
        txtCount50.setTag(ProductType.YSP50);
        txtCount12.setImeOptions(EditorInfo.IME_ACTION_DONE);
        txtCount15.setImeOptions(EditorInfo.IME_ACTION_DONE);
        txtCount50.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Keeps iCounter12 in step with what the user types, parsed with Utils.getSafeInt.
        txtCount12.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                int x = Utils.getSafeInt(text.toString());
                // The setText below, and the setText calls in refreshControlButton, fire this
                // watcher again. Acting only when the text differs from the counter stops that
                // re-entry once the text and the counter agree, which prevents an endless loop.
                if (!text.toString().equals(String.valueOf(iCounter12))) {
                    iCounter12 = x;
                    txtCount12.setText(String.valueOf(x));
                    refreshControlButton();
                }
            }
        });
        // Same handling as the YSP-12 watcher, applied to iCounter15.
        txtCount15.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                int x = Utils.getSafeInt(text.toString());
                if (!text.toString().equals(String.valueOf(iCounter15))) {
                    iCounter15 = x;
                    txtCount15.setText(String.valueOf(x));
                    refreshControlButton();
                }
            }
        });
        // Same handling as the YSP-12 watcher, applied to iCounter50.
        txtCount50.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                int x = Utils.getSafeInt(text.toString());
                if (!text.toString().equals(String.valueOf(iCounter50))) {
                    iCounter50 = x;
                    txtCount50.setText(String.valueOf(x));
                    refreshControlButton();
                }
            }
        });
        lblTotalPrice.setText("共计: 0");
        // Confirm stays disabled until the deposit list loads successfully, so no order can be
        // sent with unset prices.
        btnConfirm.setEnabled(false);
        processLoadDeposit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a load that is still pending when the screen goes away.
        if (requestHandler != null) {
            requestHandler.cancel(true);
        }
    }

    private void processLoadDeposit() {
        viewProgressBar.setVisibility(View.VISIBLE);
        // The callback hides the progress bar and clears requestHandler whatever the result code.
        // Only code 0 enables confirm and builds the rows. Any other code shows the response data,
        // cast to String, in a server alert.
        requestHandler = CommonService.loadDepositItemList(new ObjectCallback() {
            @Override
            public void complete(int code, Object objResponseData) {
                viewProgressBar.setVisibility(View.GONE);
                requestHandler = null;
                if (code == 0) {
                    btnConfirm.setEnabled(true);
                    JSONArray jsonArray = (JSONArray) objResponseData;
                    // A null array still reaches initProduct. All rows then stay hidden and the
                    // hint is empty.
                    if (jsonArray != null) {
                        int len = jsonArray.length();
                        for (int i = 0; i < len; i++) {
                            arrItems.add(new DepositStruct(jsonArray.optJSONObject(i)));
                        }
                    }
                    initProduct();
                    refreshControlButton();
                } else {
                    MessageDialog.showServerAlert(DepositActivity.this, code, (String) objResponseData);
                }
            }
        });
    }

    @Override
    protected void processNavAction() {
    }

    /**
     * Routes the clicks registered with setOnClickListener(this) in onCreate by view id. Plus and
     * minus buttons pass themselves along so that their tag selects the counter.
     */
    @Override
    protected void processOtherClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                onConfirmClick();
                break;

            case R.id.btnPlus12:
            case R.id.btnPlus15:
            case R.id.btnPlus50:
                onPlusClick((Button) view);
                break;

            case R.id.btnMinus12:
            case R.id.btnMinus15:
            case R.id.btnMinus50:
                onMinusClick((Button) view);
                break;

            default:
                break;
        }
    }

    /**
     * Sets each kind's prices, first-deposit flag, label and hint from the item whose productId
     * matches that kind. Items with other ids are ignored. If an id appears twice, the later item
     * overwrites the earlier one.
     */
    private void initProduct() {
        String hintFirst12 = null;
        String hintFirst15 = null;
        String hintFirst50 = null;
        view12.setVisibility(View.GONE);
        view15.setVisibility(View.GONE);
        view50.setVisibility(View.GONE);
        // The member info is dereferenced for every matching item, so it must be set in GlobalInfo
        // before this screen loads.
        BaseMemberStruct memberStruct = GlobalInfo.getInstance().getMemberInfo();
        for (DepositStruct depositStruct : arrItems) {
            if (depositStruct.productId == ProductType.YSP12.getValue()) {
                fPrice12 = depositStruct.price_second;
                firstPrice12 = depositStruct.price;
                firstYsp12Required = (memberStruct.first_deposit_ysp12 < 1);
                view12.setVisibility(View.VISIBLE);
                lblKind12.setText(Utils.getCylinderDepositKind(depositStruct.productId, depositStruct.weight));
                lblPrice12.setText(Utils.formatterNumber.format(fPrice12) + "元/瓶");
                hintFirst12 = "YSP-12 首只钢瓶押金：" + Utils.formatterNumber.format(firstPrice12) + "元/瓶";
            }else if (depositStruct.productId == ProductType.YSP15.getValue()) {
                fPrice15 = depositStruct.price_second;
                firstPrice15 = depositStruct.price;
                firstYsp15Required = (memberStruct.first_deposit_ysp15 < 1);
                view15.setVisibility(View.VISIBLE);
                lblKind15.setText(Utils.getCylinderDepositKind(depositStruct.productId, depositStruct.weight));
                lblPrice15.setText(Utils.formatterNumber.format(fPrice15) + "元/瓶");
                hintFirst15 = "YSP-15 首只钢瓶押金：" + Utils.formatterNumber.format(firstPrice15) + "元/瓶";
            } else if (depositStruct.productId == ProductType.YSP50.getValue()) {
                fPrice50 = depositStruct.price_second;
                firstPrice50 = depositStruct.price;
                firstYsp50Required = (memberStruct.first_deposit_ysp50 < 1);
                view50.setVisibility(View.VISIBLE);
                lblKind50.setText(Utils.getCylinderDepositKind(depositStruct.productId, depositStruct.weight));
                lblPrice50.setText(Utils.formatterNumber.format(fPrice50) + "元/瓶");
                hintFirst50 = "YSP-50 首只钢瓶押金：" + Utils.formatterNumber.format(firstPrice50) + "元/瓶";
            }
        }
        // Joins the hints of the kinds present with a blank line between them. For example, if
        // only the YSP-12 and YSP-50 items exist, the text is hint12, a blank line, then hint50,
        // with no empty slot for YSP-15.
        String strHint = "";
        if(hintFirst12 != null){
            strHint = hintFirst12;
        }
        if(hintFirst15 != null){
            if(strHint.length() > 0){
                strHint = strHint + "\n\n";
            }
            strHint = strHint + hintFirst15;
        }
        if(hintFirst50 != null){
            if(strHint.length() > 0){
                strHint = strHint + "\n\n";
            }
            strHint = strHint + hintFirst50;
        }
        lblHintFirstDeposit.setText(strHint);
    }

    private void onPlusClick(Button button) {
        ProductType cylinderType = (ProductType) button.getTag();
        if (cylinderType == ProductType.YSP12) {
            iCounter12++;
        } else if (cylinderType == ProductType.YSP15) {
            iCounter15++;
        } else if (cylinderType == ProductType.YSP50) {
            iCounter50++;
        }
        refreshControlButton();
    }

    private void onMinusClick(Button button) {
        ProductType cylinderType = (ProductType) button.getTag();
        if (cylinderType == ProductType.YSP12) {
            // Clamping keeps the count at zero or above, because the totals below would go
            // negative otherwise.
            iCounter12--;
            if (iCounter12 < 0) {
                iCounter12 = 0;
            }
        } else if (cylinderType == ProductType.YSP15) {
            iCounter15--;
            if (iCounter15 < 0) {
                iCounter15 = 0;
            }
        } else if (cylinderType == ProductType.YSP50) {
            iCounter50--;
            if (iCounter50 < 0) {
                iCounter50 = 0;
            }
        }
        refreshControlButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Result code 100000 from the payment screen is passed straight back to this screen's
        // caller through onBackPressedWithResult.
        if (resultCode == 100000) {
            onBackPressedWithResult(100000);
        }
    }

    /**
     * Recomputes the button states, the count fields and every total from the three counters. It
     * must run after any counter change.
     */
    private void refreshControlButton() {
        int iTotalNum = iCounter12 + iCounter15 + iCounter50;
        // While any quantity is chosen, each minus button is enabled only when its own count is
        // positive. When nothing is chosen, all minus buttons are disabled and all plus buttons
        // are enabled.
        if (iTotalNum > 0) {
            btnMinus12.setEnabled(iCounter12 > 0);
            btnMinus15.setEnabled(iCounter15 > 0);
            btnMinus50.setEnabled(iCounter50 > 0);
        } else {
            btnMinus12.setEnabled(false);
            btnMinus15.setEnabled(false);
            btnMinus50.setEnabled(false);
            btnPlus12.setEnabled(true);
            btnPlus15.setEnabled(true);
            btnPlus50.setEnabled(true);
        }
        // These writes fire the text watchers, which do nothing because the text now equals the
        // counter.
        txtCount12.setText(String.valueOf(iCounter12));
        txtCount15.setText(String.valueOf(iCounter15));
        txtCount50.setText(String.valueOf(iCounter50));

        // With a first deposit required, the first cylinder costs firstPrice and the rest cost
        // fPrice. For example, with firstPrice12 = 150, fPrice12 = 100 and iCounter12 = 3, the
        // total is 150 + 100 × 2 = 350; without the requirement it is 100 × 3 = 300. A count of 0
        // gives 0 in both cases.
        double dTotal12 = 0;
        if (iCounter12 > 0) {
            if(firstYsp12Required){
                dTotal12 = firstPrice12 + fPrice12 * (iCounter12 - 1);
            }else{
                dTotal12 = fPrice12 * iCounter12;
            }
        }
        double dTotal15 = 0;
        if (iCounter15 > 0) {
            if(firstYsp15Required){
                dTotal15 = firstPrice15 + fPrice15 * (iCounter15 - 1);
            }else{
                dTotal15 = fPrice15 * iCounter15;
            }
        }
        double dTotal50 = 0;
        if (iCounter50 > 0) {
            if(firstYsp50Required){
                dTotal50 = firstPrice50 + fPrice50 * (iCounter50 - 1);
            }else{
                dTotal50 = fPrice50 * iCounter50;
            }
        }
        lblTotal12.setText(Utils.formatterNumber.format(dTotal12));
        lblTotal15.setText(Utils.formatterNumber.format(dTotal15));
        lblTotal50.setText(Utils.formatterNumber.format(dTotal50));

        totalPrice = dTotal12 + dTotal15 + dTotal50;
        lblTotalPrice.setText("共计: " + Utils.formatterNumber.format(totalPrice));
    }

    private void onConfirmClick() {
        // Recomputes totalPrice from the current counters before they are read, so the amount sent
        // matches the quantities sent.
        refreshControlButton();
        int iTotalNum = iCounter12 + iCounter15 + iCounter50;
        if (iTotalNum < 1) {
            MessageDialog.showWarningAlert(DepositActivity.this, "请选择钢瓶数量");
            return;
        }
        // When the computed total is not positive, for example because every chosen kind has zero
        // prices, nothing happens and no message is shown.
        if(totalPrice > 0){
            Intent intent = new Intent(DepositActivity.this, PaymentSelectActivity.class);
            intent.putExtra("data", totalPrice);
            intent.putExtra("cylinder_ysp12_number", iCounter12);
            intent.putExtra("cylinder_ysp15_number", iCounter15);
            intent.putExtra("cylinder_ysp50_number", iCounter50);
            // Each flag is 1 only when this order actually includes the first cylinder of that
            // kind, that is, when the first deposit is required and the count is above zero.
            intent.putExtra("first_deposit_ysp12", (firstYsp12Required && iCounter12 > 0) ? 1 : 0);
            intent.putExtra("first_deposit_ysp15", (firstYsp15Required && iCounter15 > 0) ? 1 : 0);
            intent.putExtra("first_deposit_ysp50", (firstYsp50Required && iCounter50 > 0) ? 1 : 0);
            intent.putExtra("type", ChargeType.CHARGE_DEPOSIT.getValue());
            startActivityForResult(intent, 1000);
            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
