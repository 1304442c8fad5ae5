/*
 * Shows selectable filter chips from a list of Year items, styling each as chosen or not from its
 * own isSelect flag, and passes taps to a listener as a position. Selection state lives in the
 * items, not in the adapter, so moving the highlight needs the flags changed and the rows rebound.
 */
package com.minelor.crame.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.bean.Year;

import java.util.List;

public class TypeAndYearAdapter extends RecyclerView.Adapter<TypeAndYearAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    /**
     * Null until setList is called, and getItemCount and onBindViewHolder read it directly, so
     * setList must run before the adapter is attached to a RecyclerView.
     */
    private List<Year> yearList;

    public TypeAndYearAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_year, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Year year = yearList.get(position);
        holder.videoYear.setText(year.getName());
        // Both branches set color and background because a recycled view keeps the styling of
        // whichever row it showed before.
        if (year.isSelect()){
            holder.videoYear.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.videoYear.setBackgroundResource(R.drawable.shape_year_choose);
        }else {
            holder.videoYear.setTextColor(context.getResources().getColor(R.color.colorGray1));
            holder.videoYear.setBackgroundResource(R.drawable.shape_year_unchoose);
        }
        // The click is attached to the text view rather than itemView, so only taps on the label
        // register.
        holder.videoYear.setOnClickListener( v -> {
            if (listener != null){
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setList(List<Year> list) {
        this.yearList = list;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView videoYear;

        public ViewHolder(View view) {
            super(view);
            videoYear = view.findViewById(R.id.tv_year);
        }
    }
}
