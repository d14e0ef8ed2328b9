/*
 * Holds one downloadable file's name, size, address and upload time as plain strings, with a
 * getter and setter for each and no checks, so a null or empty value passes through unchanged.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * A downloadable chamber document.
 */
public class ZiNiaoOutBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized copies readable after the class is rebuilt, as
     * long as the fields stay compatible.
     */
    private static final long serialVersionUID = 5207602715383977941L;
    private String FileName;//文件名
    private String FileSize;//文件大小
    private String FileUrl;//文件地址
    private String AddTime;//上传时间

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

    public String getAddTime() {
        return AddTime;
    }

    public void setAddTime(String addTime) {
        this.AddTime = addTime;
    }
}
