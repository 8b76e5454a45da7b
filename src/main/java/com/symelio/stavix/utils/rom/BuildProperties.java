/*
 * Loads the file named build.prop in the system root directory once, when newInstance is called,
 * and answers lookups from that loaded copy. An unreadable file makes newInstance throw
 * IOException.
 */
package com.symelio.stavix.utils.rom;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build properties, read from /system/build.prop (older Android releases let apps
 * read that file).
 */
public class BuildProperties {

    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        // Environment.getRootDirectory() gives the system directory, and try-with-resources closes
        // the stream even when load fails.
        try (InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public boolean containsKey(Object key) {
        return properties.containsKey(key);
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }
}
