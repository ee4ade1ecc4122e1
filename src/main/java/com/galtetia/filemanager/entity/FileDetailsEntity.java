/*
 * A plain bean with a getter and setter for each field. FilesUtils fills one per listed item, and
 * the tests round-trip it through Gson, which maps the field names.
 */
package com.galtetia.filemanager.entity;

/**
 * One row of the file list, as FilesUtils.getFileManagerToList fills it.
 */
public class FileDetailsEntity {
    private String fileName;
    private String path;
    /**
     * Formatted as a four-digit year and slash-separated date, then hours, minutes and seconds
     * with colons.
     */
    private String fileDate;
    /**
     * One of the FilesUtils.TYPE_* constants, picked from the extension; a directory gets
     * TYPE_FOLDER.
     */
    private int fileType;
    /**
     * The size for display, for example 5 bytes as "5B" and 1536 bytes as "1.50KB"; folders leave
     * it null.
     */
    private String fileSize;
    /**
     * The raw byte count behind fileSize, for example 1536 for "1.50KB".
     */
    private long fileIntSize;
    private boolean encryption;
    /**
     * The tick state of the row while selection mode is on.
     */
    private boolean select;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFileDate() {
        return fileDate;
    }

    public void setFileDate(String fileDate) {
        this.fileDate = fileDate;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public long getFileIntSize() {
        return fileIntSize;
    }

    public void setFileIntSize(long fileIntSize) {
        this.fileIntSize = fileIntSize;
    }

    public boolean isEncryption() {
        return encryption;
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
