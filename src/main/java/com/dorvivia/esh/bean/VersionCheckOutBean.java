/*
 * Maps the version-check reply as a result code, a message and a Data object wrapping a list of
 * VersionItem entries. No setters exist, so values arrive only through reflective filling. A
 * caller must check Data and its dataList for null and emptiness before reading
 * getDataList().get(0).
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of the version check, read with Gson from the whole response.
 */
public class VersionCheckOutBean implements Serializable {
    private int nResul;
    private String sMessage;
    private Version Data;

    public int getnResul() {
        return nResul;
    }

    public String getsMessage() {
        return sMessage;
    }

    public Version getData() {
        return Data;
    }

    /**
     * Static, so instances can be created without an enclosing VersionCheckOutBean.
     */
    public static class Version implements Serializable {
        private List<VersionItem> dataList;

        public List<VersionItem> getDataList() {
            return dataList;
        }
    }

    public static class VersionItem implements Serializable {
        private String UpdateContent;//更新内容
        private String UpdateType;//更新类型
        private String UpdateUrl;//下载地址
        /**
         * Held as text, so comparing two values as Strings orders "1.10" before "1.9"; split them
         * into numbers before comparing.
         */
        private String VersionNo;//版本号

        public String getUpdateContent() {
            return UpdateContent;
        }

        public String getUpdateType() {
            return UpdateType;
        }

        public String getUpdateUrl() {
            return UpdateUrl;
        }

        public String getVersionNo() {
            return VersionNo;
        }
    }
}
