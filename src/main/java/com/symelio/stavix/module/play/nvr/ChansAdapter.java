/*
 * Shows a RecyclerView list of NVR channels held in a SparseArray. Rows are read by position
 * through valueAt, so they follow the array's key order. A channel on a different page from this
 * adapter's page is shown white and can be long-pressed to start a plain-text drag carrying its
 * channel number. A channel already on this page is grey and cannot be dragged. Drops are handled
 * by ItemDragEventListener on the target views.
 */
package com.symelio.stavix.module.play.nvr;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.symelio.stavix.R;
import com.symelio.stavix.module.play.nvr.bean.PageChannelBean;

public class ChansAdapter extends RecyclerView.Adapter<ChansAdapter.ItemHolder> {
    private Context mContext;
    /**
     * The page this list belongs to, compared with each channel's page number to decide whether
     * its row is draggable.
     */
    private int mPageNum;
    private SparseArray<PageChannelBean> mChannelBeanSparseArray;

    public ChansAdapter(Context context, int pageNum, SparseArray<PageChannelBean> channels) {
        mContext = context;
        mPageNum = pageNum;
        mChannelBeanSparseArray = channels;
    }

    /**
     * Returns the same array instance the adapter reads, so changes made through it appear on the
     * next bind.
     */
    public SparseArray<PageChannelBean> getChannelBeanSparseArray() {
        return mChannelBeanSparseArray;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ItemHolder(View view) {
            super(view);
            textView = view.findViewById(R.id.tv_chan);
        }
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chans_list, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemHolder holder, final int position) {
        // The channel number as text is both the row label and the tag that the long-press later
        // reads back into the drag.
        String chan = String.valueOf(mChannelBeanSparseArray.valueAt(position).getChannel());
        holder.textView.setText(chan);
        holder.textView.setTag(chan);
        // Listeners are set or cleared in both branches because holders are recycled. Without
        // clearing, a holder reused for a grey row would keep the long-press drag of its earlier
        // binding.
        if (mChannelBeanSparseArray.valueAt(position).getPageNum() != mPageNum) {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.color_white));
            holder.textView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    holder.textView.setBackgroundColor(mContext.getResources().getColor(R.color.colorAccent));

                    // The channel text is both the clip label and its single item, so a drop
                    // target can parse it back into a channel number.
                    ClipData.Item clipItem = new ClipData.Item(view.getTag().toString());

                    ClipData dragData = new ClipData(view.getTag().toString(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, clipItem);

                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(view);

                    // The drag starts with no local state and no flags, so a receiver gets the
                    // channel only from the clip.
                    view.startDrag(dragData, //data to be dragged
                            myShadow,  //drag shadow
                            null,      //local data about the drag and drop operation
                            0);       //no needed flags
                    return true;
                }
            });
            // Removes the highlight set by the long-press once the finger lifts or the gesture is
            // cancelled. Returning false leaves the event to the view, so the long-press still
            // fires.
            holder.textView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        holder.textView.setBackground(null);
                    }
                    return false;
                }
            });

            // This listener has no callback, so drops on the text view are logged and redrawn but
            // reported nowhere.
            holder.textView.setOnDragListener(new ItemDragEventListener(mContext, null));
        } else {
            holder.textView.setTextColor(Color.parseColor("#9b9b9b"));
            holder.textView.setOnLongClickListener(null);
            holder.textView.setOnTouchListener(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null array gives an empty list, so no bind ever reads from it.
        if (mChannelBeanSparseArray == null) {
            return 0;
        }
        return mChannelBeanSparseArray.size();
    }
}
