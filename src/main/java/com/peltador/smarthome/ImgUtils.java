/*
 * Saves a JPEG snapshot of a TextureView, or any bitmap, to a directory and by default asks the
 * media scanner to index it. startScreenShoot grabs the current frame and writes it either on the
 * calling thread or on a new thread, returning the captured bitmap. The saveImageToGallery
 * overloads fill in quality 100 and a gallery refresh before every path reaches saveImage.
 */
package com.peltador.smarthome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.TextureView;

import com.symelio.mkiot.utils.logger.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {

    public static Bitmap startScreenShoot(final TextureView textureView, final String pathAddress, final String name, boolean isNewThread){
        KLog.d("startScreenShoot mTextureView="+textureView);
        if(textureView==null)return null;
        // getBitmap returns null while the view's surface is not yet available, so no file is
        // written in that case.
        final Bitmap bitmap = textureView.getBitmap();
        if(bitmap==null)return null;

        // With a new thread the method returns before the file exists, so the caller should keep
        // the returned bitmap usable until the save finishes.
        if(isNewThread){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    saveImageToGallery(textureView.getContext(),bitmap,pathAddress,name);
                }
            }).start();
        }else {
            saveImageToGallery(textureView.getContext(),bitmap,pathAddress,name);
        }

        return bitmap;
    }

    /**
     * 保存bitmap图片到手机相册，默认品质100
     *
     * @param context
     * @param storePath  路径
     * @param fileName   文件名
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String storePath, String fileName) {
        return saveImageToGallery(context, bmp, storePath, fileName, 100);
    }

    /*
     * @param context
     * @param storePath    路径
     * @param fileName     文件名
     * @param picQuality   图片品质
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String storePath, String fileName, int picQuality) {
        return saveImage(context, bmp, storePath, fileName, picQuality, true);
    }

    /*
     * @param context
     * @param storePath     路径
     * @param fileName      文件名
     * @param picQuality    图片品质
     * @param refreshGallery    是否立刻刷新过去
     */
    public static boolean saveImage(Context context, Bitmap bmp, String storePath, String fileName, int picQuality, boolean refreshGallery) {
        KLog.i("saveImageToGallery"+" bmp="+bmp+", storePath="+storePath+", fileName="+fileName);

        //生成路径
        File dir = new File(storePath);
        if (!dir.exists())
            dir.mkdirs();

        //保存图片
        File file = new File(dir, fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            boolean success;
            try {
                // The output is always JPEG whatever extension fileName carries; picQuality is the
                // compress quality, from 0 to 100.
                success = bmp.compress(Bitmap.CompressFormat.JPEG, picQuality, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }

            //通知图库更新
            Uri uri = Uri.fromFile(file);
            // The scan broadcast goes out even when compress returned false.
            if(context!=null && refreshGallery) context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return success;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }



}
