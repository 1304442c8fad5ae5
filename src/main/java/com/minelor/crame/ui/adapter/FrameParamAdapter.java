/*
 * Shows a list of names as tappable rows, with checked entries highlighted, fed by either a list
 * of Speed or a list of FrameRatio objects given through the setters. getItemCount takes the size
 * of the first non-empty list, checking speed before frame ratio, and onBindViewHolder draws the
 * entry at that position from whichever list is non-empty. A tap reports only the bound position
 * to the registered listener, so the caller looks up the entry and changes its check state. The
 * setters only swap references and do not notify, so the caller must refresh the adapter
 * afterwards.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.bean.FrameRatio;
import com.minelor.crame.bean.Speed;

import java.util.List;

public class FrameParamAdapter extends RecyclerView.Adapter<FrameParamAdapter.ViewHolder> {

    /**
     * Used only to resolve color resources while binding.
     */
    private Context context;
    private FrameParamAdapter.OnItemClickListener listener;
    List<Speed> mSpeedList;
    List<FrameRatio> mFrameRatioList;

    public FrameParamAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FrameParamAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting_params, parent, false);
        return new FrameParamAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FrameParamAdapter.ViewHolder holder, int position) {
        // Checked entries get the base accent color and all others white. Both branches set the
        // color because a recycled holder keeps the previous row's color.
        if (mSpeedList != null && mSpeedList.size() > 0) {
            Speed bean = mSpeedList.get(position);
            holder.tvName.setText(bean.getName());
            if (bean.isCheck()) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorBaseColor));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // If both lists are non-empty, this block runs after the speed block, so the frame-ratio
        // name and color are what stay on the row.
        if (mFrameRatioList != null && mFrameRatioList.size() > 0) {
            FrameRatio bean = mFrameRatioList.get(position);
            holder.tvName.setText(bean.getName());
            if (bean.isCheck()) {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.colorBaseColor));
            } else {
                holder.tvName.setTextColor(context.getResources().getColor(R.color.white));
            }
        }

        // The position is captured at bind time and passed through unchanged. While no listener is
        // set, a tap does nothing.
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
        // The speed list is chosen first when it is non-empty. If both lists are null or empty the
        // count is 0, so binding never runs.
        if (mSpeedList != null && mSpeedList.size() > 0) {
            return mSpeedList.size();
        } else if (mFrameRatioList != null && mFrameRatioList.size() > 0) {
            return mFrameRatioList.size();
        }
        return 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public void setListener(FrameParamAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public List<Speed> getSpeedList() {
        return mSpeedList;
    }

    public void setSpeedList(List<Speed> speedList) {
        mSpeedList = speedList;
    }

    public List<FrameRatio> getFrameRatioList() {
        return mFrameRatioList;
    }

    public void setFrameRatioList(List<FrameRatio> frameRatioList) {
        mFrameRatioList = frameRatioList;
    }
}
