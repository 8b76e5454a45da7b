/*
 * Builds a QR code bitmap on a background thread from the content given to the constructor.
 * AsyncTask then delivers the bitmap on the main thread to the listener, if one was supplied.
 */
package com.symelio.stavix.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

public class QrCodeAsyncTask extends AsyncTask<String, Void, Bitmap> {

    private final OnQrCodeTaskListener onTaskListener;
    private String content;

    public QrCodeAsyncTask(String content, OnQrCodeTaskListener onTaskListener) {
        this.content = content;
        this.onTaskListener = onTaskListener;
    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // The varargs passed to execute() are ignored. The stored content is encoded into a square
        // whose side is 170 dp converted to pixels.
        return AppUtil.generateBitmap(content, DensityUtil.dp2px(170.0F), DensityUtil.dp2px(170.0F));
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (onTaskListener != null) {
            onTaskListener.bitmap(bitmap);
        }
    }

    public interface OnQrCodeTaskListener {
        void bitmap(Bitmap bitmap);
    }
}
