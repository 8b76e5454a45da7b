/*
 * Collects utilities for a device's quick-reply audio cache, onboarding highlight decoration, and
 * photo capture or pick intents. Quick-reply syncing keeps a local file whose MD5 matches the
 * reply's checksum. Otherwise it deletes the file and starts an OkGo download that saves under the
 * same local name in the device's reply directory. The highlight builders return options whose
 * draw callback paints an arrow image beside the highlighted rectangle. The image helpers build a
 * capture intent that writes to a given Uri, a timestamped file Uri in the app's external pictures
 * directory, and a gallery pick intent.
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.app.hubert.guide.listener.OnHighlightDrewListener;
import com.app.hubert.guide.model.HighlightOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.symelio.mkiot.utils.Md5Utils;
import com.symelio.mkiot.utils.logger.KLog;
import com.symelio.stavix.R;
import com.symelio.stavix.SmartHomeApplication;
import com.upgrade.api.MD5Util;

import java.io.File;
import java.util.List;

import ixsarel.QuickReply;

public class ToolUtil {

    //check local and download
    public static void checkLocalAndDownload(String devId, List<QuickReply> quickReply) {
        // Downloads are asynchronous, so this loop returns before any file has arrived. Calling it
        // again before they finish can start a second download for the same reply.
        for (int i=0; i<quickReply.size(); i++) {
            QuickReply item = quickReply.get(i);
            String localName = FileUtils.getAutoReplyLocalName(item.getSeqNum());
            String path = FileUtils.getAutoReplyPath(devId, localName);
            File file = new File(path);
            KLog.i("n_dbl checkLocalAndDownload path =" + path);
            // A file whose MD5 equals the reply's checksum is kept, and nothing is downloaded for
            // it.
            if (file.exists()) {//check md5
                String localMd5 = Md5Utils.getFileMD5(file);
                if (!item.getMd5().equals(localMd5)) {
                    // The stale copy is removed first, so the new download is written under the
                    // same name.
                    file.delete();
                    downAudio(devId, item);
                }
            } else {//down audio
                downAudio(devId, item);
            }
        }
    }

    /**
     * Returns the literal "file_err" instead of null when no file exists at the path, so callers
     * must compare against that text.
     */
    public static String getFileMd5ByPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            return Md5Utils.getFileMD5(file);
        } else {
            return "file_err";
        }
    }

    public static void downAudio(String devId, final QuickReply quickReply) {
        String fileName = FileUtils.getAutoReplyLocalName(quickReply.getSeqNum());
        String path = FileUtils.getAutoReplyDir(devId);
        KLog.i("n_dbl downAudio quickReply:" + quickReply.toString());
        KLog.i("n_dbl downAudio quickReply url:" + quickReply.getFileLoadUrl());
        KLog.i("n_dbl downAudio quickReply getAllFields:" + quickReply.getAllFields());
        KLog.i("n_dbl downAudio quickReply getUnknownFields:" + quickReply.getUnknownFields());

        final String url = quickReply.getFileLoadUrl();
        KLog.i("n_dbl downAudio quickReply getUnknownFields 6 url:" + url);
        // The tag lets these requests be cancelled as a group through OkGo's tag-based cancel.
        // FileCallback writes the response body into path/fileName.
        OkGo.<File> get(url)
                .tag("download_audio")
                .params(null)
                .execute(new FileCallback(path, fileName) {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        KLog.i("n_dbl download start request.getUrl():" + request.getUrl());
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        // The body is the saved file. The expected and computed MD5 values are
                        // only logged here.
                        File audioFile = response.body();
                        KLog.i("n_dbl onSuccess quickReply.getMd5():" + quickReply.getMd5());
                        KLog.i("n_dbl onSuccess MD5Util.getFileMD5(file):" + MD5Util.getFileMD5(audioFile));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        KLog.i("n_dbl download onError response:" + response.message() + ", " + response.getException());

                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        KLog.i("n_dbl download downloadProgress progress:" + progress);
                    }
                });
    }



    public static HighlightOptions buildHighlightOptions(Context context) {
        return new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
            @Override
            public void onHighlightDrew(Canvas canvas, RectF rectF) {
                Paint paint = new Paint();
                Bitmap bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.guide_line_down));
                // The arrow is centred on the highlight and hangs below it. For example, with
                // centerX 200 and a 40-pixel-wide image, its left edge is at 180 and its top at
                // rectF.bottom.
                canvas.drawBitmap(bitmap, rectF.centerX() - bitmap.getWidth()/2, rectF.bottom, paint);
            }
        }).build();
    }

    public static HighlightOptions buildHighlightOptionsTop(Context context) {
        return new HighlightOptions.Builder().setOnHighlightDrewListener(new OnHighlightDrewListener() {
            @Override
            public void onHighlightDrew(Canvas canvas, RectF rectF) {
                Paint paint = new Paint();
                Bitmap bitmap = drawableToBitmap(context.getResources().getDrawable(R.drawable.guide_line_up));
                // Places the image so its bottom edge touches rectF.top. For example, a
                // 30-pixel-high image starts at rectF.top - 30.
                canvas.drawBitmap(bitmap, rectF.centerX() - bitmap.getWidth()/2, rectF.top - bitmap.getHeight(), paint);
            }
        }).build();
    }

    /**
     * Requires a drawable with positive intrinsic width and height, since these size the bitmap
     * and createBitmap rejects zero or negative sizes.
     */
    private static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // Non-opaque drawables get ARGB_8888 to keep transparency, while opaque ones use the
        // smaller RGB_565.
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // Bounds must be set before draw(), otherwise the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    public static Intent createCameraIntent(Context context, Uri outputUri) {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        return cameraIntent;
    }

    public static Uri getDestinationUri(Context context) {
        // The millisecond timestamp normally gives each crop destination a new file name rather
        // than overwriting the last one.
        String filename = String.format("fr_crop_%s.jpg", System.currentTimeMillis());
        File file = new File(SmartHomeApplication.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        return  Uri.fromFile(file);
    }

    public static Intent createPickIntent() {
        Intent picImageIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        return picImageIntent;
    }

}
