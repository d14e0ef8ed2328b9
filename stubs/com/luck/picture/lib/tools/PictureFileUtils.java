// Stand-in for PictureSelector 2.2's com.luck.picture.lib.tools.PictureFileUtils (the app's modified
// picker copy is not served): the file a camera capture is written to.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureFileUtils {
    /**
     * A new file under the app's files dir ("Pictures"; the manifest's FileProvider shares it).
     * {@code outputCameraPath} names the file when not empty; {@code format} is the suffix when not
     * empty (".jpg" for images, ".mp4" for videos, ".amr" for audio otherwise).
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        File dir = new File(context.getFilesDir(), "Pictures");
        dir.mkdirs();
        String suffix = !TextUtils.isEmpty(format) ? format
                : type == PictureConfig.TYPE_VIDEO ? ".mp4"
                : type == PictureConfig.TYPE_AUDIO ? ".amr" : ".jpg";
        String name = !TextUtils.isEmpty(outputCameraPath) ? outputCameraPath
                : (type == PictureConfig.TYPE_VIDEO ? "VID_" : type == PictureConfig.TYPE_AUDIO ? "AUD_" : "IMG_")
                + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + suffix;
        return new File(dir, name);
    }
}
