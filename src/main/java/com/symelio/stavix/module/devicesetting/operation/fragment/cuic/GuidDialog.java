/*
 * Shows a two-step guide dialog for adding a controller. One button both advances and closes the
 * guide. While its text equals the next-step string, a click changes the text to the read string
 * and moves the picture and the thumbnail to step two. Any other text dismisses the dialog. So the
 * layout's initial button text must be the next-step string, or the first click closes the dialog
 * without showing step two.
 */
package com.symelio.stavix.module.devicesetting.operation.fragment.cuic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.symelio.stavix.R;
import com.symelio.stavix.widget.CustomDialog;

public class GuidDialog {

    public static void showDialog(final Context context) {
        CardView root = (CardView) LayoutInflater.from(context).inflate(R.layout.dialog_add_controller_guid, null);
        final CustomDialog dialog = new CustomDialog(context, root, R.style.MyDialog);
        final ImageView imageView = root.findViewById(R.id.dialog_add_controller_guid_image);
        final ImageView imgeThumb = root.findViewById(R.id.dialog_add_controller_guid_thumb);
        final TextView textButton = root.findViewById(R.id.dialog_add_controller_guid_button);
        textButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textButton.getText().equals(context.getString(R.string.next_step))) {
                    textButton.setText(R.string.dialog_add_controller_guid_read);
                    imageView.setImageResource(R.drawable.ic_explain2);
                    imgeThumb.setImageResource(R.drawable.btn_carousel_2);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }
}
