/*
 * Reports and clears the app's cache and removes leftover installer files. getTotalCacheSize adds
 * up file lengths recursively in the internal cache and, only when external storage is mounted,
 * the external cache, then formats the total in 1024-based units. clearAllCache empties the same
 * folders under the same mounted check. delUnusedFile walks three app folders and deletes files
 * whose names end in ".apk".
 */
package com.symelio.stavix.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class CleanCacheUtil {

    /**
     * @return the cache size as text, for example "0K", "12.5KB" or "3.20MB"
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        // Passing null is harmless, because getFolderSize returns 0 for it.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes downloaded installer files (.apk) left in the app's folders after an update.
     */
    public static void delUnusedFile(Context context) {
        deleteApks(context.getCacheDir());
        // These folders are not checked for a mounted state; a null or non-folder argument is
        // skipped by deleteApks.
        deleteApks(context.getExternalCacheDir());
        deleteApks(context.getExternalFilesDir(null));
    }

    private static void deleteApks(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are searched too, and the ".apk" match is case-sensitive. A failed
                // delete is ignored.
                deleteApks(file);
            } else if (file.getName().endsWith(".apk")) {
                file.delete();
            }
        }
    }

    /**
     * Deletes the contents of dir and the folders below it; dir itself is kept.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    File file = new File(dir, child);
                    if (file.isDirectory()) {
                        // A child folder is emptied first, because File.delete removes only an
                        // empty folder; the delete below then removes it.
                        deleteDir(file);
                    }
                    file.delete();
                }
            }
            // The result is true even if some deletions failed.
            return true;
        }
        // A plain file passed as dir is deleted itself.
        return dir.delete();
    }

    private static long getFolderSize(File file) {
        long size = 0;
        if (file == null) {
            return 0;
        }
        File[] fileList = file.listFiles();
        // listFiles gives null for a non-folder or a read error, so such a path counts as 0 bytes.
        if (fileList == null) {
            return 0;
        }
        for (File f : fileList) {
            if (f.isDirectory()) {
                size += getFolderSize(f);
            } else {
                size += f.length();
            }
        }
        return size;
    }

    /**
     * For example, 512 bytes gives "0K"; 1536 gives kiloByte 1.5 and "1.50KB"; 3355443 gives
     * megaByte 3.1999… and "3.20MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Double.toString hands BigDecimal the short decimal form of the double, so HALF_UP
            // rounds the digits as printed.
            return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
