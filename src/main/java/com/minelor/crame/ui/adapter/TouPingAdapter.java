/*
 * Lists Lelink cast target devices by name and IP address and reports which row the user tapped,
 * as an index into the device list the caller supplied. The list is held by reference, and
 * setDeviceList replaces it without refreshing, so the caller must call a notify method
 * afterwards.
 */
package com.minelor.crame.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.minelor.crame.R;

import java.util.List;

public class TouPingAdapter extends RecyclerView.Adapter<TouPingAdapter.ViewHolder> {

    private OnItemClickListener listener;
    private Context context;
    private List<LelinkServiceInfo> mDeviceList;

    /**
     * Replaces the reference only, and an empty list shows no rows.
     */
    public void setDeviceList(List<LelinkServiceInfo> mDeviceList) {
        this.mDeviceList = mDeviceList;
    }

    public TouPingAdapter(Context context, List<LelinkServiceInfo> mDeviceList) {
        this.context = context;
        this.mDeviceList = mDeviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_touping, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LelinkServiceInfo info = mDeviceList.get(position);
        holder.deviceName.setText(info.getName());
        holder.ip.setText(info.getIp());
        // The click is registered on the whole row view kept in the holder, so tapping anywhere on
        // the row reports the bind-time position.
        holder.v.setOnClickListener(v -> {
            if (listener!=null){
                listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int index);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Root row view, kept so the binder can attach the click to the full row.
         */
        View v;
        TextView deviceName;
        TextView ip;

        public ViewHolder(View v) {
            super(v);
            this.v = v;
            deviceName = v.findViewById(R.id.tv_name);
            ip=v.findViewById(R.id.tv_ip);
        }
    }
}
