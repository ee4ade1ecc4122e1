/*
 * A single shared instance keeps the root folder on external storage and the current folder,
 * presentPath. It lists a folder's entries as FileDetailsEntity records, each typed by its
 * extension. It also creates, copies, renames and deletes files and folders. newFolder resolves
 * its argument against presentPath, so callers move presentPath before calling it. The other
 * operations take full paths. getFileType and getFileName split a name at its last dot, and the
 * listing, renaming and copying code all rely on that split.
 */
package com.galtetia.filemanager.Utils;

import android.content.Context;
import android.os.Environment;

import com.galtetia.filemanager.Utils.log.LogUtils;
import com.galtetia.filemanager.base.IBaseApp;
import com.galtetia.filemanager.entity.FileDetailsEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import net.lingala.zip4j.core.ZipFile;

public class FilesUtils {
    /**
     * 文件夹管理初始化
     */
    private static FilesUtils instance;
   //file路径
    public String baseFilePath;
    //当前位置
    public String presentPath;
    /**
     * Codes stored by getFileManagerToList: folders get TYPE_FOLDER, files are classed by
     * extension, and anything unmatched gets TYPE_OTHER.
     */
    public static final int TYPE_FOLDER = 1; // 文件夹
    public static final int TYPE_PHOTO = 2; //图片
    public static final int TYPE_VIDEO = 3; //视频
    public static final int TYPE_TXT = 4; //文本
    public static final int TYPE_ZIP = 5; //压缩
    public static final int TYPE_MUSIC = 6; //音频
    public static final int TYPE_OTHER = 7; //其他


    /**
     * Four-digit year and 24-hour clock, used for the date shown for each listed entry.
     */
    private static final String mformatType ="yyyy/MM/dd HH:mm:ss";

