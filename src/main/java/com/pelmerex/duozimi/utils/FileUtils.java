package com.pelmerex.duozimi.utils;

import java.io.File;

public class FileUtils {

    private FileUtils() {
    }

    /**
     * The extension of a file path, without the dot: "a/b/photo.png" gives "png". A null path,
     * or a file name without a dot, gives "".
     */
    public static String getFileExtension(String filePath) {
        if (filePath == null) {
            return "";
        }
        String fileName = filePath.substring(filePath.lastIndexOf(File.separatorChar) + 1);
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }
}
