package com.galtetia.filemanager.Utils.log;

import android.util.Log;

/**
 * <p>Log日志类<p>
 */
public class LogUtils {

    /**
     * 信息输出
     * @param tag 匹配字串
     * @param info 信息输出
     */
    public static void i(String tag,String info){
        // Formatting happens even when logging is off; the tag argument goes into the message
        // while the real logcat tag comes from LogVariateUtils.
        String message=LogUtils.formatString(tag,info);
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.i(LogVariateUtils.getInstance().getTag(),message);
        }
    }

    /**
     * 信息输出
     * @param tag 匹配字串
     * @param info 信息输出
     */
    public static void w(String tag,String info){
        String message=LogUtils.formatString(tag,info);
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.w(LogVariateUtils.getInstance().getTag(),message);
        }
    }

    /**
     * 信息输出
     * @param tag 匹配字串
     * @param info 信息输出
     */
    public static void e(String tag,String info){
        String message=LogUtils.formatString(tag,info);
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.e(LogVariateUtils.getInstance().getTag(),message);
        }
    }

    /**
     * 格式化字串
     * @param tag 匹配字串
     * @param msg 信息
     * @return
     */
    public static String formatString(String tag, String msg){
        // A null tag gives the bare message and a null message becomes empty, e.g. ("Zip", null)
        // gives "[Zip]: ".
        String message;
        if(null == tag){
            message = msg == null?"":msg;
        }else{
            message =  String.format("[%s]: %s",tag, msg == null?"":msg);
        }
        return message;
    }

    /**
     * 信息输出
     * @param tag 匹配字串
     * @param msg 信息描述
     */
    public static void info(String tag,String msg){
        String message=LogUtils.formatString(tag,msg);
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.i(LogVariateUtils.getInstance().getTag(),message);
        }
        // Unlike i, w and e, this variant also appends to the log file when file logging is on,
        // independent of the console switch.
        if(LogVariateUtils.getInstance().getIsWriteLog()){
            LogFileUtils.writeLogFile(message);
        }
    }

    /**
     * 信息输出
     * @param tag 匹配字串
     * @param msg 信息描述
     */
    public static void warm(String tag,String msg){
        String message=LogUtils.formatString(tag,msg);
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.w(LogVariateUtils.getInstance().getTag(),message);
        }
        // File writing is checked separately, so a message can reach the file while console output
        // is disabled.
        if(LogVariateUtils.getInstance().getIsWriteLog()){
            LogFileUtils.writeLogFile(message);
        }
    }

    /**
     * 信息输出
     * @param tag 匹配字串
     * @param msg 信息描述
     */
    public static void err(String tag,String msg){
        String message=LogUtils.formatString(tag,msg);
        if(LogVariateUtils.getInstance().getIsShowLog()){
            Log.e(LogVariateUtils.getInstance().getTag(),message);
        }
        if(LogVariateUtils.getInstance().getIsWriteLog()){
            LogFileUtils.writeLogFile(message);
        }
    }

}
