/*
 * Copies one file with a fixed-size buffer and reports to the caller's Handler when the copy ends.
 * The report is a Message whose what is 111 from copyFileImages or 110 from copyFileVideos, with
 * arg1 set to the caller's index. This lets one Handler tell which method and which item finished.
 * The two methods differ only in that code.
 */
package com.galtetia.filemanager.Utils;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileCopyUtil {
    // 复制单个文件，完成后通过 mHandler 发送消息
    public static void copyFileImages(String sourceFile,String targetFile,Handler mHandler,int index) {
        // A missing source is not an error here: nothing is copied and the finally block still
        // sends the message.
        try {
            File file = new File(sourceFile);
            if (file.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(sourceFile); //读入原文件
                     FileOutputStream fs = new FileOutputStream(targetFile)) {
                    // Each read fills at most 1444 bytes; the running total is only printed and is
                    // not sent to the handler.
                    byte[] buffer = new byte[1444];
                    int length;
                    int bytesRead = 0;
                    while ((length = inStream.read(buffer)) != -1) {
                        bytesRead = bytesRead + length;
                        System.out.println("完成" + bytesRead);
                        fs.write(buffer, 0, length);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错" + e);
            e.printStackTrace();

        } finally {
            // The finally block runs after a finished copy, a caught exception or a missing
            // source. The handler therefore gets one message per call and cannot tell success from
            // failure.
            Message message = new Message();
            message.what = 111;
            message.arg1=index;
            mHandler.sendMessage(message);
        }

    }
    /**
     * Same steps as copyFileImages; only the message code differs, 110 instead of 111.
     */
    public static void copyFileVideos(String sourceFile,String targetFile,Handler mHandler,int index) {
        try {
            File file = new File(sourceFile);
            if (file.exists()) { //文件存在时
                try (InputStream inStream = new FileInputStream(sourceFile); //读入原文件
                     FileOutputStream fs = new FileOutputStream(targetFile)) {
                    byte[] buffer = new byte[1444];
                    int length;
                    int bytesRead = 0;
                    while ((length = inStream.read(buffer)) != -1) {
                        bytesRead = bytesRead + length;
                        System.out.println("完成" + bytesRead);
                        fs.write(buffer, 0, length);
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错" + e);
            e.printStackTrace();
        } finally {
            Message message = new Message();
            message.what = 110;
            message.arg1=index;
            mHandler.sendMessage(message);
        }

    }
}
