/*
 * Binds a delivery task row. The constructor hides the receive-cylinder, check-cylinder and
 * transfer buttons, leaving contact, route and task-complete. initValue fills the common fields
 * through GeneralTaskViewHolder, then wires the visible buttons to a shared listener with the row
 * position as each tag.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.TaskStruct;

public class ProcessingTaskViewHolder extends GeneralTaskViewHolder {

    public Button btnContactCustomer;
    public Button btnShowRoute;
    public Button btnReceiveCylinder;
    public Button btnCheckCylinder;
    public Button btnOrderTransfer;
    public Button btnTaskComplete;

    public ProcessingTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        btnContactCustomer = itemView.findViewById(R.id.btnContactCustomer);
        btnShowRoute = itemView.findViewById(R.id.btnShowRoute);
        btnReceiveCylinder = itemView.findViewById(R.id.btnReceiveCylinder);
        btnCheckCylinder = itemView.findViewById(R.id.btnCheckCylinder);
        btnOrderTransfer = itemView.findViewById(R.id.btnOrderTransfer);
        btnTaskComplete = itemView.findViewById(R.id.btnTaskComplete);

        btnReceiveCylinder.setVisibility(View.GONE);
        btnCheckCylinder.setVisibility(View.GONE);
        btnOrderTransfer.setVisibility(View.GONE);

    }

    /**
     * This is an overload that takes a TaskStruct, not an override, so callers must pass a task to
     * reach it.
     */
    public void initValue(TaskStruct task, final int position, View.OnClickListener clickListener) {
        super.initValue(task);

        btnContactCustomer.setOnClickListener(clickListener);
        btnContactCustomer.setTag(position);

        btnShowRoute.setOnClickListener(clickListener);
        btnShowRoute.setTag(position);

        // The constructor hides this button, so it gets a listener and tag only if other code has
        // made it visible before this bind.
        if (btnOrderTransfer.getVisibility() == View.VISIBLE) {
            btnOrderTransfer.setOnClickListener(clickListener);
            btnOrderTransfer.setTag(position);
        }

        // Task completion is wired on every bind, unlike in the order and kitchen holders, where
        // it stays hidden.
        btnTaskComplete.setOnClickListener(clickListener);
        btnTaskComplete.setTag(position);

    }
}
