/*
 * Shows watch-history entries as compact rows in a RecyclerView, each with a title, a progress
 * line and a cover image, and reports taps back to a caller-supplied listener by position. The
 * list is held by reference and read on every bind and count, so the caller owns it and must
 * trigger a RecyclerView refresh after changing or replacing it.
 */
package com.minelor.crame.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.db.History;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SmallerHistoryAdapter extends RecyclerView.Adapter<SmallerHistoryAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * Shared by reference with the caller and never copied here.
     */
    List<History> historyList;

    public SmallerHistoryAdapter(Context context, List<History> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    /**
     * Only swaps the reference, so rows stay stale until the caller invokes a notify method.
     */
    public void setHistoryList(List<History> historyList) {
        this.historyList = historyList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history_smaller, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        History history = historyList.get(position);
        String videoName = history.getVodName();
        // curSet is zero-based, hence the +1: a stored curSet of 0 shows "观看至第1集" and a curSet of
        // 4 shows "观看至第5集".
        String videoDes = "观看至第" + (history.getCurSet() + 1) + "集";
        String url = history.getIconUrl();
        holder.videoName.setText(videoName);
        holder.videoDes.setText(videoDes);
        // An empty or null icon URL skips the network load and shows the placeholder drawable
        // directly, and a failed download falls back to the same drawable.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }
        // The listener is read at click time, so one set after binding still receives taps, while
        // the position passed is the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView videoIcon;
        TextView videoName;
        TextView videoDes;

        public ViewHolder(View view) {
            super(view);
            videoIcon = view.findViewById(R.id.iv);
            videoName = view.findViewById(R.id.tv_name);
            videoDes = view.findViewById(R.id.tv_des);
        }
    }
}
