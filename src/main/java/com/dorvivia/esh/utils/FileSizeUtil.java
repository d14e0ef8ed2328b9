package com.dorvivia.esh.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件大小工具
 */
public class FileSizeUtil {
    public static final int SIZETYPE_B = 1;//获取文件大小单位为B
    public static final int SIZETYPE_KB = 2;//获取文件大小单位为KB
    public static final int SIZETYPE_MB = 3;//获取文件大小单位为MB
    public static final int SIZETYPE_GB = 4;//获取文件大小单位为GB

    /**
     * 获取文件或文件夹的大小，保留两位小数
     *
     * @param filePath 文件路径
     * @param sizeType 1 B，2 KB，3 MB，4 GB
     * @return 大小；文件不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long blockSize = 0;
        if (filePath != null) {
            File file = new File(filePath);
            blockSize = file.isDirectory() ? getFilesSize(file) : file.length();
        }
        return formatFileSize(blockSize, sizeType);
    }

    private static long getFilesSize(File dir) {
        long size = 0;
        File[] list = dir.listFiles();
        if (list != null) {
            for (File f : list) {
                size += f.isDirectory() ? getFilesSize(f) : f.length();
            }
        }
        return size;
    }

    private static double formatFileSize(long fileS, int sizeType) {
        double size;
        switch (sizeType) {
            case SIZETYPE_KB:
                size = fileS / 1024d;
                break;
            case SIZETYPE_MB:
                size = fileS / 1048576d;
                break;
            case SIZETYPE_GB:
                size = fileS / 1073741824d;
                break;
            default:
                size = fileS;
                break;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
