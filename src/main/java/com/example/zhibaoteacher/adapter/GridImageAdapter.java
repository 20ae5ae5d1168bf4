/*
 * Feeds a RecyclerView with thumbnails from a LocalMedia list and marks items that carry a video
 * url with a play icon. It appends one extra add cell while the list holds fewer than selectMax
 * items. Item taps go to an optional item listener with the current adapter position; the add cell
 * calls the add listener given at construction.
 */
package com.example.zhibaoteacher.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.zhibaoteacher.R;
import com.example.zhibaoteacher.util.GlideEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片和视频的缩略图网格，视频带播放标记；未满 selectMax 时最后一格是添加按钮
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * View types: the add cell sits at position size, and picture cells come before it.
     */
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context context;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Defaults to 9; set it to 0 to hide the add cell entirely.
     */
    private int selectMax = 9;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public GridImageAdapter(Context context, onAddPicClickListener mOnAddPicClickListener) {
        this.context = context;
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's list instance without notifying, so callers mutate it and call
     * notifyDataSetChanged themselves.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public List<LocalMedia> getData() {
        return list;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.mItemClickListener = l;
    }

    @Override
    public int getItemCount() {
        // For example, 4 items with max 9 give 5 cells, the fifth being the add cell; 9 items give
        // exactly 9.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position list.size() can be the add cell, and that cell exists only when
        // getItemCount added it.
        return position == list.size() ? TYPE_CAMERA : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.fiv.setImageResource(R.drawable.icon_add_pic);
            holder.ivPlay.setVisibility(View.GONE);
            // The add listener is used without a null check, so it must be non-null whenever an
            // add cell can show.
            holder.itemView.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        GlideEngine.createGlideEngine().loadImage(context, media.getPath(), holder.fiv);
        // The play mark is reset on every bind, because holders are recycled between items.
        holder.ivPlay.setVisibility(TextUtils.isEmpty(media.getVideo()) ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(v -> {
            if (mItemClickListener != null) {
                // Reads the position at click time so later inserts or removals are reflected.
                mItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView fiv;
        ImageView ivPlay;

        public ViewHolder(View view) {
            super(view);
            fiv = view.findViewById(R.id.fiv);
            ivPlay = view.findViewById(R.id.ivPlay);
        }
    }
}
