/*
 * Shows History records as rows with a name, a watched-up-to episode line and a cover image, and
 * reports taps to an optional listener as the row position. The list is fixed at construction; no
 * method here replaces it.
 */
package com.minelor.crame.ui.adapter;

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

public class CollectionAdapter extends RecyclerView.Adapter<CollectionAdapter.ViewHolder> {
    private OnItemClickListener listener;
    List<History> historyList;
    private Context context;

    public CollectionAdapter( Context context, List<History> historyList) {
        this.context = context;
        this.historyList = historyList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        History history = historyList.get(position);
        String name = history.getVodName();
        // getCurSet is zero-based, so it is shown plus one: a stored value of 0 displays episode
        // 1, and 4 displays 5.
        String des = "观看至第"+(history.getCurSet()+1)+"集";
        String iconUrl = history.getIconUrl();

        holder.videoName.setText(name);
        holder.videoDes.setText(des);
        // An empty or null URL loads the placeholder resource instead, so a recycled holder never
        // keeps the previous row's cover; a URL that fails to load also ends on the placeholder.
        if(!TextUtils.isEmpty(iconUrl)){
            Picasso.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.icon_load_prelace)
                    .error(R.drawable.icon_load_prelace)
                    .into(holder.videoIcon);
        }else{
            Picasso.with(context)
                    .load(R.drawable.icon_load_prelace)
                    .into(holder.videoIcon);
        }
        holder.itemView.setOnClickListener(v -> {
            // Only the position is passed, so the listener must index into the same list it gave
            // the adapter.
            if (listener != null) {
                // 将点击事件回调给监听者


                listener.onClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }


    /**
     * The view ids iv, tv_name and tv_des come from the item_history layout.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoName, videoDes;
        ImageView videoIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoIcon = itemView.findViewById(R.id.iv);
            videoName = itemView.findViewById(R.id.tv_name);
            videoDes = itemView.findViewById(R.id.tv_des);

        }

    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
