/*
 * Shows the episodes of one downloaded series, each row combining a VideoDownload record's status
 * code with the ExoPlayer download state looked up by the episode's play URL. Status 1 rows start
 * as uncached at zero and are then refined from the download index. Status 2 rows show progress, a
 * pause button and the current network speed, and status 3 rows are shown as complete. Edit mode
 * and checkbox state come from row flags, and taps and long presses pass the whole list and the
 * position back. Every bind reads the index again, so progress and speed change only when the row
 * is rebound.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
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

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadIndex;
import com.minelor.crame.R;
import com.minelor.crame.db.VideoDownload;
import com.minelor.crame.util.NetSpeedUtil;
import com.minelor.crame.util.Tool;
import com.minelor.crame.util.download.VideoDownloadUtil;

import java.io.IOException;
import java.util.List;

public class CacheListItemAdapter extends RecyclerView.Adapter<CacheListItemAdapter.ViewHolder> {
    private OnItemClickListener listener;
    List<VideoDownload> list;
    private Context context;
    /**
     * Created once with the adapter and read for the speed text of each downloading row.
     */
    private NetSpeedUtil netSpeedUtil;

    public void setList(List<VideoDownload> list) {
        this.list = list;
    }


    public CacheListItemAdapter(Context context, List<VideoDownload> list) {
        this.context = context;
        this.list = list;
        netSpeedUtil = new NetSpeedUtil(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_download_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        VideoDownload videoDownload = list.get(position);
        // Reset to INVISIBLE on every bind because a recycled holder may still show the button or
        // speed of a downloading row; only the status branches below make them visible again.
        // INVISIBLE keeps their space, so the row layout does not shift.
        holder.tv_status_btn.setVisibility(View.INVISIBLE);
        holder.tv_speed.setVisibility(View.INVISIBLE);
        // The margin is written into the existing params in both branches so a recycled holder
        // never keeps the other mode's value; in edit mode the value is negative (-5), which moves
        // the right block left toward the checkbox.
        if (videoDownload.isEnableEdit()) {
            holder.cb_delete.setVisibility(View.VISIBLE);
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.fl_right.getLayoutParams();
            layoutParams.leftMargin = Tool.dip2px(context, -5);
        } else {
            holder.cb_delete.setVisibility(View.GONE);
            LinearLayoutCompat.LayoutParams layoutParams = (LinearLayoutCompat.LayoutParams) holder.fl_right.getLayoutParams();
            layoutParams.leftMargin = Tool.dip2px(context, 14);
        }
        holder.cb_delete.setChecked(videoDownload.isCheck());
        holder.tv_title.setText(videoDownload.getVodSecondName());
        // These defaults hold when the index has no record for the URL; a record found below
        // overrides the text and the progress.
        if (videoDownload.getDownloadStatus() == 1) {
            holder.tv_status.setText("未缓存");
            holder.pb_content.setProgress(0);
            DownloadIndex downloadIndex = VideoDownloadUtil.getDownloadManager(context).getDownloadIndex();
            try {
                // getDownload returns null when no download is stored under this id and may throw
                // IOException when the index cannot be read; in either case the defaults set above
                // stay.
                Download download = downloadIndex.getDownload(videoDownload.getVodPlayUrl());
                if (download != null) {
                    int downloadState = download.state;
                    // Only stopped and failed downloads get the download button; queued and every
                    // other state, such as one in progress, show text only.
                    switch (downloadState) {
                        case Download.STATE_QUEUED:
                            holder.tv_status.setText("已停止");
                            break;
                        case Download.STATE_STOPPED:
                            holder.tv_status.setText("暂停中");
                            holder.tv_status_btn.setVisibility(View.VISIBLE);
                            holder.tv_status_btn.setText("下载");
                            break;
                        case Download.STATE_FAILED:
                            holder.tv_status.setText("缓存失败");
                            holder.tv_status_btn.setVisibility(View.VISIBLE);
                            holder.tv_status_btn.setText("下载");
                            break;
                        default:
                            holder.tv_status.setText("等待中");
                    }
                    // getPercentDownloaded returns a float, and the cast truncates, so 42.7
                    // percent becomes 42.
                    holder.pb_content.setProgress((int) download.getPercentDownloaded());
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (videoDownload.getDownloadStatus() == 2) {
            holder.tv_status.setText("下载中");
            DownloadIndex downloadIndex = VideoDownloadUtil.getDownloadManager(context).getDownloadIndex();
            try {
                Download download = downloadIndex.getDownload(videoDownload.getVodPlayUrl());
                if (download != null) {
                    holder.pb_content.setProgress((int) download.getPercentDownloaded());
                } else {
                    holder.pb_content.setProgress(0);
                }
            } catch (IOException e) {
                e.printStackTrace();
                holder.pb_content.setProgress(0);
            }
            holder.tv_status_btn.setVisibility(View.VISIBLE);
            holder.tv_status_btn.setText("暂停");
            holder.tv_speed.setVisibility(View.VISIBLE);
            // The speed is sampled once, at bind time.
            holder.tv_speed.setText(netSpeedUtil.getNetSpeed());
        }else if(videoDownload.getDownloadStatus()==3){
            holder.tv_status.setText("缓存完成");
            holder.pb_content.setProgress(100);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // 将点击事件回调给监听者
                listener.onClick(list, position);
            }
        });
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


    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_status, tv_title, tv_speed, tv_status_btn;
        ProgressBar pb_content;
        ImageView iv_cover;
        CheckBox cb_delete;
        FrameLayout fl_right;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_status = itemView.findViewById(R.id.tv_status);
            pb_content = itemView.findViewById(R.id.pb_content);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_speed = itemView.findViewById(R.id.tv_speed);
            tv_status_btn = itemView.findViewById(R.id.tv_status_btn);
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
