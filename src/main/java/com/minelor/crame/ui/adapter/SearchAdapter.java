/*
 * Shows search results from one of two sources in the recommend row layout: TV entries when flg is
 * 1 and movie records when flg is 2. getItemCount and onBindViewHolder switch on the same flg, so
 * the count and the content match. A tap passes both flg and position back so the caller knows
 * which list the position belongs to. The two lists are set independently, and only the one that
 * flg names is read.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.entity.SearchMovie;
import com.minelor.crame.http.entity.TV;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {

    private Context context;
    List<TV> tvBeanList;
    /**
     * Search-response records mapped onto the same title, remarks and picture getters as TV
     * entries.
     */
    List<SearchMovie.DataBean.RecordsBean> movieBeanList;
    private OnItemClickListener listener;
    /**
     * 1 selects tvBeanList and 2 selects movieBeanList. The default is 0, which yields no rows.
     */
    private int flg;

    public void setFlg(int flg) {
        this.flg = flg;
    }


    public SearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the recommend row layout, so the holder looks up the same view ids as
        // RecommendAdapter.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new SearchAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int position) {
        // These defaults leave a blank row with the placeholder image if flg matches no case.
        String title = "";
        String des = "";
        String pic = "";
        switch (flg) {
            case 1:
                title = tvBeanList.get(position).getVodName();
                des = tvBeanList.get(position).getVodRemarks();
                pic = tvBeanList.get(position).getVodPic();
                break;
            case 2:
                title = movieBeanList.get(position).getVodName();
                des = movieBeanList.get(position).getVodRemarks();
                pic = movieBeanList.get(position).getVodPic();
                break;
        }

        holder.videoName.setText(title);
        holder.videoDes.setText(des);
        // Loads the URL with placeholder and error fallbacks, or shows only the placeholder when
        // the URL is null or empty.
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(context).load(pic).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }
        holder.itemView.setOnClickListener((v -> {
            if (null != listener) {
                // flg is read from the field at tap time, while position is fixed at bind time.
                listener.onClick(flg, position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        // Example: flg 2 with 20 movie records gives 20 rows, no matter what tvBeanList holds.
        switch (flg) {
            case 1:
                return tvBeanList.size();
            case 2:
                return movieBeanList.size();
        }

        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView videoIcon;
        TextView videoName;
        TextView videoDes;

        public ViewHolder(View itemView) {
            super(itemView);
            videoIcon = itemView.findViewById(R.id.iv);
            videoName = itemView.findViewById(R.id.tv_name);
            videoDes = itemView.findViewById(R.id.tv_des);
        }
    }

    public void setListener(SearchAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the context that later binds use for Picasso loads.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onClick(int flg, int position);
    }

    /**
     * Stores the reference only. Set flg to match and then notify the adapter to redraw.
     */
    public void setTvBeanList(List<TV> tvBeanList) {
        this.tvBeanList = tvBeanList;
    }

    public void setMovieBeanList(List<SearchMovie.DataBean.RecordsBean> movieBeanList) {
        this.movieBeanList = movieBeanList;
    }
}
