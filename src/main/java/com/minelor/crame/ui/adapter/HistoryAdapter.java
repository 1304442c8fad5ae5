/*
 * Renders watch-history records as rows with a cover image, a title and a line built from the
 * stored episode index. The list comes from the constructor or setHistoryList. A tap hands the row
 * position back through OnItemClickListener so the caller can index the same list. Covers load
 * through Picasso with a shared placeholder drawable.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.db.History;
import com.squareup.picasso.Picasso;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be non-null whenever the RecyclerView asks for the count or binds a row, since both
     * read it directly.
     */
    List<History> historyList;
    private OnItemClickListener listener;


    /**
     * Replaces the reference only; the caller must notify the adapter for the rows to change.
     */
    public void setHistoryList(List<History> historyList) {
        this.historyList = historyList;
    }

    public HistoryAdapter(Context context, List<History> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public HistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.ViewHolder holder, int position) {
        History data = historyList.get(position);
        String title = data.getVodName();
        // The stored episode index is shown plus one: a getCurSet of 0 displays episode 1, and 4
        // displays 5.
        String desc = "观看至第" + (data.getCurSet() + 1) + "集";
        String pic = data.getIconUrl();
        holder.videoName.setText(title);
        holder.videoDes.setText(desc);
        // A null or empty URL skips the network load and shows the placeholder directly. A failed
        // load falls back to the same drawable through error.
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(context).load(pic).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }
        // Reports the position as of binding. With no listener set, the tap is a no-op.
        holder.itemView.setOnClickListener((v -> {
            if (null != listener) {
                listener.onClick(position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView videoIcon;
        TextView videoName;
        TextView videoDes;


        public ViewHolder(View itemView) {
            super(itemView);
            videoIcon = itemView.findViewById(R.id.iv);
            videoName = itemView.findViewById(R.id.tv_name);
            videoDes = itemView.findViewById(R.id.tv_des);
        }
    }

    public void setListener(HistoryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
