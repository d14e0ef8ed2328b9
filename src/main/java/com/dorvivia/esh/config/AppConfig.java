package com.dorvivia.esh.config;

import com.dorvivia.esh.bean.UnReadOutBean;
import com.dorvivia.esh.bean.UserOutBean;

/**
 * Global state: the logged-in user, unread counts, the version check's results and the server.
 */
public class AppConfig {

    /**
     * The server every request is posted to; a setting that points at this machine.
     */
    public static String SERVER_URL = System.getProperty("esh.server", "http://127.0.0.1:8765/");

    /**
     * Null until a login is restored or made, so readers such as OneFragment check it first.
     */
    public static UserOutBean UserBean;
    /**
     * The latest counts, kept so OneFragment can replay them if they were posted before its view
     * existed.
     */
    public static UnReadOutBean UNREAD_NO;

    public static boolean mVersion;
    public static String mUpdateContent;
    public static String mUpdateType;
    public static String mUpdateUrl;
    public static String mVersionNo;
    public static boolean mIsHide;

    /**
     * Set after the user's data changed elsewhere; MainActivity reloads the user when it sees it.
     */
    public static boolean NeedReset;
}
