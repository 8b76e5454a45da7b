/*
 * Feeds a RecyclerView grid with the chosen picture paths, loaded with Glide, followed by one add
 * cell while the count is below the selection limit. The position decides the cell type: the index
 * equal to the picture count is the add cell, and every lower index is a picture. setList and
 * setSelectMax do not notify the RecyclerView, so callers must refresh it themselves after using
 * them. Clicks go to the add listener given to the constructor or to the item listener set later,
 * and either one may be null.
 */
package com.symelio.stavix.module.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.symelio.stavix.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback pictures: one cell per chosen file path, then an "add" cell while fewer than selectMax
 * pictures are chosen. Tapping the add cell calls onAddPicClick; tapping a picture calls the item
 * click listener with its position.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<String> mList = new ArrayList<>();
    private int mSelectMax = 3;
    private OnItemClickListener mItemClickListener;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<String> list) {
        // Keeps the caller's list by reference, so the caller's later changes show up on the next
        // bind.
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private int pictureCount() {
        // A null list counts as zero pictures, so getItemCount still reports one cell for the add
        // button.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemCount() {
        int count = pictureCount();
        // With the default limit of 3, two pictures give 3 cells (two plus add), and three
        // pictures give 3 cells with no add cell.
        return count < mSelectMax ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, the index equal to the count lies past getItemCount and is never
        // requested, so no add cell appears.
        return position == pictureCount() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImageView.setImageResource(R.drawable.pic_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            Glide.with(mContext).load(mList.get(position)).placeholder(R.drawable.pic_un).into(holder.mImageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // The position is read at click time rather than captured at bind, so it
                        // stays correct after items move without a rebind.
                        mItemClickListener.onItemClick(holder.getAdapterPosition(), v);
                    }
                }
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;

        ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.item_grid_image_pic);
        }
    }
}
