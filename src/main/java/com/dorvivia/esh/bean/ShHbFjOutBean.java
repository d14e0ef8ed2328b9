/*
 * Describes one report attachment by name, size and address, all Strings with unchecked setters
 * and no logic.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Attachment of a chamber report.
 */
public class ShHbFjOutBean implements Serializable {
    private static final long serialVersionUID = -2572024171614735723L;
    private String FileName;//文件名
    /**
     * Size is text with no unit fixed here; parse it before computing and allow for null.
     */
    private String FileSize;//文件大小
    private String FileUrl;//文件地址

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        this.FileName = fileName;
    }

    public String getFileSize() {
        return FileSize;
    }

    public void setFileSize(String fileSize) {
        this.FileSize = fileSize;
    }

    public String getFileUrl() {
        return FileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.FileUrl = fileUrl;
    }
}
