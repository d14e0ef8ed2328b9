// Stand-in for PictureSelector 2.2's com.luck.picture.lib.config.PictureConfig (the app's modified
// picker copy is not served): the constants the app uses.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int TYPE_IMAGE = 1;

    public static final int CHOOSE_REQUEST = 188;
    public static final int REQUEST_CAMERA = 909;
    public static final int CLOSE_PREVIEW_FLAG = 2770;

    private PictureConfig() {
    }
}
