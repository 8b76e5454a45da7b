/*
 * Thin wrapper that turns a command list into an argument array for Runtime.exec and destroys
 * processes.
 */
package com.symelio.stavix.utils.loginfo.helper;

import com.symelio.stavix.utils.loginfo.util.ArrayUtil;

import java.io.IOException;
import java.util.List;

public class RuntimeHelper {
    public static Process exec(final List<String> command) throws IOException {
        // Each list element becomes exactly one argument, so no shell splitting or quoting
        // applies.
        final String[] tmp = ArrayUtil.toArray(command, String.class);
        return Runtime.getRuntime().exec(tmp);
    }

    public static void destroy(final Process p) {
        p.destroy();
    }
}
