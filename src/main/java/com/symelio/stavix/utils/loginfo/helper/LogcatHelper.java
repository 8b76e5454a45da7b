/*
 * Builds logcat command lines and runs them through RuntimeHelper. One call starts a continuous
 * logcat process for a chosen buffer, one dumps a buffer and returns only its final line, and one
 * clears the log. The helpers that start short-lived processes destroy them in finally.
 */
package com.symelio.stavix.utils.loginfo.helper;

import com.symelio.stavix.utils.loginfo.util.LogHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LogcatHelper {
    private static final String TAG = "LogcatHelper";

    public static final String BUFFER_MAIN = "main";
    public static final String BUFFER_RADIO = "radio";
    public static final String BUFFER_EVENTS = "events";

    /**
     * The caller owns the returned process and must destroy it.
     */
    public static Process getLogcatProcess(final String stream) throws IOException {
        final List<String> args = getLogcatArgs(stream);
        return RuntimeHelper.exec(args);
    }

    private static List<String> getLogcatArgs(final String stream) {
        final List<String> args = new ArrayList<>(Arrays.asList("logcat", "-v", "time"));
        // main is logcat's default buffer, so no -b is added; for "radio" the arguments become
        // logcat -v time -b radio. A null stream throws NullPointerException here.
        if (!stream.equals(BUFFER_MAIN)) {
            args.add("-b");
            args.add(stream);
        }
        return args;
    }

    public static String getLastLogLine(final String stream) {
        Process p = null;
        BufferedReader br = null;
        String lastLine = null;
        String line;
        try {
            List<String> args = getLogcatArgs(stream);
            // -d makes logcat dump the buffer and exit, which lets the read loop below reach end
            // of stream.
            args.add("-d");
            p = RuntimeHelper.exec(args);
            br = new BufferedReader(new InputStreamReader(p.getInputStream()), 8192);
            // Every line is read and only the last is kept; with no output, or on an IOException,
            // the result is null.
            while ((line = br.readLine()) != null) {
                lastLine = line;
            }
        } catch (IOException e) {
            LogHelper.e(TAG, "unexpected exception :" + e);
        } finally {
            if (p != null) {
                RuntimeHelper.destroy(p);
                LogHelper.d(TAG, "destroyed 1 dump logcat process");
            }
        }
        return lastLine;
    }

    public static void clearLog() {
        Process p = null;

        try {
            List<String> cmd = new ArrayList<>(Arrays.asList("logcat", "-c"));
            // The process is destroyed once it has exited.
            p = RuntimeHelper.exec(cmd);
            // Waiting lets the clear finish before the process is destroyed.
            p.waitFor();
        } catch (IOException e) {
            LogHelper.e(TAG, "unexpected exception :" + e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that callers can still see the interruption.
            Thread.currentThread().interrupt();
            LogHelper.e(TAG, "unexpected exception :" + e);
        } finally {
            if (p != null) {
                RuntimeHelper.destroy(p);
                LogHelper.i(TAG, "destroyed 1 Clear logcat process");
            }
        }
    }
}
