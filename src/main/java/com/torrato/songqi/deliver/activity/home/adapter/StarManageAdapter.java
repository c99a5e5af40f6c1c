/*
 * Lists star-rating items, each row showing an icon, a title, a star mark, a rounded progress bar
 * and a coloured progress caption. The adapter keeps the list the caller passes in and reads it on
 * every bind, and its size is the item count. To change the rows, the caller edits that list and
 * then notifies the adapter.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.torrato.songqi.common.GlobalInfo;
import com.torrato.songqi.deliver.R;
import com.torrato.songqi.deliver.model.StarItemInfoStruct;

import java.util.List;

public class StarManageAdapter extends RecyclerView.Adapter<StarManageAdapter.ViewHolder> {
    /**
     * This is the caller's own list object, and nothing in this class adds to it or removes from
     * it.
     */
    private final List<StarItemInfoStruct> arrItems;

    public StarManageAdapter(List<StarItemInfoStruct> arrItems) {
        this.arrItems = arrItems;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_star_manage, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        StarItemInfoStruct item = arrItems.get(position);
        holder.ivType.setImageResource(item.icon);
        holder.lblTitle.setText(item.title);
        holder.lblStarMark.setText(item.getStarMark());
        holder.progressBar.setProgress(item.getProgress());
        // getProgressTextColor gives a colour resource id, which is turned into an actual colour
        // through the application's resources before it is applied.
        holder.lblCurrentProgress.setTextColor(GlobalInfo.getApplication().getResources().getColor(item.getProgressTextColor()));
        holder.lblCurrentProgress.setText(item.getProgressText());

    }

    @Override
    public int getItemCount() {
        return arrItems.size();
    }

    /**
     * Caches the row's views once at creation, so each bind only sets values and does no
     * findViewById lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView ivType;
        public final TextView lblTitle;
        public final TextView lblStarMark;
        public final RoundCornerProgressBar progressBar;
        public final TextView lblCurrentProgress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivType = itemView.findViewById(R.id.ivType);
            lblTitle = itemView.findViewById(R.id.lblTitle);
            lblStarMark = itemView.findViewById(R.id.lblStarMark);
            progressBar = itemView.findViewById(R.id.progressBar);
            lblCurrentProgress = itemView.findViewById(R.id.lblCurrentProgress);

        }
    }

}
