/*
 * Feeds a banner carousel with image URLs: each page is an ImageView built in code, filled by
 * Picasso from the URL at its position, and a tap goes to an optional listener as the page
 * position. The URL list is handed to the BannerAdapter superclass in the constructor and read
 * back through its mDatas field when binding. setListener can be called at any time, since the
 * click handler checks the field on each click.
 */
package com.minelor.crame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minelor.crame.R;
import com.squareup.picasso.Picasso;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class BannerImageAdapter extends BannerAdapter<String, BannerImageAdapter.BannerViewHolder> {

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public BannerImageAdapter(List<String> mDatas) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(mDatas);
    }

    @Override
    public BannerImageAdapter.BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // CENTER_CROP scales the image to cover the whole page and crops the overflow, so images
        // of any aspect ratio leave no empty bands.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageAdapter.BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerImageAdapter.BannerViewHolder holder, String data, int position, int size) {
        //绑定数据
        Picasso.with(holder.imageView.getContext())
                .load(mDatas.get(position))
                .placeholder(R.drawable.icon_load_prelace)
                .error(R.drawable.icon_load_prelace)
                .into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called are ignored.
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }


    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
