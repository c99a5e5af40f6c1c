/*
 * Feeds a RecyclerView with a mixed list of gas orders, kitchen orders and admin tasks. It picks a
 * holder class from two keys: the row's kind, worked out per row from its fields, and one screen
 * mode fixed when the adapter is built. getItemViewType turns each row into a kind number,
 * onCreateViewHolder inflates the layout for that kind and mode, and onBindViewHolder casts the
 * holder back to the same class and fills it. The adapter is also the click listener that holders
 * attach to their views; holders tag each view with its row position, and onClick maps the view id
 * to an action-listener callback with that position.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.OrderStruct;
import com.torrato.songqi.deliver.model.TaskStruct;
import com.torrato.songqi.deliver.model.base.BaseOrderStruct;

import java.util.List;

public class GeneralHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Screen modes; fromInteger and integerValue map them to and from the ints 0 to 4 in
     * declaration order, for example 2 to MODE_PROCESSING and back.
     */
    public enum ViewMode {
        MODE_INVITE,
        MODE_BID,
        MODE_PROCESSING,
        MODE_COMPLETED,
        MODE_COMPLETED_NO_CYLINDER_RETURN;

        /**
         * Any int outside 0 to 4 gives null, so callers must handle a missing mode.
         */
        public static ViewMode fromInteger(int value) {
            switch (value) {
                case 0:
                    return MODE_INVITE;
                case 1:
                    return MODE_BID;
                case 2:
                    return MODE_PROCESSING;
                case 3:
                    return MODE_COMPLETED;
                case 4:
                    return MODE_COMPLETED_NO_CYLINDER_RETURN;
                default:
                    return null;
            }
        }

        public static int integerValue(ViewMode viewMode) {
            switch (viewMode) {
                case MODE_INVITE:
                    return 0;
                case MODE_BID:
                    return 1;
                case MODE_PROCESSING:
                    return 2;
                case MODE_COMPLETED:
                    return 3;
                case MODE_COMPLETED_NO_CYLINDER_RETURN:
                    return 4;
            }
            // All five constants return above; this line only gives the method a return path after
            // the switch.
            return -1;
        }
    }

    /**
     * Row kinds; the ints are the view-type values RecyclerView hands back to onCreateViewHolder,
     * so they must stay distinct.
     */
    private enum ItemType {
        ITEM_ORDER(0),
        ITEM_KITCHEN(1),
        ITEM_TASK(2);

        private final int value;

        ItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Fixed for the adapter's life; onCreateViewHolder and onBindViewHolder both switch on it, so
     * each holder is built and bound for the same mode.
     */
    private ViewMode viewMode;

    /**
     * Holds the caller's list itself, not a copy, so the caller's later changes show up once the
     * RecyclerView is notified; click positions index into it.
     */
    private List<BaseOrderStruct> arrItems;

    /**
     * May be null; onClick then drops every click.
     */
    private GeneralHomeActionListener listener;

    public GeneralHomeAdapter(ViewMode viewMode, List<BaseOrderStruct> arrItems, GeneralHomeActionListener listener) {
        this.arrItems = arrItems;
        this.listener = listener;
        this.viewMode = viewMode;
    }

    /**
     * Picks the layout and holder class from the row kind and the adapter's mode; for example an
     * ITEM_KITCHEN row in MODE_BID gets item_c_kitchen_bid and a BidKitchenViewHolder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ItemType.ITEM_ORDER.getValue()) {
            View view;
            switch (viewMode) {
                case MODE_INVITE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_order_invite, parent, false);
                    return new InviteOrderViewHolder(view);

                case MODE_BID:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_order_bid, parent, false);
                    return new BidOrderViewHolder(view);

                case MODE_PROCESSING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_order_processing, parent, false);
                    return new ProcessingOrderViewHolder(view);

                case MODE_COMPLETED:
                    // Completed orders use the plain base layout; the general holder still makes
                    // the type, phone and cylinders labels clickable.
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_order, parent, false);
                    return new GeneralOrderViewHolder(view);

                case MODE_COMPLETED_NO_CYLINDER_RETURN:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_cylinder_noreturn, parent, false);
                    return new OrderNoReturnCylinderViewHolder(view);
            }
        } else if (viewType == ItemType.ITEM_KITCHEN.getValue()) {
            View view;
            switch (viewMode) {
                case MODE_INVITE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_kitchen_invite, parent, false);
                    return new InviteKitchenViewHolder(view);

                case MODE_BID:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_kitchen_bid, parent, false);
                    return new BidKitchenViewHolder(view);

                case MODE_PROCESSING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_kitchen_processing, parent, false);
                    return new ProcessingKitchenViewHolder(view);

                case MODE_COMPLETED:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_kitchen, parent, false);
                    return new GeneralKitchenViewHolder(view);
            }
        } else if (viewType == ItemType.ITEM_TASK.getValue()) {
            View view;
            switch (viewMode) {
                case MODE_INVITE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_task_invite, parent, false);
                    return new InviteTaskViewHolder(view);

                case MODE_BID:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_task_bid, parent, false);
                    return new BidTaskViewHolder(view);

                case MODE_PROCESSING:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_c_task_processing, parent, false);
                    return new ProcessingTaskViewHolder(view);

                case MODE_COMPLETED:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_task, parent, false);
                    return new GeneralTaskViewHolder(view);
            }
        }
        return null;
    }

    /**
     * Admin tasks are checked first; any other row is cast to OrderStruct, and a product_id of 4
     * or more marks it a kitchen row, so product_id 3 gives ITEM_ORDER (0) and 4 gives
     * ITEM_KITCHEN (1).
     */
    @Override
    public int getItemViewType(int position) {
        BaseOrderStruct model = arrItems.get(position);
        if (model.isAdminTask) {
            return ItemType.ITEM_TASK.getValue();
        } else if (((OrderStruct) model).product_id >= 4) {
            return ItemType.ITEM_KITCHEN.getValue();
        }
        return ItemType.ITEM_ORDER.getValue();
    }

    /**
     * Recomputes the row kind from the model and switches on the same mode as onCreateViewHolder,
     * so each cast targets the class built there for that kind and mode; each holder gets this
     * adapter as listener plus the position to tag.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        BaseOrderStruct model = arrItems.get(position);
        if (viewType == ItemType.ITEM_ORDER.getValue()) {
            switch (viewMode) {
                case MODE_INVITE:
                    ((InviteOrderViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_BID:
                    ((BidOrderViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_PROCESSING:
                    ((ProcessingOrderViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_COMPLETED:
                    ((GeneralOrderViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_COMPLETED_NO_CYLINDER_RETURN:
                    ((OrderNoReturnCylinderViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
            }
        } else if (viewType == ItemType.ITEM_KITCHEN.getValue()) {
            switch (viewMode) {
                case MODE_INVITE:
                    ((InviteKitchenViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_BID:
                    ((BidKitchenViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_PROCESSING:
                    ((ProcessingKitchenViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
                case MODE_COMPLETED:
                    ((GeneralKitchenViewHolder) holder).initValue((OrderStruct) model, position, this);
                    break;
            }
        } else if (viewType == ItemType.ITEM_TASK.getValue()) {
            switch (viewMode) {
                case MODE_INVITE:
                    ((InviteTaskViewHolder) holder).initValue((TaskStruct) model, position, this);
                    break;
                case MODE_BID:
                    ((BidTaskViewHolder) holder).initValue((TaskStruct) model, position, this);
                    break;
                case MODE_PROCESSING:
                    ((ProcessingTaskViewHolder) holder).initValue((TaskStruct) model, position, this);
                    break;
                case MODE_COMPLETED:
                    ((GeneralTaskViewHolder) holder).initValue((TaskStruct) model);
                    break;
            }
        }
    }

    /**
     * Routes clicks from holder views to the action listener by view id, using the row position
     * each holder stored as the view's tag when binding.
     */
    @Override
    public void onClick(View view) {
        // An untagged view has no position to report, so it is ignored rather than unboxed.
        if (view.getTag() == null || listener == null) {
            return;
        }
        // The tag is the Integer set by setTag(position), unboxed here; it is the position from
        // the row's most recent bind.
        int position = (int) view.getTag();
        if (view.getId() == R.id.btnAccept) {
            listener.processAccept(position);
        } else if (view.getId() == R.id.btnDecline) {
            listener.processDecline(position);
        } else if (view.getId() == R.id.btnBidOrder) {
            listener.processBidOrder(position);
        } else if (view.getId() == R.id.btnContactCustomer) {
            listener.processContactCustomer(position);
        } else if (view.getId() == R.id.btnShowRoute) {
            listener.processShowRoute(position);
        } else if (view.getId() == R.id.lblOrderType || view.getId() == R.id.lblPhone) {
            listener.processContactCustomer(position);
        } else if (view.getId() == R.id.lblOrderCylinders) {
            listener.showOrderCylinders(position);
        } else if (view.getId() == R.id.btnReceiveCylinder) {
            listener.processReceiveCylinder(position);
        } else if (view.getId() == R.id.btnCheckCylinder) {
            listener.processCheckCylinder(position);
        } else if (view.getId() == R.id.btnOrderTransfer) {
            listener.processOrderTransfer(position);
        } else if (view.getId() == R.id.btnTaskComplete) {
            listener.processCompleteTask(position);
        }
    }

    /**
     * One row per list entry; orders, kitchen orders and tasks share one index space.
     */
    @Override
    public int getItemCount() {
        return arrItems.size();
    }
}
