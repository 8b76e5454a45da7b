package com.symelio.stavix.utils;

import android.content.Context;

import com.symelio.stavix.SmartHomeApplication;

import java.io.File;

/**
 * Where the app keeps its files: everything lies under the app's external files folder, one folder
 * per logged-in user id for recordings, snapshots, preset-position pictures and doorbell replies.
 * Each getter creates the folder it names; the user folders end with a separator.
 */
public class FileUtils {

    private static final String DIR_VIDEO = "video";
    private static final String DIR_SCREENSHOT = "screenshot";
    private static final String DIR_SNAPSHOT = "snapshot";
    private static final String DIR_PSP = "psp";
    private static final String DIR_AUTO_REPLY = "autoreply";
    private static final String DIR_MESSAGE_VIDEO = "msgvideo";
    private static final String DIR_LOG = "log";
    private static final String DIR_REMOTE = "remote";
    private static final String LOG_NAME = "app_log.txt";

    private static String mkdirs(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return path;
    }

    /** The app's root folder, without a trailing separator. */
    public static String getStoreRootPath() {
        Context context = SmartHomeApplication.getApplication();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        return mkdirs(root.getAbsolutePath());
    }

    /** A folder of the user's, with a trailing separator so a file name can be appended. */
    private static String getUserPath(String uid, String dir) {
        return mkdirs(getStoreRootPath() + File.separator + uid + File.separator + dir) + File.separator;
    }

    /** Recordings made while watching a camera. */
    public static String getVideoRecordPath(String uid) {
        return getUserPath(uid, DIR_VIDEO);
    }

    /** Screenshots taken while watching a camera. */
    public static String getScreenShootPath(String uid) {
        return getUserPath(uid, DIR_SCREENSHOT);
    }

    /** Last frames of the cameras, shown on their tiles; one file per device id. */
    public static String getAutoScreenShoot(String uid) {
        return getUserPath(uid, DIR_SNAPSHOT);
    }

    public static String getAutoScreenShootJPEG(String uid, String deviceId) {
        return getAutoScreenShoot(uid) + deviceId;
    }

    /** Last frame of one channel of a video recorder. */
    public static String getNvrSnapshotFullPathe(String uid, String deviceId, int channel) {
        return getAutoScreenShoot(uid) + deviceId + "_" + channel;
    }

    /** Pictures of the preset positions of pan-tilt cameras. */
    public static String getPspFilePath(String uid) {
        return getUserPath(uid, DIR_PSP);
    }

    public static String getPspJPEGName(String deviceId, String pspId) {
        return deviceId + "_" + pspId + ".jpg";
    }

    public static String getPspJPEGPath(String uid, String deviceId, String pspId) {
        return getPspFilePath(uid) + getPspJPEGName(deviceId, pspId);
    }

    /** Recorded quick replies of doorbells. */
    public static String getAutoReplyDir(String uid) {
        return getUserPath(uid, DIR_AUTO_REPLY);
    }

    public static String getAutoReplyLocalName(int seqNum) {
        return "reply_" + seqNum + ".audio";
    }

    public static String getAutoReplyPath(String uid, String localName) {
        return getAutoReplyDir(uid) + localName;
    }

    /** Alarm clips downloaded from messages. */
    public static String getMessageVideoRootPath() {
        return mkdirs(getStoreRootPath() + File.separator + DIR_MESSAGE_VIDEO);
    }

    /** Records of the remote-controller screen. */
    public static String getSnapshotPath() {
        return mkdirs(getStoreRootPath() + File.separator + DIR_REMOTE) + File.separator;
    }

    /** The app log written in developer mode. */
    public static String getLogName() {
        return LOG_NAME;
    }

    public static File getLogPath() {
        return new File(getStoreRootPath(), DIR_LOG);
    }
}
