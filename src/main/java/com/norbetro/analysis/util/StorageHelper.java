/*
 * Reads and writes UTF-8 text files under a norbetro folder in the app's private files directory,
 * taking the context from AppHelper.
 */
package com.norbetro.analysis.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class StorageHelper {
    //应用自己的目录，以分隔符结尾
    public static String getStoragePrefix() {
        return new File(AppHelper.getContext().getFilesDir(), "norbetro").getPath() + File.separator;
    }

    //没有文件时返回null
    public static String read(String path) {
        try {
            // Any IOException, not only a missing file, returns null, so a null result does not
            // say which case happened.
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(String content, String folder, String name) throws IOException {
        File dir = new File(folder);
        // The result of mkdirs is ignored; if the folder cannot be made, Files.write throws
        // IOException instead.
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
