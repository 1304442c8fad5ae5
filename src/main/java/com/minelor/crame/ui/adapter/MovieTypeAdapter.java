/*
 * Shows a set of selectable labels from a list of Year objects and styles the selected ones with
 * blue bold text and a chosen background. The caller supplies the list with setList before the
 * view asks for items. It receives the tapped position through onItemClick, then updates the
 * selection flags and refreshes. Only the label view takes the click, not the whole row.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.minelor.crame.bean.Year;
import com.minelor.crame.util.Logger;

import java.util.List;

public class MovieTypeAdapter extends RecyclerView.Adapter<MovieTypeAdapter.ViewHolder> {

    private Context context;
    private List<Year> yearList;
    private MovieTypeAdapter.OnItemClickListener listener;

    public MovieTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public MovieTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_type, parent, false);
        return new MovieTypeAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MovieTypeAdapter.ViewHolder holder, int position) {
        // Color, background and typeface are set in both branches, so a recycled holder never
        // keeps the previous row's selected style.
        Year year = yearList.get(position);
        holder.tv_year.setText(year.getName());
        if (year.isSelect()) {
            // Logs the name each time a selected row is bound.
            Logger.outPut("year.getName() =" + year.getName());
            holder.tv_year.setTextColor(context.getResources().getColor(R.color.colorBlue));
            holder.tv_year.setBackgroundResource(R.drawable.shape_movie_type_choose);
            holder.tv_year.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.tv_year.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_year.setBackgroundResource(R.drawable.shape_movie_type_unchoose);
            holder.tv_year.setTypeface(Typeface.DEFAULT);
        }
        // The click is bound on the label, so a tap elsewhere in the row is not reported.
        holder.tv_year.setOnClickListener(v -> {
            if (null != listener) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // yearList stays null until setList runs, so setList must come before the first layout.
        return yearList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_year;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_year = itemView.findViewById(R.id.tv_year);
        }
    }

    public void setListener(MovieTypeAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stores the reference without notifying; call a notify method afterwards to redraw.
     */
    public void setList(List<Year> yearTypeList) {
        yearList = yearTypeList;
    }
}
