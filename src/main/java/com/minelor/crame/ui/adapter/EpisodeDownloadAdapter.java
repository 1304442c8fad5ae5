/*
 * Lists Episode items for picking downloads, showing each name with a download icon when the
 * item's downloading flag is set. Taps go to an optional listener with the whole list and the
 * position. The list is given in the constructor or through setList, which only replaces the
 * reference.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.entity.Episode;

import java.util.List;

public class EpisodeDownloadAdapter extends RecyclerView.Adapter<EpisodeDownloadAdapter.ViewHolder> {
    private OnItemClickListener listener;
    List<Episode> episodeList;
    private Context context;

    public void setList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }



    public EpisodeDownloadAdapter(Context context, List<Episode> episodeList) {
        this.context = context;
        this.episodeList = episodeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_download, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Episode episode = episodeList.get(position);
        holder.videoName.setText(episode.getName());
        // The icon visibility is set in both branches because holders are recycled; GONE rather
        // than INVISIBLE removes the icon's space from the row while it is hidden.
        if(episode.isIs_downing()){
            holder.iv_down.setVisibility(View.VISIBLE);
        }else{
            holder.iv_down.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called do nothing.
                if (listener != null) {
                    // 将点击事件回调给监听者
                    listener.onClick(episodeList,position);
                }
            }
        });

    }



    @Override
    public int getItemCount() {
        return episodeList.size();
    }


    /**
     * Looks up the name view tv_episode and the icon iv_download once per holder from
     * item_episode_download.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoName;
        ImageView iv_down;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoName = itemView.findViewById(R.id.tv_episode);
            iv_down= itemView.findViewById(R.id.iv_download);

        }

    }

    public interface OnItemClickListener {
        void onClick(List<Episode> list, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
