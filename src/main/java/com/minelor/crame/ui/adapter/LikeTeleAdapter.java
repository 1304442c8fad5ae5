/*
 * Lists TV entries with a cover, title, remarks, a metadata line and an indented synopsis, bound
 * from the list passed to the constructor. Each bind reads one TV object, formats its fields into
 * the five views held by ViewHolder, and wires a tap that forwards the position to the listener.
 * There is no setter for the list, so the rows change only through the list object handed in.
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
import com.squareup.picasso.Picasso;

import java.util.List;

public class LikeTeleAdapter extends RecyclerView.Adapter<LikeTeleAdapter.ViewHolder> {

    private Context context;
    /**
     * The count and every bind read this list directly, so it must not be null.
     */
    List<TV> mTvList;
    private OnItemClickListener listener;

    public LikeTeleAdapter(Context context, List<TV> mTvList) {
        this.context = context;
        this.mTvList = mTvList;
    }

    @Override
    public LikeTeleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like, parent, false);
        return new LikeTeleAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(LikeTeleAdapter.ViewHolder holder, int position) {
        TV data = mTvList.get(position);
        // Joins score, year, area and language into one line. For example, score 8.5, year 2020,
        // area A and language B give "8.5 · 2020年  A/B". A null object field appears as the text
        // null through string concatenation.
        String category = data.getVodScore() + " · " + data.getVodYear() + "年  " + data.getVodArea() + "/" + data.getVodLang();
        String title = data.getVodName();
        String des = data.getVodRemarks();
        String pic = data.getVodPic();
        String jianjie = data.getVodContent();
        holder.videoName.setText(title);
        holder.videoCategory.setText(category);
        // Two full-width spaces are prepended to indent the first line of the synopsis.
        holder.videoJianJie.setText("　　" + jianjie);
        holder.videoDes.setText(des);
        // Loads the URL with a placeholder and an error fallback, or shows the placeholder alone
        // when the URL is null or empty.
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(context).load(pic).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }
        // Forwards the position captured at bind time, and only when a listener is set.
        holder.itemView.setOnClickListener((v -> {
            if (null != listener) {
                listener.onClick(position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        return mTvList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView videoIcon;
        TextView videoName;
        TextView videoDes;
        TextView videoCategory;
        TextView videoJianJie;

        /**
         * Looks up all five views once per holder, so binding only has to set their values.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            videoIcon = itemView.findViewById(R.id.iv);
            videoName = itemView.findViewById(R.id.tv_name);
            videoDes = itemView.findViewById(R.id.tv_des);
            videoCategory = itemView.findViewById(R.id.tv_category);
            videoJianJie = itemView.findViewById(R.id.tv_jianjie);
        }
    }

    public void setListener(LikeTeleAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

}
