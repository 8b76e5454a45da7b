/*
 * Builds a row container that overlays a checkbox-style ImageView at its right edge for
 * multi-select editing. The constructor creates and constrains the image, adds it as a child and
 * hides it through setEditMode(false). setEditMode later shows or hides it, and setItemChecked
 * swaps its selected or unselected drawable. Tapping the image flips the checked flag, but the
 * listener is told and the icon redrawn only when a listener is set. onLayout keeps the image
 * above the row's other children.
 */
package com.symelio.stavix.widget.deletetool;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.symelio.stavix.R;
import com.symelio.stavix.utils.DensityUtil;

public class DeleteSortLayout extends ConstraintLayout {

    private Context mContext;
    private boolean checked = false;
    private boolean bEditMode = false;
    private ImageView checkBox;          //checkBox样式的Image
    private LayoutParams checkBoxParams; //checkBox约束布局参数

    private ItemCheckedListener checkedListener;

    public DeleteSortLayout(@NonNull Context context) {
        this(context,null);
    }

    public DeleteSortLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DeleteSortLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setId(R.id.id_delete_sort_layout);
        mContext = context;
        // A 70x40 dp box constrained to the parent's top, right and bottom (0 is
        // ConstraintLayout's parent id), so it sits vertically centred 12 dp in from the right
        // edge.
        checkBoxParams = new LayoutParams(DensityUtil.dp2px(70), DensityUtil.dp2px(40));
        checkBoxParams.topToTop = 0;
        checkBoxParams.rightToRight = 0;
        checkBoxParams.bottomToBottom = 0;
        checkBoxParams.setMargins(0, 0, DensityUtil.dp2px(12), 0);

        checkBox = new ImageView(mContext);
        checkBox.setBackgroundColor(Color.WHITE);
        checkBox.setLayoutParams(checkBoxParams);
        checkBox.setScaleType(ImageView.ScaleType.CENTER);
        // The 12 dp left padding with CENTER scaling shifts the unscaled icon to the right inside
        // the white box.
        checkBox.setPadding(DensityUtil.dp2px(12), 0, 0, 0);
        addCheckBox();
        setEditMode(bEditMode);
        checkBox.setOnClickListener(v -> {
            checked = !checked;
            if(checkedListener != null) {
                checkedListener.beChecked(checked);
                setItemChecked(checked);
            }
        });
    }

    //设置item的check状态
    public void setItemChecked(boolean checked) {
        this.checked = checked;
        if(this.checked) {
            checkBox.setImageResource(R.drawable.checkcircle_sel);
        }else {
            checkBox.setImageResource(R.drawable.checkcircle_unsel);
        }
    }

    public void setEditMode(boolean editMode) {
        if(editMode) {
            checkBox.setVisibility(View.VISIBLE);
        }else {
            checkBox.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Raising the checkbox after every layout keeps it drawn and touched above content
        // children added to this row after the constructor, such as inflated item views.
        bringChildToFront(checkBox);
    }

    private void addCheckBox() {
        addView(checkBox, checkBoxParams);
    }

    public void setCheckedListener(ItemCheckedListener listener) {
        this.checkedListener = listener;
    }

    public interface ItemCheckedListener {
        void beChecked(boolean checked);
    }
}
