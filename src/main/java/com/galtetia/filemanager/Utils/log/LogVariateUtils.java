/*
 * Holds one lazily made instance. Its switches are fixed at true and its tag at FileManager, since
 * the class offers no setters.
 */
package com.galtetia.filemanager.Utils.log;

/**
 * LogUtils's switches: logcat output, file output and the logcat tag.
 */
public class LogVariateUtils {

    private static LogVariateUtils instance;

    private boolean isShowLog = true;
    private boolean isWriteLog = true;
    private String tag = "FileManager";

    /**
     * Synchronized so two threads racing on the first call cannot each make an instance.
     */
    public static synchronized LogVariateUtils getInstance() {
        if (instance == null) {
            instance = new LogVariateUtils();
        }
        return instance;
    }

    public boolean getIsShowLog() {
        return isShowLog;
    }

    public boolean getIsWriteLog() {
        return isWriteLog;
    }

    public String getTag() {
        return tag;
    }
}
