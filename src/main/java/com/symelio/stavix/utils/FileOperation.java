package com.symelio.stavix.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * A text file the remote-controller screen writes its learnt and sent codes to.
 */
public class FileOperation {

    /**
     * Creates the file and its folders when they do not exist yet.
     */
    public static boolean createFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends content to the file.
     */
    public static void writeFile(String filePath, String content) {
        try (FileWriter writer = new FileWriter(filePath, true)) {
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
