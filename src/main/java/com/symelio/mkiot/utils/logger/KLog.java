/*
 * Every public method ends in print. print returns at once after init(false) and otherwise hands
 * the priority, the tag and the message text to Log.println. A null or empty tag falls back to
 * DEFAULT_TAG. The json methods pretty-print JSON before printing at debug level. e() with no
 * arguments reads the stack to name its own caller.
 */
package com.symelio.mkiot.utils.logger;

import android.text.TextUtils;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logging through android.util.Log. A call with one argument logs it under the default tag; with a
 * tag, the remaining arguments are joined by spaces. init(false) silences every level.
 */
public class KLog {

    private static final String DEFAULT_TAG = "KLog";
    /**
     * The number of spaces per nesting level passed to toString when pretty-printing JSON.
     */
    private static final int JSON_INDENT = 4;

    /**
     * Starts as true, so anything logged before init is printed.
     */
    private static boolean sShowLog = true;

    public static void init(boolean isShowLog) {
        sShowLog = isShowLog;
    }

    public static void d(Object msg) {
        print(Log.DEBUG, DEFAULT_TAG, msg);
    }

    /**
     * Arguments are joined with single spaces, so d("Net", "code", 200) prints "code 200" under
     * tag "Net".
     */
    public static void d(String tag, Object... objects) {
        print(Log.DEBUG, tag, join(objects));
    }

    public static void i(Object msg) {
        print(Log.INFO, DEFAULT_TAG, msg);
    }

    public static void i(String tag, Object... objects) {
        print(Log.INFO, tag, join(objects));
    }

    public static void w(Object msg) {
        print(Log.WARN, DEFAULT_TAG, msg);
    }

    public static void w(String tag, Object... objects) {
        print(Log.WARN, tag, join(objects));
    }

    /**
     * Logs the calling class, method and line.
     */
    public static void e() {
        print(Log.ERROR, DEFAULT_TAG, caller());
    }

    public static void e(Object msg) {
        print(Log.ERROR, DEFAULT_TAG, msg);
    }

    public static void e(String tag, Object... objects) {
        print(Log.ERROR, tag, join(objects));
    }

    public static void a(Object msg) {
        print(Log.ASSERT, DEFAULT_TAG, msg);
    }

    public static void json(String json) {
        json(DEFAULT_TAG, json);
    }

    /**
     * Logs the JSON text indented; text that is not JSON is logged as it is.
     */
    public static void json(String tag, String json) {
        String message = json;
        // Null or empty input is not parsed; print then writes it through String.valueOf, so null
        // shows as "null".
        if (!TextUtils.isEmpty(json)) {
            try {
                String trimmed = json.trim();
                // Parsing goes by the first non-blank character: "{" is read as an object, "[" as
                // an array, and anything else is printed unchanged.
                if (trimmed.startsWith("{")) {
                    message = new JSONObject(trimmed).toString(JSON_INDENT);
                } else if (trimmed.startsWith("[")) {
                    message = new JSONArray(trimmed).toString(JSON_INDENT);
                }
            } catch (JSONException e) {
                // On a parse error the original untrimmed text is printed, not the trimmed copy.
                message = json;
            }
        }
        print(Log.DEBUG, tag, message);
    }

    private static String caller() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "";
        }
        // Frame 0 is caller() and frame 1 is e(), so frame 2 is the code that called e(). If
        // caller() were called from any other depth, it would name the wrong frame.
        StackTraceElement frame = trace[2];
        return frame.getClassName() + "." + frame.getMethodName() + "(" + frame.getFileName() + ":" + frame.getLineNumber() + ")";
    }

    private static String join(Object[] objects) {
        // An explicit null array, as in d("t", (Object[]) null), prints "null".
        if (objects == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < objects.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // StringBuilder.append(Object) writes "null" for a null element instead of failing.
            sb.append(objects[i]);
        }
        return sb.toString();
    }

    private static void print(int priority, String tag, Object msg) {
        if (!sShowLog) {
            return;
        }
        Log.println(priority, TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag, String.valueOf(msg));
    }
}
