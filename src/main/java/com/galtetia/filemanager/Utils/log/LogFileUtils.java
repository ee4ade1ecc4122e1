/*
 * Reopens log.txt in append mode on every call and writes the line with a newline. An IO failure
 * goes only to logcat under LogVariateUtils's tag.
 */
package com.galtetia.filemanager.Utils.log;

import com.galtetia.filemanager.base.IBaseApp;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Appends log lines to log.txt in the app's own files folder.
 */
public class LogFileUtils {

    public static final String FILE_NAME = "log.txt";

    /**
     * Synchronized so lines written from different threads don't interleave in the file.
     */
    public static synchronized void writeLogFile(String content) {
        try (FileWriter writer = new FileWriter(new File(IBaseApp.getApplication().getFilesDir(), FILE_NAME), true)) {
            writer.write(content + "\n");
        } catch (IOException e) {
            android.util.Log.e(LogVariateUtils.getInstance().getTag(), "log file: " + e.getMessage());
        }
    }
}
