/*
 * Starts one logcat process per loadReader call and wraps its standard output in a line reader.
 * The loader only carries the recording flag, which each reader reports back through
 * readyToRecord. Callers read lines until done and then call killQuietly, which ends the process
 * and closes the reader.
 */
package com.symelio.stavix.utils.loginfo.reader;

import com.symelio.stavix.utils.loginfo.helper.LogcatHelper;
import com.symelio.stavix.utils.loginfo.helper.RuntimeHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.List;

/**
 * Starts a logcat process on the main buffer and gives a reader of its lines.
 */
public class LogcatReaderLoader {

    private final boolean mRecordingMode;

    private LogcatReaderLoader(boolean recordingMode) {
        mRecordingMode = recordingMode;
    }

    /**
     * @param recordingMode true when the lines are written to a file as they come
     */
    public static LogcatReaderLoader create(boolean recordingMode) {
        return new LogcatReaderLoader(recordingMode);
    }

    /**
     * Each call starts a separate logcat process, and the returned reader owns it until
     * killQuietly.
     */
    public LogcatReader loadReader() throws IOException {
        return new SingleLogcatReader(mRecordingMode);
    }

    private static class SingleLogcatReader implements LogcatReader {
        private final Process mProcess;
        private final BufferedReader mReader;
        private final boolean mRecordingMode;

        SingleLogcatReader(boolean recordingMode) throws IOException {
            mRecordingMode = recordingMode;
            mProcess = LogcatHelper.getLogcatProcess(LogcatHelper.BUFFER_MAIN);
            // Buffers logcat's standard output 8192 characters at a time, decoded with the
            // platform's default charset.
            mReader = new BufferedReader(new InputStreamReader(mProcess.getInputStream()), 8192);
        }

        @Override
        public String readLine() throws IOException {
            // Blocks until logcat writes a full line, and returns null once its output stream
            // ends.
            return mReader.readLine();
        }

        @Override
        public boolean readyToRecord() {
            return mRecordingMode;
        }

        @Override
        public void killQuietly() {
            // The process is handed to RuntimeHelper.destroy before the reader is closed, and an
            // IOException from closing is ignored.
            RuntimeHelper.destroy(mProcess);
            try {
                mReader.close();
            } catch (IOException ignored) {
                // the process is gone already
            }
        }

        @Override
        public List<Process> getProcesses() {
            return Collections.singletonList(mProcess);
        }
    }
}
