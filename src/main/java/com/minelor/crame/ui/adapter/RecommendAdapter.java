/*
 * Shows one of six TV lists as recommendation rows, chosen by the flg selector set through setFlg.
 * getItemCount and onBindViewHolder both switch on flg to pick the same list, so the row count and
 * the bound entries come from one source. A tap reports both flg and position so the caller can
 * index into the matching list. Each list has its own setter, and only the list that flg selects
 * is ever read. A flg outside 1 to 6, including the default 0, yields no rows.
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

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {

    /**
     * These six lists are alternatives; only the one matching flg is read, so the others may stay
     * null.
     */
    List<TV> meiguoBeanList;
    List<TV> ribenBeanList;
    List<TV> hanguoBeanList;
    List<TV> taiguoBeanList;
    List<TV> dongManBeanList;
    List<TV> mTeleplayList;
    private Context context;
    private OnItemClickListener listener;
    /**
     * Selects the source list: 1 meiguo, 2 hanguo, 3 riben, 4 taiguo, 5 dongMan, 6 teleplay. Note
     * that 2 and 3 do not follow the field declaration order.
     */
    private int flg;

    public void setFlg(int flg) {
        this.flg = flg;
    }


    public RecommendAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecommendAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, parent, false);
        return new RecommendAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecommendAdapter.ViewHolder holder, int position) {
        // Starting empty means an unmatched flg would bind blank text and the placeholder image.
        // getItemCount returns 0 for such values, so those binds do not occur.
        String title = "";
        String des = "";
        String pic = "";
        // These case numbers must match the ones in getItemCount so that the count and the bound
        // entries come from the same list.
        switch (flg) {
            case 1:
                title = meiguoBeanList.get(position).getVodName();
                des = meiguoBeanList.get(position).getVodRemarks();
                pic = meiguoBeanList.get(position).getVodPic();
                break;
            case 2:
                title = hanguoBeanList.get(position).getVodName();
                des = hanguoBeanList.get(position).getVodRemarks();
                pic = hanguoBeanList.get(position).getVodPic();
                break;
            case 3:
                title = ribenBeanList.get(position).getVodName();
                des = ribenBeanList.get(position).getVodRemarks();
                pic = ribenBeanList.get(position).getVodPic();
                break;
            case 4:
                title = taiguoBeanList.get(position).getVodName();
                des = taiguoBeanList.get(position).getVodRemarks();
                pic = taiguoBeanList.get(position).getVodPic();
                break;
            case 5:
                title = dongManBeanList.get(position).getVodName();
                des = dongManBeanList.get(position).getVodRemarks();
                pic = dongManBeanList.get(position).getVodPic();
                break;
            case 6:
                title = mTeleplayList.get(position).getVodName();
                des = mTeleplayList.get(position).getVodRemarks();
                pic = mTeleplayList.get(position).getVodPic();
                break;
        }

        holder.videoName.setText(title);
        holder.videoDes.setText(des);
        // A null or empty URL shows the placeholder directly, and a failed load falls back to the
        // same drawable.
        if (!TextUtils.isEmpty(pic)) {
            Picasso.with(context).load(pic).placeholder(R.drawable.icon_load_prelace).error(R.drawable.icon_load_prelace).into(holder.videoIcon);
        } else {
            Picasso.with(context).load(R.drawable.icon_load_prelace).into(holder.videoIcon);
        }
        // flg is read from the field when the tap happens, while position is fixed at bind time.
        // If flg changes without a rebind, the tap reports the new flg with the old position.
        holder.itemView.setOnClickListener((v -> {
            if (null != listener) {
                listener.onClick(flg, position);
            }
        }));
    }

    @Override
    public int getItemCount() {
        // Example: with flg 3 and a riben list of 12 entries, 12 rows appear regardless of the
        // size of the other lists or whether they are set.
        switch (flg) {
            case 1:
                return meiguoBeanList.size();
            case 2:
                return hanguoBeanList.size();
            case 3:
                return ribenBeanList.size();
            case 4:
                return taiguoBeanList.size();
            case 5:
                return dongManBeanList.size();
            case 6:
                return mTeleplayList.size();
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

    public void setListener(RecommendAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int flg, int position);
    }

    /**
     * Each list setter only stores the reference. To show new data, set flg to match and then
     * notify the adapter.
     */
    public void setDongManBeanList(List<TV> dongManBeanList) {
        this.dongManBeanList = dongManBeanList;
    }

    public void setHanguoBeanList(List<TV> hanguoBeanList) {
        this.hanguoBeanList = hanguoBeanList;
    }

    public void setMeiguoBeanList(List<TV> meiguoBeanList) {
        this.meiguoBeanList = meiguoBeanList;
    }

    public void setRibenBeanList(List<TV> ribenBeanList) {
        this.ribenBeanList = ribenBeanList;
    }

    public void setTaiguoBeanList(List<TV> taiguoBeanList) {
        this.taiguoBeanList = taiguoBeanList;
    }

    public void setTeleplayList(List<TV> teleplayList) {
        mTeleplayList = teleplayList;
    }
}
