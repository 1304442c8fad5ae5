/*
 * Renders Episode items as text chips whose look depends on each item's check flag, and forwards
 * taps with the whole list and the position. setList only swaps the reference, and RecyclerView
 * redraws rows only when the caller notifies it of the change. Styling is recomputed from the flag
 * on every bind.
 */
package com.minelor.crame.ui.adapter;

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

import java.util.ArrayList;

public class EpisodeAdapter extends RecyclerView.Adapter<EpisodeAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private ArrayList<Episode> episodeList;
    private Context context;

    public void setList(ArrayList<Episode> episodeList) {
        this.episodeList = episodeList;
    }



    public EpisodeAdapter(Context context, ArrayList<Episode> episodeList) {
        this.context = context;
        this.episodeList = episodeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        Episode episode = episodeList.get(position);


        holder.videoName.setText(episode.getName());
        // Every branch sets background, text color and typeface together because holders are
        // recycled: setting only some of them would leave a checked chip's bold white style on an
        // unchecked row.
        if(episode.isCheck()){
            // Checked chips use shape_episode with white bold text; unchecked chips use
            // shape_un_episode with colorBlack1 text at normal weight.
            holder.videoName.setBackground(context.getResources().getDrawable(R.drawable.shape_episode));
            holder.videoName.setTextColor(context.getResources().getColor(R.color.white));
            holder.videoName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            holder.videoName.setBackground(context.getResources().getDrawable(R.drawable.shape_un_episode));
            holder.videoName.setTextColor(context.getResources().getColor(R.color.colorBlack1));
            holder.videoName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the adapter's own list reference together with the bound
                // position.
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
     * Holds only the tv_episode text view, which serves as the whole chip.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoName = itemView.findViewById(R.id.tv_episode);

        }

    }

    public interface OnItemClickListener {
        void onClick(ArrayList<Episode> list, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