    /**
     * The root is the external storage root plus "/galtetiaFileM1/". It is computed once, when the
     * first instance is built, and browsing starts there.
     */
    protected FilesUtils() {
        baseFilePath = getSDPath(IBaseApp.getApplication())+"/zizhongFileM1/";
        presentPath = baseFilePath;
    }
    /**
     * Synchronized so two threads making the first call cannot both build an instance.
     */
    public static synchronized FilesUtils getInstance(){
        if(instance==null){
            instance = new FilesUtils();
        }
        return instance;
    }
    /**
     * 判断sd是否存在
     * @return
     */
    public String getSDPath(Context context) {
        // Returns null when storage is not mounted, so callers building paths from the result must
        // allow for null.
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);// 判断sd卡是否存在
        if (sdCardExist) {
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            LogUtils.e("文件夹创建", "sd不存在===");
            return null;
        }

    }

    /**
     * 初始化文件夹
     */
    public void initFiles(){
        try {
            File destDir = new File(baseFilePath);
            LogUtils.e("文件夹创建", destDir.getAbsolutePath()+"===");
            // An existing folder is left untouched; mkdirs also creates any missing parent
            // folders.
            if (!destDir.exists()) {
                destDir.mkdirs();
                LogUtils.e("文件夹创建", destDir.getAbsolutePath()+"===成功");
            }
        }catch (Exception e){
            LogUtils.e("文件夹创建", "失败==="+e.getMessage());
        }
    }


    /**
     * 获取清单
     * @param filePath
     * @return
     */
    public ArrayList<FileDetailsEntity> getFileManagerToList(String filePath) {
        // The list comes back empty, not null, when the path is not a folder or cannot be read.
        ArrayList<FileDetailsEntity> fileManagers = new ArrayList<FileDetailsEntity>();

        File[] files = null;
        try {
            LogUtils.e("文件清单:", filePath + "===");
            File file = new File(filePath);
            files = file.listFiles();
            // listFiles returns null for a path that is not a directory or on an I/O error, which
            // leaves the list empty.
            if (files != null) {
                int listLength = files.length;
                for (int i = 0; i < listLength; i++) {
                    // An entry that throws, for example when zip4j cannot open an archive or a
                    // file cannot be opened for its size, is skipped silently and the rest are
                    // still listed.
                    try {
                        FileDetailsEntity fileManager = new FileDetailsEntity();
                        fileManager.setFileName(files[i].getName());
                        fileManager.setPath(files[i].getAbsolutePath());
                        fileManager.setFileDate(getFileLastModifiedTime(files[i]));
                        LogUtils.e("文件清单:", files[i].getAbsolutePath() + "===" + i);
                        // Folders get a type and a date only; the two size fields are set for
                        // files alone.
                        if (files[i].isDirectory()) {
                            fileManager.setFileType(TYPE_FOLDER);
                        } else {
                            String fileType = getFileType(files[i].getName());
                            // Extensions match case-insensitively, so "photo.JPG" becomes
                            // TYPE_PHOTO; only the literal extensions listed are recognised.
                            if ("jpg".equalsIgnoreCase(fileType) || "png".equalsIgnoreCase(fileType)) {
                                fileManager.setFileType(TYPE_PHOTO);
                            } else if ("zip".equalsIgnoreCase(fileType) || "rar".equalsIgnoreCase(fileType)) {
                                fileManager.setFileType(TYPE_ZIP);
                                // The encryption flag is read through zip4j and set only when a zip
                                // archive reports encryption; a rar is not read by it.
                                ZipFile zipfiles = new ZipFile(files[i].getAbsolutePath());
                                boolean isEncrypted ="zip".equalsIgnoreCase(fileType)&&zipfiles.isEncrypted();
                                if (isEncrypted) {
                                    fileManager.setEncryption(true);
                                }
                            } else if ("mp4".equalsIgnoreCase(fileType) || "3gp".equalsIgnoreCase(fileType)) {
                                fileManager.setFileType(TYPE_VIDEO);
                            } else if ("mp3".equalsIgnoreCase(fileType) || "mpeg".equalsIgnoreCase(fileType)) {
                                fileManager.setFileType(TYPE_MUSIC);
                            } else if ("txt".equalsIgnoreCase(fileType) || "pdf".equalsIgnoreCase(fileType) ||
                                    "word".equalsIgnoreCase(fileType) || "excel".equalsIgnoreCase(fileType)) {
                                fileManager.setFileType(TYPE_TXT);
                            } else {
                                fileManager.setFileType(TYPE_OTHER);
                            }
                            // Both size helpers open the file, so an unreadable file throws here
                            // and is dropped by the per-entry catch.
                            fileManager.setFileSize(getFileSize(files[i]));
                            fileManager.setFileIntSize(getFileIntSize(files[i]));
                        }
                        fileManagers.add(fileManager);
                    }catch (Exception e){

                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("文件清单获取：", e.getMessage()+"==="+e.getLocalizedMessage());
        }
        return fileManagers;
    }

    /**
     * 新建文件夹
     * @param path
     */
    public boolean  newFolder(String path){
        boolean created=false;
        try {

            // The name is appended straight to presentPath, which must therefore end with "/".
            // baseFilePath does. For example, presentPath "/root/zizhongFileM1/" plus "docs" gives
            // "/root/zizhongFileM1/docs".
            File destDir = new File(presentPath+path);
            LogUtils.e("文件夹新建：", destDir.getAbsolutePath()+"===");
            // Returns false when the folder already exists or mkdirs fails.
            if (!destDir.exists()) {
                created = destDir.mkdirs();
            }
        }catch (Exception e){
            LogUtils.e("文件夹新建：", e.getMessage()+"==="+e.getLocalizedMessage());

        }
        return created;

    }


    /**
     * 时间处理
     * @param f
     * @return
     */
    public static String getFileLastModifiedTime(File f) {
        // A file that does not exist has lastModified 0, which formats as the epoch. A new
        // SimpleDateFormat per call avoids sharing that non-thread-safe class.
        Calendar cal = Calendar.getInstance();
        long time = f.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(mformatType);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }



    /**
     * 文件复制
     *
     * @param fromFile        被复制的文件要带全路径
     * @param toFileNewFolder 复制至新的新的文件夹后面要拼接"/"
     * @param rewrite         强制覆盖
     */
    public  boolean copyfile(String fromFile, String toFileNewFolder, Boolean rewrite) {
        File fromFiles = new File(fromFile);
        // The substring keeps the leading "/" of the source's last segment. So "/a/b/c.txt" copied
        // into "/x/y" gives "/x/y/c.txt". A source path with no "/" makes substring(-1) throw.
        File toFiles = new File(toFileNewFolder + fromFile.substring(fromFile.lastIndexOf("/")));
        // The copy is refused with false when the source is missing, is a folder or cannot be
        // read.
        if (!fromFiles.exists()) {
            return false;
        }
        if (!fromFiles.isFile()) {
            return false;
        }
        if (!fromFiles.canRead()) {
            return false;
        }
        // Without rewrite an existing target is left as it is and nothing is copied.
        if (!toFiles.exists()) {
            toFiles.getParentFile().mkdirs();
        }else if(rewrite){
            // rewrite is unboxed here, so it must not be null when the target already exists.
            toFiles.delete();
        }else{
            return false;
        }
        try (FileInputStream fosfrom = new FileInputStream(fromFiles);
             FileOutputStream fosto = new FileOutputStream(toFiles)) {
            byte bt[] = new byte[1024];
            int c;
            // read returns -1 at end of stream, which ends the loop.
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            return true;
        } catch (Exception e) {
            return false;
        }

    }
    //删除文件夹和文件夹里面的文件
    public int delFile(ArrayList<String> paths) {
        // Missing paths are skipped; files and empty folders are deleted directly, and non-empty
        // folders go through deleteDir. The result is always 0. An exception stops the loop, so
        // later paths in the list are not processed.
        try {
            for (int i = 0; i < paths.size(); i++) {

                String path = paths.get(i);

                File dirFile = new File(path);
                if (dirFile.exists()) {
                    LogUtils.e("文件管理", "文件存在");
                    if (dirFile.isDirectory() && dirFile.listFiles().length != 0) {
                        deleteDir(dirFile);
                    } else {
                        dirFile.delete();
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("文件管理", "文件删除失败："+e.getMessage());
        }

        return 0;
    }

    /**
     * File.delete cannot remove a non-empty directory, so children are removed first. Non-empty
     * subfolders recurse, and everything else is deleted directly.
     */
    private  void deleteDir(File file) {
        File fileArray[] = file.listFiles();//得到file的子文件或子目录的列表
        if (file.isFile()||fileArray.length==0) {
            file.delete();
        }else  {
            for (File fileNeedDel : fileArray) {
                if (fileNeedDel.isDirectory() && fileNeedDel.listFiles().length != 0) {
                    deleteDir(fileNeedDel);
                } else {
                    fileNeedDel.delete();
                }
            }
        }
        // Runs last, once the folder's children are gone; for a plain file or empty folder it
        // repeats the earlier delete harmlessly.
        file.delete();
    }

    /**
     * 重命名
     * @param oldPath
     * @param newPath
     * @return
     */
    public boolean updateFileName(String oldPath,String newPath){
        // newPath is a bare name, joined to the folder of oldPath. For a file the old extension is
        // re-appended: "/a/b/c.txt" with "d" becomes "/a/b/d.txt", and folder "/a/b/c" with "d"
        // becomes "/a/b/d".
        try {
            File file = new File(oldPath);
            if (file.exists()) {
                //获取后缀名
                String fullName = file.getName();

                //原文件所在目录
                StringBuilder builder = new StringBuilder(file.getAbsolutePath().
                        substring(0, file.getAbsolutePath().lastIndexOf("/") + 1));
                //目标文件路径
                if(file.isDirectory()){
                    builder.append(newPath);
                }else{
                    String fileType = getFileType(fullName);
                    builder.append(newPath).append(fileType.isEmpty() ? "" : "." + fileType);
                }

                // renameTo reports failure by returning false rather than throwing.
                return file.renameTo(new File(builder.toString()));
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }


    /**
     * String
     * 小数点后两位
     *
     * @param file
     * @return
     * @throws IOException
     */
    public String getFileSize(File file) throws IOException {
         // Opening a stream makes an unreadable file throw FileNotFoundException instead of
         // reporting a size.
         if(file.exists()){
             DecimalFormat df = new DecimalFormat("#.00");

             FileInputStream fis = null;
             //new对象
             fis = new FileInputStream(file);
             //保存大小
             long num = file.length();
            /*
             B( byte ， 字节)，一字节(Byte)=8比特(bit)。
             KB，即Kilobyte,千字节。
             MB，即Megabyte,兆字节，百万字节，1MB = (1024*1024 Byte)或(1024KB)
             GB，即GigaByte,十亿字节，吉字节，(1024MB)。
             TB，即TeraByte,万亿字节,太字节，(1024GB)。
             */
             //关闭流
             fis.close();
             // Binary thresholds with two decimals: 500 bytes gives "500B", and 1536 bytes gives
             // 1536/1024.0 = 1.5, shown as "1.50KB".
             return num < 1024 ? num + "B" : num < 1048576 ? (df.format(num / 1024.0) + "KB")
                     : num < 1073741824 ? df.format(num / 1048576.0) + "MB" : df.format(num / 1073741824.0) + "GB";
         }else{
             // A missing file reports "0KB" rather than throwing.
             return "0KB";
         }

    }

    /**
     * long
     * 文件字节数
     *
     * @param file
     * @return
     * @throws IOException
     */
    public long getFileIntSize(File file) throws IOException {
        // Same open-and-close check as getFileSize, returning the raw byte count and 0 for a
        // missing file.
        if (file.exists()) {
            FileInputStream fis = null;
            //new对象
            fis = new FileInputStream(file);
            //保存大小
            long num = file.length();
            //关闭流
            fis.close();
            return num;
        } else {
            return 0;
        }

    }
   /* 获取文件类型后缀类型
   返回 txt
    */
    public String getFileType(String fileName) {
        String type = "";
        // Names of three characters or fewer give "" even with a dot, so "a.b" has no extension
        // while "a.txt" gives "txt". index > 0 means a name starting with its only dot, such as
        // ".config", also gives "". A null name throws.
        if (fileName != "" && fileName.length() > 3) {
            int index = fileName.lastIndexOf(".");
            if (index > 0) {
                type = fileName.substring(index + 1);
            }
        }
        return type;
    }


    /**
     * Returns the name without its extension under the same rules as getFileType. A name with no
     * extension under those rules returns the whole name.
     */
    public static String getFileName(String fileName) {
        String type = fileName;
        if (fileName != "" && fileName.length() > 3) {
            int index = fileName.lastIndexOf(".");
            if (index > 0) {
                type = fileName.substring(0, index);
            }
        }
        return type;
    }

    /**
     * 文件夹复制
     * @param fromFile
     * @param toFile
     * @return
     */
    public int copyFiles(String fromFile, String toFile) {
        // Returns -1 only when the source is missing and 0 otherwise, whatever the individual
        // copies return.
        LogUtils.e("文件粘贴:",fromFile+"==="+toFile);
        //要复制的文件目录
        File[] currentFiles;
        //如同判断SD卡是否存在或者文件是否存在,如果不存在则 return出去
        File dirFile = new File(fromFile);
        if (!dirFile.exists()) {
            return -1;
        }
        //单个文件直接复制
        if (dirFile.isFile()) {
            // For a single file, toFile is taken as a name without extension, and the source
            // extension, if it has one, is appended.
            String fileType = getFileType(dirFile.getName());
            // Example: "/a/p.jpg" copied to "/x/q" gives "/x/q.jpg".
            CopySdcardFile(fromFile,toFile+(fileType.isEmpty() ? "" : "."+fileType));
            return 0;
        }
        // Children are joined to the target folder, so it has to end with "/".
        if (!toFile.endsWith("/")) {
            toFile += "/";
        }
        //获取当前目录下的全部文件 填充数组
        currentFiles = dirFile.listFiles();

        //目标目录
        File targetDir = new File(toFile);
        //创建目录
        if (!targetDir.exists()) {
            // Creating the target folder here lets CopySdcardFile open files inside it, since
            // FileOutputStream does not create parent folders.
            targetDir.mkdirs();
        }
        //遍历要复制该目录下的全部文件
        for (int i = 0; i < currentFiles.length; i++) {
            if (currentFiles[i].isDirectory())//如果当前项为子目录 进行递归
            {
                // The recursion targets a folder, so it never reaches the single-file branch.
                // Files inside a folder are copied under their full original names, extension
                // included.
                copyFiles(currentFiles[i].getPath() + "/", toFile + currentFiles[i].getName() + "/");

            } else//如果当前项为文件则进行文件拷贝
            {
                CopySdcardFile(currentFiles[i].getPath(), toFile + currentFiles[i].getName());
            }
        }
        return 0;
    }

    /*
    *
     * 复制单个文件
     */
    public int CopySdcardFile(String fromFile, String toFile) {

        // The input and output streams are closed whether the copy ends or fails.
        try (InputStream fosfrom = new FileInputStream(fromFile);
             OutputStream fosto = new FileOutputStream(toFile)) {
            // An existing target is truncated and overwritten. Any failure, including a missing
            // parent folder, returns -1.
            byte bt[] = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }
            return 0;

        } catch (Exception ex) {
            return -1;
        }
    }


}
