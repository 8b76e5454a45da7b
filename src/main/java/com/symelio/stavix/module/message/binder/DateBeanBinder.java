/*
 * Binds a plain String item to a date header row in a MultiType list. Each holder looks up its
 * text view once when it is created, so binding only sets the text.
 */
package com.symelio.stavix.module.message.binder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;

import me.drakeet.multitype.ItemViewBinder;

public class DateBeanBinder extends ItemViewBinder<String, DateBeanBinder.DateBeanHolder> {
    @NonNull
    @Override
    protected DateBeanBinder.DateBeanHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View dateView = inflater.inflate(R.layout.item_device_message_date, parent, false);
        return new DateBeanBinder.DateBeanHolder(dateView);
    }

    @Override
    protected void onBindViewHolder(@NonNull DateBeanBinder.DateBeanHolder holder, @NonNull String item) {
        holder.dateView.setText(item);
    }

    class DateBeanHolder extends RecyclerView.ViewHolder {
        TextView dateView;

        DateBeanHolder(@NonNull View itemView) {
            super(itemView);
            // The lookup runs once per holder, so onBindViewHolder reuses the stored view.
            dateView = itemView.findViewById(R.id.item_device_message_date_text);
        }
    }

}
