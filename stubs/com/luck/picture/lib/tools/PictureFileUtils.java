// Stand-in for PictureSelector 2.2's com.luck.picture.lib.tools.PictureFileUtils (the app's modified
// picker copy is not served): the file a camera capture is written to.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PictureFileUtils {
    /**
     * A new .jpg file under the app's files dir ("Pictures"; the manifest's FileProvider shares it).
     * The app asks only for images with no name or suffix, so the other arguments are ignored.
     */
    public static File createCameraFile(Context context, int type, String outputCameraPath, String format) {
        File dir = new File(context.getFilesDir(), "Pictures");
        dir.mkdirs();
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name);
    }
}
