/*
 * Adds accept and decline buttons to an admin-task row, each tagged with the row position for the
 * adapter's onClick.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.TaskStruct;

public class InviteTaskViewHolder extends GeneralTaskViewHolder {

    public Button btnAccept;
    public Button btnDecline;

    public InviteTaskViewHolder(@NonNull View itemView) {
        super(itemView);
        btnAccept = itemView.findViewById(R.id.btnAccept);
        btnDecline = itemView.findViewById(R.id.btnDecline);
    }

    /**
     * An overload, not an override, since the parent has no three-argument initValue; the adapter
     * calls it for task rows in MODE_INVITE.
     */
    public void initValue(TaskStruct task, int position, View.OnClickListener listener) {
        super.initValue(task);
        btnAccept.setOnClickListener(listener);
        btnAccept.setTag(position);
        btnDecline.setOnClickListener(listener);
        btnDecline.setTag(position);
    }
}
