/*
 * Copies this app's own logcat output into an appended log file on a background thread. A lazily
 * built singleton keeps one LogCatchRunnable as the current task. start flags the previous task to
 * stop and launches a new one through ExecutorUtil, while stop only raises the current task's
 * flag. The runnable opens the file when it is constructed. In run it reads logcat lines, keeps
 * those whose process id equals this process's pid, and closes both the reader and the file when
 * the loop ends.
 */
package com.symelio.stavix.utils.loginfo;

import com.symelio.stavix.utils.FileUtils;
import com.symelio.stavix.utils.loginfo.reader.LogcatReader;
import com.symelio.stavix.utils.loginfo.reader.LogcatReaderLoader;
import com.symelio.stavix.utils.loginfo.util.ExecutorUtil;
import com.symelio.stavix.utils.loginfo.util.LogHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class LogInfoManager {
    private static final String TAG = "LogInfoManager";

    private LogCatchRunnable mTask;

    private static class Holder {
        private static LogInfoManager INSTANCE = new LogInfoManager();
    }

    public static LogInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    private LogInfoManager() {

    }

    public void start() {
        // Stopping the previous task only sets its flag, so the old and new tasks can both be
        // reading until the old one sees its next line.
        if (mTask != null) {
            mTask.stop();
        }
        mTask = new LogCatchRunnable();
        ExecutorUtil.execute(mTask);
    }

    public void stop() {
        if (mTask != null) {
            mTask.stop();
        }
    }

    private static class LogCatchRunnable implements Runnable {
        /**
         * Marked volatile because stop is called from a thread other than the one executing run.
         */
        private volatile boolean isRunning = true;
        private LogcatReader mReader;
        private FileOutputStream mOutputStream = null;
        private int mPid;

        private LogCatchRunnable() {
            mPid = android.os.Process.myPid();
            String filename = FileUtils.getLogName();
            File path = FileUtils.getLogPath();
            if (!path.exists()) {
                // mkdir creates only the last directory level; if it fails, the file open below
                // fails, mOutputStream stays null, and lines are still read but never written.
                path.mkdir();
            }
            File file = new File(path, filename);
            try {
                mOutputStream = new FileOutputStream(file, true);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                mReader = LogcatReaderLoader.create(true).loadReader();
                String line;
                // readLine is called before isRunning is checked, so after stop the loop ends only
                // once the next line arrives, and that line is dropped.
                while ((line = mReader.readLine()) != null && isRunning) {
                    LogLine logLine = LogLine.newLogLine(line, false);
                    if (logLine.getProcessId() == mPid && mOutputStream != null) {
                        mOutputStream.write((logLine.getOriginalLine() + "\n").getBytes());
                    }
                }
            } catch (IOException e) {
                LogHelper.e(TAG, e.toString());
            } finally {
                // This cleanup runs whether the loop ends normally, through stop, or through an
                // IOException.
                if (mReader != null) {
                    mReader.killQuietly();
                }
                try {
                    if (mOutputStream != null) {
                        mOutputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                mOutputStream = null;
            }
        }

        public void stop() {
            isRunning = false;
        }
    }
}
