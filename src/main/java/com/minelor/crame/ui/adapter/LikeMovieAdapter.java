/*
 * RecyclerView adapter that shows TV records as rows with a poster, name, remarks, synopsis and a
 * score/year/area/language line. The int flag controls everything: only when it is 1 does the
 * adapter count, read and bind the list passed to setSearchMovie; any other value shows no rows. A
 * tap on a row sends the flag and position to the registered listener.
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
import com.minelor.crame.http.entity.TV;
import com.minelor.crame.ui.activity.MovieActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LikeMovieAdapter extends RecyclerView.Adapter<LikeMovieAdapter.ViewHolder> {
    private Context context;
    /**
     * Only 1 selects the TV list; it starts at 0, so a new adapter shows no rows until it is set.
     */
    private int flg;

    public void setFlg(int flg) {
        this.flg = flg;
    }

    public interface OnItemClickListener {
        void onClick(int flg, int position);
    }
    private OnItemClickListener listener;

    public LikeMovieAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every field starts empty, so any branch that is skipped binds blank text and the
        // placeholder image.
        String imgUrl = "", videoCategory = "", videoName = "", videoDes = "",videoJianJie="";
        if (flg == 1) {
            TV records = searchMovieList.get(position);
            videoName = records.getVodName();
            videoDes = records.getVodRemarks();
            imgUrl = records.getVodPic();
            videoJianJie=records.getVodContent();


            // Category line: score · year, area/language
            StringBuffer sb = new StringBuffer();
            sb.append(records.getVodScore());
            sb.append(" · ");
            // For example, score 8.5, year 2020, area A and language B give "8.5 · 2020年  A/B".
            sb.append(records.getVodYear()+"年  ");
            sb.append(records.getVodArea());
            sb.append("/");
            sb.append(records.getVodLang());
            videoCategory = sb.toString();
        }
        holder.videoName.setText(videoName);
        holder.videoCategory.setText(videoCategory);
        // Two full-width spaces are added before the synopsis to indent it like a paragraph.
        holder.videoJianJie.setText("　　"+videoJianJie);
        holder.videoDes.setText(videoDes);
        // An empty URL loads the placeholder directly; a real URL shows the same drawable while
        // loading and again if loading fails.
        if (!TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context).load(imgUrl).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }

        // The listener is read at click time, so it can be set after binding, but the position is
        // the one captured at bind time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(flg, position);
            }
        });
    }

    @Override
    public int getItemCount() {

        if(flg==1){
            // With the flag at 1, this needs setSearchMovie to have been called first.
            return searchMovieList.size();
        }else {
            return 0;
        }
    }


    List<TV> searchMovieList;

    public void setSearchMovie(List<TV> vod) {
        // The list is stored as given; the caller must refresh the adapter for changes to appear.
        this.searchMovieList = vod;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView videoIcon;
        TextView videoName,videoJianJie;
        TextView videoDes;
        TextView videoCategory;

        public ViewHolder(View view) {
            super(view);
            videoIcon = view.findViewById(R.id.iv);
            videoName = view.findViewById(R.id.tv_name);
            videoDes = view.findViewById(R.id.tv_des);
            videoCategory = view.findViewById(R.id.tv_category);
            videoJianJie= view.findViewById(R.id.tv_jianjie);
        }
    }


    /**
     * The activity is stored as the click listener, so it must implement OnItemClickListener.
     */
    public void setListener(MovieActivity listener) {

        this.listener = listener;
    }
}
