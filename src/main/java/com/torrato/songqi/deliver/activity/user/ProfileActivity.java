/*
 * Shows the signed-in deliverer's profile header above a menu list. The menu rows open the
 * management, password and cylinder-history screens, and a logout row follows them. onResume
 * refreshes the header from GlobalInfo each time the screen returns. ProfileAdapter renders the
 * menu entries plus one extra logout row, tags each menu row with its position and makes the
 * activity its click listener. processOtherClick maps that tag back to a screen, so the order of
 * entries in onCreate and the cases in its switch must stay in step.
 */
package com.torrato.songqi.deliver.activity.user;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.common.activity.ChangePasswordActivity;
import com.torrato.songqi.common.activity.base.BaseNavTableActivity;
import com.torrato.songqi.common.custom.alert.ConfirmAlertDialog;
import com.torrato.songqi.common.service.callback.OkActionCallback;
import com.torrato.songqi.common.service.core.APIManager;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.activity.home.CylinderIOHistoryActivity;
import com.torrato.songqi.deliver.activity.manage.DeliverManageActivity;
import com.torrato.songqi.deliver.activity.manage.GasBoxManageActivity;
import com.torrato.songqi.deliver.activity.manage.GasShopManageActivity;
import com.torrato.songqi.deliver.model.DelivererInfoStruct;
import com.torrato.songqi.deliver.model.ProfileItemStruct;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class ProfileActivity extends BaseNavTableActivity {
    @BindView(R.id.ivProfile)
    CircleImageView ivProfile;
    @BindView(R.id.lblName)
    TextView lblName;
    @BindView(R.id.ratingBar)
    MaterialRatingBar ratingBar;
    @BindView(R.id.lblPhone)
    TextView lblPhone;
    @BindView(R.id.lblCarNumber)
    TextView lblCarNumber;
    @BindView(R.id.lblAddress)
    TextView lblAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        lblNavTitle.setText("个人中心");

        // Order matters here: each entry's index becomes its row tag in processOtherClick's
        // switch. For example, the fourth entry gets tag 3 and opens ChangePasswordActivity.
        ArrayList<ProfileItemStruct> arrData = new ArrayList<>();
        arrData.add(new ProfileItemStruct(R.drawable.icon_menu_cylinder, "钢瓶管理"));
        arrData.add(new ProfileItemStruct(R.drawable.icon_menu_manage, "配送员管理"));
        arrData.add(new ProfileItemStruct(R.drawable.icon_menu_gas_shop, "加气站管理"));
        arrData.add(new ProfileItemStruct(R.drawable.icon_menu_change_password, "密码修改"));
        arrData.add(new ProfileItemStruct(R.drawable.icon_menu_info, "钢瓶输入输出记录"));
        // listview comes from BaseNavTableActivity and is used only after super.onCreate.
        listview.setAdapter(new ProfileAdapter(arrData));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    protected boolean isShowSeperator() {
        return false;
    }

    /**
     * The list is fixed in onCreate, so loading more is turned off and processLoadData below has
     * nothing to fetch.
     */
    @Override
    protected boolean hasLoadMore() {
        return false;
    }

    @Override
    protected void processNavAction() {
    }

    @Override
    protected void processLoadData(int start) {

    }

    /**
     * Reads the current deliverer from GlobalInfo and writes it into the header. onResume calls
     * it, so changes made on other screens show up on return.
     */
    public void refreshPage() {
        DelivererInfoStruct delivererInfoStruct = GlobalInfo.getInstance().getDeliverInfo();
        lblName.setText(delivererInfoStruct.name);
        ratingBar.setRating(delivererInfoStruct.star_level);
        lblPhone.setText(delivererInfoStruct.username);
        lblCarNumber.setText(delivererInfoStruct.getCarNumber());
        // A kind of 0 shows the first label, and any other value shows the second.
        lblAddress.setText(delivererInfoStruct.kind == 0 ? "内部人员" : "外部人员");
        APIManager.loadAvatar(this, ivProfile, delivererInfoStruct.avatar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshPage();
    }

    @Override
    protected void processOtherClick(View v) {
        // The logout button is checked by id first. Only the OK action of its confirmation logs
        // out, passing this activity to processLogout.
        if (v.getId() == R.id.btnLogout) {
            ConfirmAlertDialog.showConfirmAlertForLogout(this, new OkActionCallback() {
                @Override
                public void okAction() {
                    GlobalInfo.getInstance().processLogout(ProfileActivity.this, true);
                }
            });


        } else if (v.getTag() != null && v.getTag() instanceof Integer) {
            switch ((int) v.getTag()) {
                case 0: //钢瓶管理
                    Utils.startNormalActivity(ProfileActivity.this, GasBoxManageActivity.class);
                    break;
                case 1: //配送员管理
                    Utils.startNormalActivity(ProfileActivity.this, DeliverManageActivity.class);
                    break;
                case 2: //加气站管理
                    Utils.startNormalActivity(ProfileActivity.this, GasShopManageActivity.class);
                    break;
                case 3: //密码修改
                    Utils.startNormalActivity(ProfileActivity.this, ChangePasswordActivity.class);
                    break;
                case 4: //钢瓶输入输出记录
                    Utils.startNormalActivity(ProfileActivity.this, CylinderIOHistoryActivity.class);
                    break;
            }
        }

    }

    /**
     * Holder for a menu row. It looks up the icon and title once in the inflated item_menu_general
     * view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            title = itemView.findViewById(R.id.title);
        }
    }

    /**
     * Holder for the trailing logout row. Only its button gets a click listener, not the row
     * itself.
     */
    class ButtonViewHolder extends RecyclerView.ViewHolder {

        public final Button btnLogout;

        public ButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            btnLogout = itemView.findViewById(R.id.btnLogout);
        }
    }

    class ProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * View-type codes returned by getItemViewType and read back in onCreateViewHolder to
         * choose the layout and holder class.
         */
        private static final int ITEM_GENERAL = 0;
        private static final int ITEM_LOGOUT = 1;

        private final List<ProfileItemStruct> arrItems;

        public ProfileAdapter(List<ProfileItemStruct> arrItems) {
            this.arrItems = arrItems;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Any type other than ITEM_LOGOUT falls through to the general menu layout.
            if (i == ITEM_LOGOUT) {
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_menu_logout_cell, viewGroup, false);
                return new ButtonViewHolder(view);
            }

            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_menu_general, viewGroup, false);
            return new ViewHolder(view);


        }


        @Override
        public int getItemViewType(int position) {
            // Positions past the data belong to the logout row. With five items, positions 0 to 4
            // are menu rows and 5 is logout.
            if (position >= arrItems.size()) {
                return ITEM_LOGOUT;
            } else {
                return ITEM_GENERAL;
            }
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            // Uses the same bound as getItemViewType, so each cast matches the holder class
            // created for that position.
            if (i >= arrItems.size()) {
                ((ButtonViewHolder) viewHolder).btnLogout.setOnClickListener(ProfileActivity.this);
            } else {
                ProfileItemStruct item = arrItems.get(i);
                ((ViewHolder) viewHolder).icon.setImageResource(item.icon);
                ((ViewHolder) viewHolder).title.setText(item.title);
                // The tag is the list position, which processOtherClick switches on.
                viewHolder.itemView.setTag(i);
                viewHolder.itemView.setOnClickListener(ProfileActivity.this);
            }

        }

        @Override
        public int getItemCount() {
            // A null list gives no rows at all, not even logout. Otherwise one row is added for
            // logout, so five items give a count of 6.
            if (arrItems == null) {
                return 0;
            } else {
                return 1 + arrItems.size();
            }
        }
    }
}
