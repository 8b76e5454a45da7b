/*
 * Inflates a bar with cancel, select-all and delete text buttons and forwards their taps to one
 * ControllerToolListener. Select-all state lives in allChecked: a tap flips it, notifies the
 * listener, then redraws the icon through setAllCheck. Callers can also use setAllCheck to sync
 * the bar with the list. With no listener set, taps on any of the three buttons do nothing and
 * allChecked stays unchanged.
 */
package com.symelio.stavix.widget.deletetool;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.symelio.stavix.R;

public class MultiDeleteController extends LinearLayout {

    private boolean allChecked = false;
    private AppCompatTextView cancelBtn;
    private AppCompatTextView checkBox;
    private AppCompatTextView deleteBtn;

    private ControllerToolListener toolListener;

    public MultiDeleteController(@NonNull Context context) {
        this(context, null);
    }

    public MultiDeleteController(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Chains to the three-argument constructor, where initView does all of the setup.
        this(context, attrs, -1);
    }

    public MultiDeleteController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching with true makes the inflated children part of this LinearLayout, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_multi_delete_controller, this, true);
        cancelBtn = findViewById(R.id.multi_controller_cancel);
        checkBox = findViewById(R.id.multi_controller_all);
        deleteBtn = findViewById(R.id.multi_controller_delete);
        checkBox.setOnClickListener(v -> {
            if(toolListener!=null) {
                allChecked = !allChecked;
                toolListener.onAllCheckChanged(allChecked);
                setAllCheck(allChecked);
            }
        });
        cancelBtn.setOnClickListener(l -> {
            if(toolListener!=null) {
                toolListener.onCancelClick(l);
            }
        });
        deleteBtn.setOnClickListener(l -> {
            if(toolListener!=null) {
                toolListener.onDeleteClick(l);
            }
        });
    }

    public boolean isAllCheck() {
        return allChecked;
    }

    /**
     * Sets the flag and icon without calling the listener, so the owner can reflect list changes
     * without triggering onAllCheckChanged again.
     */
    public void setAllCheck(boolean allCheck) {
        this.allChecked = allCheck;
        Drawable drawable;
        if(allChecked) {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_all_sel, null);
        } else {
            drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.icon_all_unsel, null);
        }
        // Puts the icon in the top slot above the label, sized to its intrinsic bounds.
        checkBox.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public void setToolListener(ControllerToolListener listener) {
        toolListener = listener;
    }

    public interface ControllerToolListener {
        void onCancelClick(View view);
        void onDeleteClick(View view);
        void onAllCheckChanged(boolean allCheck);
    }
}
