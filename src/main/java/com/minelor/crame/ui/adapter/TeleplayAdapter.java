/*
 * Renders a list of TV entries as recommendation cards showing name, remarks text and poster,
 * loading the poster with Picasso, and forwards item taps to an optional listener as an index into
 * the same list. The list passed to the constructor is the one read on every bind, so changes to
 * it show up only after the caller notifies the adapter.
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
import com.minelor.crame.http.entity.TV;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TeleplayAdapter extends RecyclerView.Adapter<TeleplayAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * Caller-owned list with no setter, so updates must mutate this same instance.
     */
    List<TV> tvList;
    private int flg;

    public TeleplayAdapter(Context context, List<TV> tvList) {
        this.context = context;
        this.tvList = tvList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        TV tv = tvList.get(position);
        String videoName = tv.getVodName();
        String videoDes = tv.getVodRemarks();
        holder.videoName.setText(videoName);
        holder.videoDes.setText(videoDes);
        String url = tv.getVodPic();
        // A non-empty poster URL loads with the placeholder shown meanwhile and on error, while an
        // empty or null URL loads the placeholder resource directly.
        if (!TextUtils.isEmpty(url)) {
            Picasso.with(context).load(url).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }
        // A new click listener is set on every bind so a recycled view reports the row it now
        // shows, and it does nothing while no listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tvList.size();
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
