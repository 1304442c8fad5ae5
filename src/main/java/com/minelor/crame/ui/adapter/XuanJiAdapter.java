/*
 * Shows an episode picker in which each Episode's check flag selects between a highlighted style,
 * with white bold text on the selected shape, and a plain one, and tells a listener which episode
 * was tapped. The listener receives the whole current list along with the index, so it can change
 * check flags across the list, and the highlight moves only after those flags change and the rows
 * are rebound.
 */
package com.minelor.crame.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.entity.Episode;

import java.util.List;

public class XuanJiAdapter extends RecyclerView.Adapter<XuanJiAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * Caller-owned, and setList swaps the reference without refreshing rows.
     */
    List<Episode> episodeList;

    public void setList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public XuanJiAdapter(Context context, List<Episode> episodeList) {
        this.context = context;
        this.episodeList = episodeList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        Episode episode = episodeList.get(position);
        holder.videoName.setText(episode.getName());
        // Background, color and typeface are all reset in each branch because a recycled view
        // would otherwise keep a previous row's bold or highlighted look.
        if (episode.isCheck()){
            holder.videoName.setBackground(context.getResources().getDrawable(R.drawable.shape_episode));
            holder.videoName.setTextColor(context.getResources().getColor(R.color.white));
            holder.videoName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else {
            holder.videoName.setBackground(context.getResources().getDrawable(R.drawable.shape_un_episode));
            holder.videoName.setTextColor(context.getResources().getColor(R.color.colorBlack1));
            holder.videoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Passes the adapter's list as held at click time, together with the position
                    // captured when this row was bound.
                    listener.onClick(episodeList,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(List<Episode> list, int index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoName;

        public ViewHolder(View view) {
            super(view);
            videoName = view.findViewById(R.id.tv_episode);
        }
    }
}
