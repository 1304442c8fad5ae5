/*
 * Lists VideoDownload records as rows with a cover, a title and a count line, and supports an edit
 * mode in which each row shows a delete checkbox. Edit mode and checked state are read from each
 * record on every bind, so the caller changes the flags on the records and then has the rows
 * rebound. setList only swaps the list reference. Taps and long presses go to the listener set
 * through setListener, with the whole list and the row position.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.util.Tool;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CacheListAdapter extends RecyclerView.Adapter<CacheListAdapter.ViewHolder> {
    /**
     * Stays null until setListener is called, and both click handlers check it before calling.
     */
    private OnItemClickListener listener;
    List<VideoDownload> list;
    private Context context;

    public void setList(List<VideoDownload> list) {
        this.list = list;
    }



    public CacheListAdapter(Context context, List<VideoDownload> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        VideoDownload videoDownload = list.get(position);
        // Both branches write the same layout params object in place because holders are recycled:
        // a row bound in edit mode would otherwise keep its margin of 5 after edit mode ends. With
        // the checkbox visible the right block sits closer (5) than without it (14).
        if (videoDownload.isEnableEdit()) {
            holder.cb_delete.setVisibility(View.VISIBLE);
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.fl_right.getLayoutParams();
            layoutParams.leftMargin = Tool.dip2px(context, 5);
        } else {
            holder.cb_delete.setVisibility(View.GONE);
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.fl_right.getLayoutParams();
            layoutParams.leftMargin = Tool.dip2px(context, 14);
        }


        holder.cb_delete.setChecked(videoDownload.isCheck());

        holder.tv_title.setText(videoDownload.getVodName());
        holder.tv_status.setText("缓存视频数：" + videoDownload.getDownloadSize());
        String vodPic = videoDownload.getVodPic();
        // An empty or null cover URL still issues a Picasso load of the placeholder resource,
        // which replaces any cover left in a recycled holder.
        if(!TextUtils.isEmpty(vodPic)){
            Picasso.with(context)
                    .load(vodPic)
                    .placeholder(R.drawable.icon_load_prelace)
                    .error(R.drawable.icon_load_prelace)
                    .into(holder.iv_cover);
        }else{
            Picasso.with(context)
                    .load(R.drawable.icon_load_prelace)
                    .into(holder.iv_cover);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // 将点击事件回调给监听者
                    listener.onClick(list, position);
                }
            }
        });
        // Returning true only when a listener exists marks the long press as consumed; with no
        // listener, false lets the view fall back to its default handling.
        holder.itemView.setOnLongClickListener(v -> {
            if (listener != null) {
                // 将长按事件回调给监听者
                listener.onLongClick(list, position);
                return true;
            }
            return false;
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the child views once per holder so that binding does no repeated findViewById
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_status, tv_title;
        ProgressBar pb_content;
        ImageView iv_cover;
        CheckBox cb_delete;
        FrameLayout fl_right;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_status = itemView.findViewById(R.id.tv_status);
            this.tv_title = itemView.findViewById(R.id.tv_title);
            pb_content = itemView.findViewById(R.id.pb_content);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            cb_delete = itemView.findViewById(R.id.cb_delete);
            fl_right = itemView.findViewById(R.id.fl_right);
        }

    }

    public interface OnItemClickListener {
        void onClick(List<VideoDownload> list, int position);
        void onLongClick(List<VideoDownload> list, int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
