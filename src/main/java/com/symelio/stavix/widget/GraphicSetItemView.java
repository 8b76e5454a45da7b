/*
 * Compound view that pairs an image with a text label inflated from layout_graphic_set, sets both
 * from XML attributes when inflated, and lets callers swap the image or recolor the label later.
 */
package com.symelio.stavix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.symelio.stavix.R;

public class GraphicSetItemView extends LinearLayout {
    private LinearLayout rootView;
    private ImageView setImage;
    private TextView setText;

    public GraphicSetItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_graphic_set, this, true);
        setImage = rootView.findViewById(R.id.layout_graphic_set_image);
        setText = rootView.findViewById(R.id.layout_graphic_set_text);

        // Looping over getIndexCount visits only the attributes actually set in XML, so an
        // attribute that is not set leaves the layout's default in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GraphicSetItemView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);
            // Attribute indices: 0 = image, 1 = text, 2 = text color
            switch (index) {
                case 0:
                    // The -1 fallback means that a missing or non-resource image value leaves the
                    // layout's own image untouched.
                    int resId = typedArray.getResourceId(0, -1);
                    if (resId != -1) {
                        setImage.setImageResource(resId);
                    }
                    break;
                case 1:
                    setText.setText(typedArray.getString(1));
                    break;
                case 2:
                    setText.setTextColor(typedArray.getColor(2, -1));
                    break;
            }
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this point.
        typedArray.recycle();
    }

    public void setImageResource(int resId) {
        setImage.setImageResource(resId);
    }

    /**
     * colorId is a color resource id, not an ARGB value: it is resolved through resources, so
     * passing a raw color int makes getColor throw Resources.NotFoundException.
     */
    public void setTextColor(int colorId) {
        setText.setTextColor(getResources().getColor(colorId));
    }
}
