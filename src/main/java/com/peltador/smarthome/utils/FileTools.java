/*
 * Keeps one open BufferedOutputStream at a time. Every method except the getters is synchronized,
 * so writer and stopper threads do not interleave. createfile closes any earlier dump and resets
 * the counters. write2File appends and counts non-empty buffers. stopDumpFile flushes, closes and
 * freezes the elapsed time.
 */
package com.peltador.smarthome.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Dumps a raw stream (Annex B video, ADTS audio) to a cache file while recording. It counts the
 * buffers written and the time from createfile to stopDumpFile in milliseconds, from which the
 * recorder works out the frame rate.
 */
public class FileTools {

    private BufferedOutputStream mOutputStream;
    private int mSaveNum = 0;
    private long mStartTime = 0L;
    private long mTimeDurtion = 0L;

    public synchronized void createfile(String path) {
        // Closing first records the old dump's time, which the next lines then reset to zero.
        stopDumpFile();
        mSaveNum = 0;
        mTimeDurtion = 0L;
        if (path == null) {
            return;
        }
        try {
            File file = new File(path);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            mOutputStream = new BufferedOutputStream(new FileOutputStream(file, false));
            mStartTime = System.currentTimeMillis();
        } catch (IOException e) {
            e.printStackTrace();
            // After a failed open there is no stream, so later writes are dropped and not counted.
            mOutputStream = null;
        }
    }

    public synchronized void write2File(byte[] data) {
        if (mOutputStream == null || data == null || data.length == 0) {
            return;
        }
        try {
            mOutputStream.write(data);
            // Only successful writes count; for example, 250 buffers in 10000 ms give 25 per
            // second.
            mSaveNum++;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public synchronized void stopDumpFile() {
        if (mOutputStream == null) {
            return;
        }
        try {
            // Flush and close are tried separately, so a flush failure still closes the file.
            mOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            mOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mOutputStream = null;
        mTimeDurtion = System.currentTimeMillis() - mStartTime;
    }

    public int getmSaveNum() {
        return mSaveNum;
    }

    public long getmTimeDurtion() {
        if (mOutputStream != null) {
            // Returns the live elapsed time while a dump is open and the frozen value after stop.
            // It returns 0 if nothing was opened since the last createfile.
            return System.currentTimeMillis() - mStartTime;
        }
        return mTimeDurtion;
    }
}
