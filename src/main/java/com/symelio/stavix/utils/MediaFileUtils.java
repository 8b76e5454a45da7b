/*
 * Writes raw media bytes to a file in the app cache dir when the open flag is set, and does
 * nothing otherwise. The first startDumpFile call opens a file named by codec type, and later
 * calls append to it. stopDumpFile flushes and closes, and the next startDumpFile starts a new
 * file.
 */
package com.symelio.stavix.utils;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MediaFileUtils {
    private boolean open = false;
    private Context context;

    public MediaFileUtils(Context context, boolean open) {
        this.open = open;
        this.context = context;
    }

    private BufferedOutputStream outputStream;

    /**
     * codecType matters only here, on the first write; later writes go to the same file whatever
     * type they pass. Unmatched types share a fallback name.
     */
    private void createfile(int codecType) {
        if (!open) return;
        String fileName = "";
        switch (codecType) {
            case 1:
                fileName = "temp_cache_video.h264";
                break;
            case 2:
                fileName = "temp_cache_video.h265";
                break;
            case 21:
                fileName = "temp_cache_audio.aac";
                break;
            case 32:
                fileName = "temp_cache_audio.g711a";
                break;
            default:
                fileName = "temp_cache.unKnow";
                break;
        }
        String path = context.getCacheDir().getAbsolutePath() + "/" + fileName;
        File file = new File(path);
        // Deleting first means each session overwrites the previous dump of the same type.
        if (file.exists()) {
            file.delete();
        }
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startDumpFile(byte[] data, int codecType) {
        if (!open) return;

        try {
            if (outputStream == null) {
                createfile(codecType);
            }
            outputStream.write(data, 0, data.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopDumpFile() {
        if (!open) return;
        if (outputStream == null) return;
        try {
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Nulling the stream makes the next startDumpFile reopen a file, and repeated stop calls
        // return early.
        outputStream = null;
    }
}
