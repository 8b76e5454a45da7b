/*
 * Drag listener for NVR channel drags that only takes part in drags whose clip is plain text. It
 * logs the enter, exit, drop and end steps and redraws the view at each. On a drop onto a
 * PercentRelativeLayout it reads the channel number from the clip. It then passes the target
 * view's id and that number to the PageFragment callback, if one was given.
 */
package com.symelio.stavix.module.play.nvr;

import android.content.ClipDescription;
import android.content.Context;
import android.view.DragEvent;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.symelio.mkiot.utils.logger.KLog;

public class ItemDragEventListener implements View.OnDragListener {
    private Context mContext;
    private PageFragment.ItemDragCallback mDragCallback;

    public ItemDragEventListener(Context context, PageFragment.ItemDragCallback dragCallback) {
        mContext = context;
        mDragCallback = dragCallback;
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        String tag = "nvr0416";
        //handle drag events
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                // Returning true registers this view for the later events of the drag, and any
                // other MIME type opts the view out.
                if (event.getClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    v.invalidate();
                    return true;
                } else {
                    return false;
                }
            case DragEvent.ACTION_DRAG_ENTERED:
                KLog.d(tag + " ACTION_DRAG_ENTERED");
                v.invalidate();
                if (v instanceof PercentRelativeLayout) {
                }
                return true;
            // Breaks to the final return true, so location updates keep the view in the drag.
            case DragEvent.ACTION_DRAG_LOCATION:
                //no action necessary
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                KLog.d(tag + " ACTION_DRAG_EXITED");
                v.invalidate();
                if (v instanceof PercentRelativeLayout) {
                }
                return true;
            case DragEvent.ACTION_DROP:
                KLog.d(tag + " ACTION_DROP");

                // Reads the first clip item, which ChansAdapter fills with the channel number as
                // text, and Integer.valueOf below needs it to be a decimal integer.
                String dragData = event.getClipData().getItemAt(0).getText().toString();
                KLog.e(tag + " Dragged data is " + dragData);
                // Only layout targets with a callback report the drop, so dropping channel 3 on
                // such a cell passes the cell's id and 3.
                if (v instanceof PercentRelativeLayout) {
                    if (mDragCallback != null) {
                        mDragCallback.onItemDragCallback(v.getId(), Integer.valueOf(dragData));
                    }
                }
                v.invalidate();
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                KLog.d(tag + " ACTION_DRAG_ENDED");
                v.invalidate();
                return true;
            // An unknown action returns false, unlike every other handled case.
            default:
                KLog.e(tag + " Unknown action type received by OnDragListener.");
                return false;
        }
        return true;
    }
}
