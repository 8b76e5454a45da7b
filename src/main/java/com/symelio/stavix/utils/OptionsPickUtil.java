/*
 * Creates option pickers from the pickerview library inside the project's dialog and restyles each
 * PickerView through an interceptor, so all pickers share one look. That look has three visible
 * rows, centred size-14 text in two resource colours, 50-unit rows, an optional looping wheel and
 * a divider decoration around the selection.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.text.Layout;
import android.widget.LinearLayout;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.MkDefaultPickerDialog;

import org.jaaksi.pickerview.picker.BasePicker;
import org.jaaksi.pickerview.picker.OptionPicker;
import org.jaaksi.pickerview.widget.DefaultCenterDecoration;
import org.jaaksi.pickerview.widget.PickerView;

public class OptionsPickUtil {
    public static OptionPicker getPickerView(Context context, OptionPicker.OnOptionSelectListener onOptionSelectListener, int defaultShow, boolean isCirculation) {
        // defaultShow and the listener go straight to OptionPicker.Builder; the interceptor
        // captures isCirculation and applies it to each PickerView it receives.
        return new OptionPicker.Builder(context, defaultShow, onOptionSelectListener)
                .dialog(new MkDefaultPickerDialog(context, R.color.colorPrimaryDark))
                .setInterceptor(new BasePicker.Interceptor() {
                    @Override
                    public void intercept(PickerView pickerView, LinearLayout.LayoutParams layoutParams) {
                        updatePickerView(context, pickerView, layoutParams, isCirculation);
                    }
                })
                .create();
    }

    /**
     * 更新选项选择器样式
     */
    public static void updatePickerView(Context context, PickerView old, LinearLayout.LayoutParams layoutParams, boolean isCirculation) {
        old.setVisibleItemCount(3);
        old.setCenterDecoration(getDefaultCenterDecoration(context));

        old.setColor(
                context.getResources().getColor(R.color.text_normal_color),
                context.getResources().getColor(R.color.text_color_gray));
        old.setAlignment(Layout.Alignment.ALIGN_CENTER);

        old.setTextSize(14, 14);
        old.setItemSize(50);

        // When true, the wheel wraps from the last option back to the first.
        old.setIsCirculation(isCirculation);
    }


    /**
     * Draws the selection lines with 16 dp side margins converted through DensityUtil.dp2px and a
     * 0.67 line width in the divider colour.
     */
    public static DefaultCenterDecoration getDefaultCenterDecoration(Context context) {
        DefaultCenterDecoration decoration = new DefaultCenterDecoration(context);
        decoration.setMargin(DensityUtil.dp2px(16), 0, DensityUtil.dp2px(16), 0);
        decoration.setLineColor(context.getResources().getColor(R.color.newDividerColor));
        decoration.setLineWidth(0.67f);
        return decoration;
    }
}
