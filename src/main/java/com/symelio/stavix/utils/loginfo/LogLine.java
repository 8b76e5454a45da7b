package com.symelio.stavix.utils.loginfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One line of "logcat -v time" output, e.g.
 * "12-15 13:45:10.123 D/Tag( 1234): message", with the process id it came from.
 */
public class LogLine {

    private static final Pattern TIME_FORMAT = Pattern.compile(
            "^(\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d\\d\\d) ([VDIWEAF])/([^(]*)\\(\\s*(\\d+)\\): (.*)$");

    private String originalLine;
    private int processId = -1;

    /**
     * @param expanded unused detail flag of the reader; the line is always parsed the same way
     */
    public static LogLine newLogLine(String originalLine, boolean expanded) {
        LogLine logLine = new LogLine();
        logLine.originalLine = originalLine;
        Matcher matcher = TIME_FORMAT.matcher(originalLine);
        if (matcher.matches()) {
            logLine.processId = Integer.parseInt(matcher.group(4));
        }
        return logLine;
    }

    public String getOriginalLine() {
        return originalLine;
    }

    /**
     * @return the process id, or -1 for a line that is not a log entry
     */
    public int getProcessId() {
        return processId;
    }
}
