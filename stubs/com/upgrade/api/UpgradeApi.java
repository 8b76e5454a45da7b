// Replaces the vendor upgrade library com.upgrade.api (not served): downloads an app package from the URL it is given
// into a folder (HttpURLConnection, on a worker thread), checks it against the MD5 it was given and reports to the
// listener on the main thread. One download at a time; cancelDownloadApkRequest stops it.
package com.upgrade.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class UpgradeApi {

    public interface OnDownloadApkListener {
        void onStart();

        /** 0 to 1. */
        void onDownloadProgress(float percent);

        void onDownloadFinish(boolean success, boolean md5Check, File file);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static volatile Thread sDownload;

    /** Starts downloading {@code info}'s URL to {@code dir}/{@code info.getName()}, with the given extra headers (may be null). */
    public static synchronized void downloadApk(final String dir, final UpgradePackageInfo info,
                                                final Map<String, String> headers, final OnDownloadApkListener listener) {
        cancelDownloadApkRequest();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onStart();
                    }
                });
                String name = info.getName() != null ? info.getName() : "download.apk";
                final File file = new File(dir, name);
                boolean success = false;
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    if (headers != null) {
                        for (Map.Entry<String, String> h : headers.entrySet()) {
                            conn.setRequestProperty(h.getKey(), h.getValue());
                        }
                    }
                    if (conn.getResponseCode() / 100 == 2) {
                        long total = conn.getContentLengthLong();
                        long done = 0;
                        long lastReport = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                            int n;
                            while ((n = in.read(buffer)) != -1) {
                                if (Thread.currentThread().isInterrupted()) {
                                    throw new IOException("cancelled");
                                }
                                out.write(buffer, 0, n);
                                done += n;
                                long now = System.currentTimeMillis();
                                if (total > 0 && now - lastReport >= 200) {
                                    lastReport = now;
                                    final float fraction = (float) done / total;
                                    post(new Runnable() {
                                        @Override
                                        public void run() {
                                            listener.onDownloadProgress(fraction);
                                        }
                                    });
                                }
                            }
                        }
                        success = true;
                    }
                } catch (IOException | RuntimeException e) {
                    success = false;
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
                if (Thread.currentThread().isInterrupted()) {
                    return;
                }
                final boolean ok = success;
                final boolean md5Ok = ok && info.getMd5Sum() != null
                        && info.getMd5Sum().equalsIgnoreCase(MD5Util.getFileMD5(file));
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            listener.onDownloadProgress(1f);
                        }
                        listener.onDownloadFinish(ok, md5Ok, file);
                    }
                });
                synchronized (UpgradeApi.class) {
                    if (sDownload == Thread.currentThread()) {
                        sDownload = null;
                    }
                }
            }
        }, "upgrade-download");
        sDownload = thread;
        thread.start();
    }

    public static synchronized void cancelDownloadApkRequest() {
        if (sDownload != null) {
            sDownload.interrupt();
            sDownload = null;
        }
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
