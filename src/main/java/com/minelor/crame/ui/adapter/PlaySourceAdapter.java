/*
 * Renders play-source choices as labels. A checked entry gets the episode background with white
 * bold text, and the others get the unselected background with normal text. The caller supplies
 * PlaySet entries through setTitleList, receives taps as positions, then changes the check flags
 * and refreshes. The adapter draws whatever check flags the list holds and does not limit how many
 * are checked.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.bean.PlaySet;

import java.util.List;

public class PlaySourceAdapter extends RecyclerView.Adapter<PlaySourceAdapter.ViewHolder> {

    private Context context;
    /**
     * Must be set through setTitleList before the first count or bind, since both read it without
     * a null check.
     */
    List<PlaySet> mTitleList;
    private PlaySourceAdapter.OnItemClickListener listener;

    public PlaySourceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public PlaySourceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_source, parent, false);
        return new PlaySourceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PlaySourceAdapter.ViewHolder holder, int position) {
        PlaySet bean = mTitleList.get(position);
        holder.tvName.setText(bean.getName());
        // Background, color and typeface are all reset on each bind because holders are reused
        // across positions.
        if (bean.isCheck()) {
            holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.shape_episode));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            holder.tvName.setBackground(context.getResources().getDrawable(R.drawable.shape_un_episode));
            holder.tvName.setTextColor(context.getResources().getColor(R.color.colorBlack1));
            holder.tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        // Forwards the bind-time position. With no listener set, nothing happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onClick(position);
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return mTitleList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setListener(PlaySourceAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    /**
     * Swaps the reference only; the adapter must be notified to redraw.
     */
    public void setTitleList(List<PlaySet> titleList) {
        mTitleList = titleList;
    }
}
