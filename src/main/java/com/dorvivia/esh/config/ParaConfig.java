package com.dorvivia.esh.config;

/**
 * Screen metrics, read once at start.
 */
public class ParaConfig {
    /**
     * Zero until set at start, so sizes worked out before then come out as zero.
     */
    public static int mScreenWidth;
    public static int mScreenHigth;
}
