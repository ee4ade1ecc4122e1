package com.galtetia.filemanager.Utils;

import android.text.TextUtils;

import com.galtetia.filemanager.Utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * Wraps zip4j to compress files or folders, optionally with a password, and to extract archives.
 */
public class ZipUtils {

    /**
     * 压缩文件
     * @param lists
     * @param password
     */
    public static File doZipFilesWithPassword(ArrayList<String> lists, String targetFolder, String password) {
        // Null or empty input yields null rather than an empty archive.
        if (lists==null||lists.size()==0){
            return null;
        }
        ZipParameters zipParameters=new ZipParameters();
        zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);//压缩方式
        zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);//压缩级别
        // A null or empty password leaves the archive unencrypted.
        if (!TextUtils.isEmpty(password)){
            //压缩文件设置密码
            zipParameters.setEncryptFiles(true);
            zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            zipParameters.setPassword(password);
        }
        //压缩文件列表
        ArrayList<File> filesToAdd = new ArrayList<>();
        String zipName="";//压缩文件文件名
        for (int i=0;i<lists.size();i++){
            File file = new File(lists.get(i));
            if (!file.exists()){
                continue;
            }
            // The archive is named after the first entry that exists.
            if (filesToAdd.isEmpty()){
                zipName=file.isDirectory()?file.getName():FilesUtils.getFileName(file.getName());
            }
            filesToAdd.add(file);
        }
        try {
            // targetFolder is joined with no separator, so it must end with one; password-protected
            // archives get a "_密" suffix, e.g. "/sd/" + "a" gives "/sd/a_密.zip".
            String zipFilePath = targetFolder + zipName + (TextUtils.isEmpty(password)?"":"_密") + ".zip";
            ZipFile zipFile = new ZipFile(zipFilePath);
            // addFiles stores a folder as a bare entry, so folders go in with addFolder.
            for (File file : filesToAdd) {
                if (file.isDirectory()) {
                    zipFile.addFolder(file, zipParameters);
                } else {
                    zipFile.addFile(file, zipParameters);
                }
            }
            return zipFile.getFile();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩文件
     * @param folderPath
     * @param password
     */
    public static File doZipFilesWithPassword(String folderPath, String zipFilePath, String password) {
        File srcFolder = new File(folderPath);
        if (!srcFolder.exists()){
            return null;
        }
        ZipParameters zipParameters=new ZipParameters();
        zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);//压缩方式
        zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);//压缩级别
        if (!TextUtils.isEmpty(password)){
            //压缩文件设置密码
            zipParameters.setEncryptFiles(true);
            zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            zipParameters.setPassword(password);
        }
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            zipFile.addFolder(folderPath,zipParameters);
            return zipFile.getFile();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 压缩文件
     * @param file
     * @param password
     */
    public static File doZipSingleFileWithPassword(File file, String zipFilePath, String password) {
        if (!file.exists()){
            return null;
        }
        ZipParameters zipParameters=new ZipParameters();
        zipParameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);//压缩方式
        zipParameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);//压缩级别
        if (!TextUtils.isEmpty(password)){
            //压缩文件设置密码
            zipParameters.setEncryptFiles(true);
            zipParameters.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
            zipParameters.setPassword(password);
        }
        try {
            ZipFile zipFile = new ZipFile(zipFilePath);
            zipFile.addFile(file,zipParameters);
            return zipFile.getFile();
        }catch (ZipException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 解压
     * @param zipFilePath
     * @param password
     */
    public static boolean unZip(String zipFilePath, String password){
        boolean result=true;
        try {
            LogUtils.e("文件解密",zipFilePath+"===");
            ZipFile zipFile = new ZipFile(zipFilePath);
            // A password is applied only when the archive reports encryption and one was given; an
            // encrypted archive without one fails during extraction and returns false.
            if(zipFile.isEncrypted()){
                if(password!=null&&!password.isEmpty()){
                    zipFile.setPassword(password);
                }
            }
            // Output goes to a folder named after the archive, cut at its last dot when that dot is
            // inside the archive's own name; a name with no such dot keeps its whole name, which is
            // taken by the archive itself, so that extraction fails.
            int dot = zipFilePath.lastIndexOf(".");
            String destPath = (dot > zipFilePath.lastIndexOf("/") + 1 ? zipFilePath.substring(0,dot) : zipFilePath) + "/";
            File destDir = new File(destPath);
            List headers = zipFile.getFileHeaders();
            if (headers != null) {
                // All entry names are checked before anything is written, so a single entry
                // resolving outside destDir aborts the whole extraction.
                for (Object header : headers) {
                    String entryName = ((FileHeader) header).getFileName();
                    if (!isInsideFolder(destDir, entryName)) {
                        throw new ZipException("invalid entry name: " + entryName);
                    }
                }
            }
            zipFile.extractAll(destPath);
            result=true;
        } catch (ZipException e) {
            result=false;
            LogUtils.e("文件解密",e.getMessage()+"===");
        }
        return result;
    }

    /**
     * Resolves both paths canonically so "../" segments and symlinks are settled before comparing.
     */
    private static boolean isInsideFolder(File folder, String entryName) {
        if (entryName == null) {
            return false;
        }
        try {
            String base = folder.getCanonicalPath();
            String target = new File(folder, entryName).getCanonicalPath();
            // The separator is appended so a sibling like "/out2" does not pass as inside "/out".
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
