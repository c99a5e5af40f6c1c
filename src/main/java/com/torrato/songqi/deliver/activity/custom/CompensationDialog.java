/*
 * Lists a copy of the given cylinders with checkboxes, keeps a running compensation total and
 * count, and on the pay button passes the selected ids as a comma-separated string plus the total
 * to the listener. The inner adapter binds each row and routes row taps to didSelectCylinder,
 * which flips the model's isSelected flag, redraws the list and calls refreshMoney. refreshMoney
 * rebuilds total and count from scratch over arrBoxes, so after it runs both fields match the
 * flags. onClick sends whatever total refreshMoney last computed. The dialog closes on any button
 * click and on an outside touch.
 */
package com.torrato.songqi.deliver.activity.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrato.songqi.common.contants.enums.ProductType;
import com.torrato.songqi.common.custom.WrapContentLinearLayoutManager;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.listener.CompenstationSelectListener;
import com.torrato.songqi.deliver.model.CompensationCylinderStruct;
import com.torrato.songqi.deliver.model.base.BaseCompensationInfoStruct;

import java.util.ArrayList;

public class CompensationDialog extends Dialog implements View.OnClickListener {
    private RecyclerView listview;
    private TextView lblPrice;
    private CompenstationSelectListener action;
    private BaseCompensationInfoStruct baseInfo;
    /**
     * Rebuilt by refreshMoney; the increments and decrements in didSelectCylinder are overwritten
     * right after by the refreshMoney call there.
     */
    private int iSelectedCount;
    /**
     * Holds the amount last computed by refreshMoney and is sent to the listener together with the
     * ids.
     */
    private double total;
    public static void showAlert(Activity parentActivity, ArrayList<CompensationCylinderStruct> arrBoxes, BaseCompensationInfoStruct baseInfo, CompenstationSelectListener action) {
        CompensationDialog dialog = new CompensationDialog(parentActivity, arrBoxes, baseInfo, action);
        showDialog(dialog);
    }

    private static void showDialog(Dialog dialog) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * The constructor copies the caller's list with addAll, so adding or removing items in the
     * caller's list does not change the rows. The element objects are shared, though, so
     * isSelected toggles made here are visible to the caller.
     */
    private ArrayList<CompensationCylinderStruct> arrBoxes = new ArrayList<>();

    public CompensationDialog(Activity parentActivity, ArrayList<CompensationCylinderStruct> arrBoxes, BaseCompensationInfoStruct baseInfo, CompenstationSelectListener action) {
        super(parentActivity);
        Utils.hideKeyboard(parentActivity);
        this.arrBoxes.clear();
        this.arrBoxes.addAll(arrBoxes);

        this.baseInfo = baseInfo;
        this.action = action;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_compensation_cylinder);

        Button btnOk = findViewById(R.id.btnOk);
        btnOk.setOnClickListener(this);
        btnOk.setText("支付赔偿");

        TextView lblTitle = findViewById(R.id.lblTitle);
        lblTitle.setText("我的钢瓶");

        listview = findViewById(R.id.listview);

        listview.setItemAnimator(new DefaultItemAnimator());

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getContext());
        listview.setLayoutManager(layoutManager);

        // create adapter
        CylinderSelectViewAdapter adapter = new CylinderSelectViewAdapter();
        listview.setAdapter(adapter);

        lblPrice = findViewById(R.id.lblPrice);

        // An outside touch closes the dialog without calling the listener.
        setCanceledOnTouchOutside(true);

        // The first computation reflects any isSelected flags already set on the passed models, so
        // preselected cylinders are counted from the start.
        refreshMoney();
    }

    private void refreshMoney() {
        // Both values are reset before the loop so that repeated calls do not accumulate.
        total = 0.0;
        iSelectedCount = 0;
        for (CompensationCylinderStruct model : arrBoxes) {
            if (model.isSelected) {
                iSelectedCount++;
                total += baseInfo.getPrice(model.type);

                // The extra residual_price is added only when is_empty is 1, the type is YSP50 and
                // residual_price is positive. For example, a base price of 100 with residual_price
                // 12.5 gives 112.5, while the same cylinder with is_empty 0 contributes 100.
                if (model.is_empty == 1 && model.type == ProductType.YSP50.getValue() && model.residual_price > 0) {
                    total += model.residual_price;
                }
            }
        }

        lblPrice.setText("赔偿金额: " + Utils.formatterNumber.format(total) + "元,  计数: " + iSelectedCount + "瓶");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnOk) {
            // Joins the selected ids with commas in list order. For example, selected ids 3 and 7
            // give "3,7".
            String input = "";
            for (CompensationCylinderStruct model : arrBoxes) {
                if (model.isSelected) {
                    if (input.length() > 0) {
                        input += ",";
                    }
                    input += model.id;
                }
            }

            // The listener is skipped when nothing is selected, because the id string stays empty.
            // The dialog still closes below.
            if (action != null && input.length() > 0) {
                action.didSelected(input, total);
            }
        }


        // Runs for every click, so the dialog also closes when the listener was skipped.
        dismiss();
    }


    public void didSelectCylinder(CompensationCylinderStruct cylinder) {
        // Flips the flag on the shared model object that the adapter reads.
        cylinder.isSelected = !cylinder.isSelected;
        if (cylinder.isSelected) {
            iSelectedCount++;
        } else {
            iSelectedCount--;
        }

        // The whole list is rebound so the tapped row's checkbox shows the new flag.
        listview.getAdapter().notifyDataSetChanged();
        refreshMoney();
    }

    /**
     * Reads rows straight from the outer arrBoxes, so the row count and contents follow that list.
     */
    class CylinderSelectViewAdapter extends RecyclerView.Adapter<CylinderSelectViewAdapter.ViewHolder> {
        /**
         * 创建新View，被LayoutManager所调用
         * 这里引用了布局文件样式
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_compensation_cylinder, parent, false);
            return new CylinderSelectViewAdapter.ViewHolder(v);
        }


        public class ViewHolder extends RecyclerView.ViewHolder {

            public final ImageView btnCheckBox;
            public final TextView lblCylinderCode;
            public final TextView lblType;
            public final TextView lblRemain;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                btnCheckBox = itemView.findViewById(R.id.btnCheckBox);
                lblCylinderCode = itemView.findViewById(R.id.lblCylinderCode);
                lblType = itemView.findViewById(R.id.lblType);
                lblRemain = itemView.findViewById(R.id.lblRemain);
            }
        }


        /**
         * 将数据与界面进行绑定的操作
         */
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            final CompensationCylinderStruct model = arrBoxes.get(position);
            holder.btnCheckBox.setSelected(model.isSelected);

            holder.lblCylinderCode.setText("钢瓶编号: " + model.cylinder_code);
            holder.lblType.setText("类型: " + Utils.getCylinderType(model.type));

            // Rows are recycled, so the label is hidden first. Without this, a row reused from a
            // YSP50 row would keep showing a weight that another type does not have.
            holder.lblRemain.setVisibility(View.GONE);
            if (model.type == ProductType.YSP50.getValue()) {
                holder.lblRemain.setVisibility(View.VISIBLE);
                String input = String.format("余气重量: <b><font color='#ff7700'>%skg</font></b>",
                        Utils.formatterNumber.format(model.residual));
                holder.lblRemain.setText(Html.fromHtml(input));
            }

            // A new listener is set on each bind and captures this row's model, so a recycled
            // holder toggles the item it currently shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    didSelectCylinder(model);
                }
            });
        }


        /**
         * 获取数据的数量
         */
        @Override
        public int getItemCount() {
            return arrBoxes.size();
        }

    }

}
