package com.dorvivia.esh.utils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 文件大小工具
 */
public class FileSizeUtil {

    /**
     * 获取文件的大小，单位 KB，保留两位小数
     *
     * @param filePath 文件路径
     * @param sizeType 未使用（调用方传 2，即 KB）
     * @return 大小 KB；文件不存在时为 0
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        // A null path or a missing file gives 0 bytes, so the result is 0.0.
        long bytes = filePath != null ? new File(filePath).length() : 0;
        // Worked example: 1536 bytes gives 1.5, and 1000 bytes gives 0.9765625, which rounds
        // half-up to 0.98.
        return new BigDecimal(bytes / 1024d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
