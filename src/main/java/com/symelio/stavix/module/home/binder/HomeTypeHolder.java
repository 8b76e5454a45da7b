/*
 * ViewHolder for a home category card: the constructor finds the name text, icon image,
 * online/total text and clickable card layout once, and HomeTypeBinder fills and wires them on
 * each bind.
 */
package com.symelio.stavix.module.home.binder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;

/**
 * 首页分类
 */
public class HomeTypeHolder extends RecyclerView.ViewHolder {
    TextView textName;
    ImageView imageView;
    TextView textView;
    View cardView;

    HomeTypeHolder(View itemView) {
        super(itemView);
        textName = itemView.findViewById(R.id.item_device_typed_name);
        imageView = itemView.findViewById(R.id.item_device_typed_image);
        textView = itemView.findViewById(R.id.item_device_typed_state);
        cardView = itemView.findViewById(R.id.item_device_typed_layout);
    }
}
