/*
 * Shows one scanned cylinder's details as label and value rows, one section at a time, chosen by
 * the id passed to setViewMode. For the current mode, getItemCount fixes how many rows there are
 * and getItemViewType picks one of two row layouts per position. onBindViewHolder then hands each
 * position to one init method per section, which writes a fixed label and one field of the
 * matching nested record. Every one of these reads viewMode, so setViewMode must run before rows
 * are requested. Until it does, the mode matches no section id and the list is empty.
 */
package com.torrato.songqi.common.activity.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.ScanCylinderStruct;

public class GasBoxDetailViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType; MODE1 selects the first row layout and MODE2
     * the second.
     */
    private static int MODE1 = 100;
    private static int MODE2 = 101;
    private static int MODE3 = 102;
    /**
     * The scanned cylinder whose nested records feed the rows. Only the record for the current
     * mode is read, directly and without a null check, so that record must be present when its
     * section is shown.
     */
    private final ScanCylinderStruct itemInfo;
    /**
     * The section id compared in each switch below; it holds no section until setViewMode is
     * called.
     */
    private int viewMode;

    public GasBoxDetailViewAdapter(ScanCylinderStruct itemInfo) {
        this.itemInfo = itemInfo;
    }

    @Override
    public @NonNull
    RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than MODE1 gets the second layout. Both layouts are wrapped in
        // GeneralViewHolder, which looks up the same two text ids in either one.
        if (viewType == MODE1) {
            View viewOne = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_detail_info1, parent, false);
            return new GeneralViewHolder(viewOne);
        } else {
            View viewTwo = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_box_detail_info2, parent, false);
            return new GeneralViewHolder(viewTwo);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions that show longer text get the second layout. In cylinder-info mode, positions
        // 0 to 7 return MODE1 and position 8, the last of 9 rows, returns MODE2. In deliver mode,
        // only position 5, the address and last of 6 rows, returns MODE2. In charge mode, all 4
        // rows return MODE2.
        switch (viewMode) {
            case R.id.viewOptionCylinderBase:
                return MODE1;

            case R.id.viewOptionCylinderInfo:
                if (position == 8) {
                    return MODE2;
                }
                return MODE1;
            case R.id.viewCheckInfo:
                return MODE1;
            case R.id.viewDeliverInfo:
                if (position == 5) {
                    return MODE2;
                }
                return MODE1;
            case R.id.viewChargeInfo:
                return MODE2;
        }

        // Reached only for an unmatched mode, where getItemCount is 0, so no row actually asks for
        // it.
        return MODE1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == MODE3) {
        } else {
            // onCreateViewHolder only ever creates GeneralViewHolder, so this cast holds for both
            // layouts.
            final GeneralViewHolder viewHolder = (GeneralViewHolder) holder;
            // Dispatching on the same mode that set the row count keeps every position inside the
            // cases of the chosen init method.
            switch (viewMode) {
                case R.id.viewOptionCylinderBase:
                    initCylinderBase(viewHolder, position);
                    break;
                case R.id.viewOptionCylinderInfo:
                    initCylinderInfo(viewHolder, position);
                    break;
                case R.id.viewCheckInfo:
                    initCheckInfo(viewHolder, position);
                    break;
                case R.id.viewDeliverInfo:
                    initDeliverInfo(viewHolder, position);
                    break;
                case R.id.viewChargeInfo:
                    initChargeInfo(viewHolder, position);
                    break;
            }


        }
    }

    /**
     * Fills the check section. Positions 0 to 11 each map to one field of itemInfo.checkInfo,
     * matching the count of 12 in getItemCount. A position outside those cases would leave the
     * recycled row's earlier text in place.
     */
    private void initCheckInfo(GeneralViewHolder viewHolder, int position) {
        switch (position) {
            case 0:
                viewHolder.lblTitle.setText("检验单位:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.check_station_name);
                break;
            case 1:
                viewHolder.lblTitle.setText("检验员:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.checker_name);
                break;
            case 2:
                viewHolder.lblTitle.setText("从业资格证:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.trade_license);
                break;
            case 3:
                viewHolder.lblTitle.setText("检验结果:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.check_state);
                break;
            case 4:
                viewHolder.lblTitle.setText("本次检验日期:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.inspection_date_thistime);
                break;
            case 5:
                viewHolder.lblTitle.setText("下次检验日期:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.inspection_date_nexttime);
                break;
            case 6:
                viewHolder.lblTitle.setText("压力:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.working_pressure);
                break;
            case 7:
                viewHolder.lblTitle.setText("水压:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.hydrostatic_test_pressure);
                break;
            case 8:
                viewHolder.lblTitle.setText("容积:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.cylinder_volumn);
                break;
            case 9:
                viewHolder.lblTitle.setText("气密:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.airtight);
                break;
            case 10:
                viewHolder.lblTitle.setText("壁厚:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.design_thickness);
                break;
            case 11:
                viewHolder.lblTitle.setText("重量:");
                viewHolder.lblValue.setText(itemInfo.checkInfo.cylinder_mass);
                break;
        }
    }

    /**
     * Fills the charge section from itemInfo.chargeInfo. Positions 0 to 3 match the count of 4,
     * and every row here uses the second layout.
     */
    private void initChargeInfo(GeneralViewHolder viewHolder, int position) {
        switch (position) {

            case 0:
                viewHolder.lblTitle.setText("充装单位:");
                viewHolder.lblValue.setText(itemInfo.chargeInfo.charge_station);
                break;
            case 1:
                viewHolder.lblTitle.setText("充装员:");
                viewHolder.lblValue.setText(itemInfo.chargeInfo.charge_deliver);
                break;
            case 2:
                viewHolder.lblTitle.setText("从业资格证:");
                viewHolder.lblValue.setText(itemInfo.chargeInfo.charge_station_trade_number);
                break;
            case 3:
                viewHolder.lblTitle.setText("末次充装日期:");
                viewHolder.lblValue.setText(itemInfo.chargeInfo.charge_time);
                break;
        }
    }

    /**
     * Fills the delivery section from itemInfo.deliverInfo. Positions 0 to 5 match the count of 6,
     * and position 5, the address, is the one row getItemViewType gives the second layout.
     */
    private void initDeliverInfo(GeneralViewHolder viewHolder, int position) {
        switch (position) {

            case 0:
                viewHolder.lblTitle.setText("配送门店:");
                viewHolder.lblValue.setText(itemInfo.deliverInfo.deliver_store);
                break;
            case 1:
                viewHolder.lblTitle.setText("配送日期:");
                viewHolder.lblValue.setText(itemInfo.deliverInfo.deliver_date);
                break;
            case 2:
                viewHolder.lblTitle.setText("配送员:");
                viewHolder.lblValue.setText(itemInfo.deliverInfo.deliver_name);
                break;
            case 3:
                viewHolder.lblTitle.setText("客户:");
                viewHolder.lblValue.setText(itemInfo.deliverInfo.customer_phone);
                break;
            case 4:
                viewHolder.lblTitle.setText("身份证:");
                viewHolder.lblValue.setText(itemInfo.deliverInfo.customer_id_number);
                break;
            case 5:
                viewHolder.lblTitle.setText("配送地址:");
                viewHolder.lblValue.setText(itemInfo.deliverInfo.deliver_address);
                break;
        }
    }

    /**
     * Fills the factory section from itemInfo.factoryInfo. Positions 0 to 12 match the count of
     * 13, and all of them use the first layout.
     */
    private void initCylinderBase(GeneralViewHolder viewHolder, int position) {
        switch (position) {
            case 0:
                viewHolder.lblTitle.setText("生产厂家:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.manufacturer);
                break;
            case 1:
                viewHolder.lblTitle.setText("出厂代码:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.factory_release_code);
                break;
            case 2:
                viewHolder.lblTitle.setText("出厂日期:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.production_date);
                break;
            case 3:
                viewHolder.lblTitle.setText("设计年限:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.usage_year);
                break;
            case 4:
                viewHolder.lblTitle.setText("报废日期:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.factory_expire_date);
                break;
            case 5:
                viewHolder.lblTitle.setText("充装许可证:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.check_unit_license);
                break;
            case 6:
                viewHolder.lblTitle.setText("监察机构:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.zone_inspection_agency);
                break;
            case 7:
                viewHolder.lblTitle.setText("产品类型:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.cylinder_type);
                break;
            case 8:
                viewHolder.lblTitle.setText("公称压力:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.working_pressure);
                break;
            case 9:
                viewHolder.lblTitle.setText("容积:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.cylinder_volumn);
                break;
            case 10:
                viewHolder.lblTitle.setText("设计壁厚:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.design_thickness);
                break;
            case 11:
                viewHolder.lblTitle.setText("气瓶重量:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.cylinder_mass);
                break;
            case 12:
                viewHolder.lblTitle.setText("充装介质:");
                viewHolder.lblValue.setText(itemInfo.factoryInfo.charge_medium);
                break;
        }
    }

    /**
     * Fills the cylinder-info section from itemInfo.baseInfo. Positions 0 to 8 match the count of
     * 9, and position 8, the latest operation, uses the second layout.
     */
    private void initCylinderInfo(GeneralViewHolder viewHolder, int position) {
        switch (position) {
            case 0:
                viewHolder.lblTitle.setText("气瓶规格:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.cylinder_type);
                break;
            case 1:
                viewHolder.lblTitle.setText("追溯编号:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.cylinder_code);
                break;
            case 2:
                viewHolder.lblTitle.setText("登记代码:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.manufacturer_code);
                break;
            case 3:
                viewHolder.lblTitle.setText("产权单位:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.property_unit);
                break;
            case 4:
                viewHolder.lblTitle.setText("状态:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.is_empty);
                break;
            case 5:
                viewHolder.lblTitle.setText("合格:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.check_state);
                break;
            case 6:
                viewHolder.lblTitle.setText("所在位置:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.state);
                break;
            case 7:
                viewHolder.lblTitle.setText("手机号:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.username);
                break;
            case 8:
                viewHolder.lblTitle.setText("最近记录:");
                viewHolder.lblValue.setText(itemInfo.baseInfo.final_operation_content);
                break;
        }
    }

    /**
     * Each count equals the highest case in that section's init method plus one. Adding a row
     * means changing this count and the init switch, and also getItemViewType if the row needs the
     * second layout. For example, the delivery section returns 6 for cases 0 to 5.
     */
    @Override
    public int getItemCount() {
        switch (viewMode) {
            case R.id.viewOptionCylinderBase:
                return 13;
            case R.id.viewOptionCylinderInfo:
                return 9;
            case R.id.viewCheckInfo:
                return 12;
            case R.id.viewDeliverInfo:
                return 6;
            case R.id.viewChargeInfo:
                return 4;
        }

        return 0;
    }

    /**
     * Only stores the id. Since counts, view types and bindings all read it, the list shows the
     * new section only after the adapter is notified, for example with notifyDataSetChanged.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * Looks up the same two text ids as GeneralViewHolder.
     */
    public class SignViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTitle;
        public final TextView lblValue;

        public SignViewHolder(@NonNull View view) {
            super(view);
            lblTitle = (TextView) view.findViewById(R.id.lblTitle);
            lblValue = (TextView) view.findViewById(R.id.lblValue);
        }
    }

    /**
     * Holds the label and value views that every init method writes; it serves both row layouts.
     */
    public class GeneralViewHolder extends RecyclerView.ViewHolder {
        public final TextView lblTitle;
        public final TextView lblValue;

        public GeneralViewHolder(@NonNull View view) {
            super(view);
            lblTitle = (TextView) view.findViewById(R.id.lblTitle);
            lblValue = (TextView) view.findViewById(R.id.lblValue);
        }
    }
}
