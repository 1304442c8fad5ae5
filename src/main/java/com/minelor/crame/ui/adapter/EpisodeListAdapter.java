/*
 * Provides one row per Episode from the item_episode_list layout, which holds a nested
 * RecyclerView that the view holder finds. Binding sets nothing, so every row shows the layout as
 * inflated, and the row count follows the list size.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.entity.Episode;

import java.util.List;

public class EpisodeListAdapter extends RecyclerView.Adapter<EpisodeListAdapter.ViewHolder> {
    private OnItemClickListener listener;
    List<Episode> episodeList;
    private Context context;



    /**
     * The list reference is kept as given, and only its size is read.
     */
    public EpisodeListAdapter(Context context, List<Episode> episodeList) {
        this.context = context;
        this.episodeList = episodeList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_episode_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return episodeList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);

        }

    }

    /**
     * Callbacks here carry two indexes: the outer row position and a position within that row's
     * nested list.
     */
    public interface OnItemClickListener {
        void onClick(int parentPosition,int childPosition);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
