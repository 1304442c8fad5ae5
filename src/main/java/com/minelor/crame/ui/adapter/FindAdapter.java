/*
 * Shows a list of named web links from a Find response, one text row per MacWebUrlListBean, and on
 * a tap hands the listener that bean's URL string rather than a position. setList accepts only an
 * ArrayList while the constructor takes any List; both just store the reference.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.http.entity.Find;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends RecyclerView.Adapter<FindAdapter.ViewHolder> {
    private OnItemClickListener listener;
    private  List<Find.DataBean.MacWebUrlListBean> urlList;
    private Context context;
    public void setList( ArrayList<Find.DataBean.MacWebUrlListBean> urlList) {
        this.urlList = urlList;
    }
    public FindAdapter(Context context, List<Find.DataBean.MacWebUrlListBean> urlList) {
        this.context = context;
        this.urlList = urlList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_find, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean is captured for the click handler, so a tap reports the URL of the item bound
        // to this holder at that time, even if the list is later replaced without a rebind.
        Find.DataBean.MacWebUrlListBean link = this.urlList.get(position);

        holder.videoName.setText(link.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while no listener is set.
                if (listener != null) {
                    // 将点击事件回调给监听者
                    listener.onClick(link.getUrl());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return urlList.size();
    }


    /**
     * Holds only the tv_find text view, which shows the link name.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            videoName = itemView.findViewById(R.id.tv_find);

        }

    }

    public interface OnItemClickListener {
        void onClick(String url);
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
