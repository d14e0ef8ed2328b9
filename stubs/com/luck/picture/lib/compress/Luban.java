// Stand-in for PictureSelector 2.2's internal com.luck.picture.lib.compress.Luban (the app's modified
// picker copy is not served): downscales images and writes them as JPEG into the app's cache.
package com.luck.picture.lib.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Each image larger than ignoreBy KB is decoded, turned upright by its EXIF orientation, scaled so
 * its longer side is at most 1280 px and saved as JPEG (quality 70) in the target dir (the cache's
 * "luban_disk_cache" when empty); smaller images, GIFs and non-images keep their own path as
 * compressPath. The listener is called on the main thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 70;

    private final Context context;
    private List<LocalMedia> medias = new ArrayList<>();
    private int ignoreByKb = 100;
    private String targetDir;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban loadLocalMedia(List<LocalMedia> list) {
        medias = list;
        return this;
    }

    public Luban ignoreBy(int kb) {
        ignoreByKb = kb;
        return this;
    }

    public Luban setTargetDir(String dir) {
        targetDir = dir;
        return this;
    }

    public Luban setCompressListener(OnCompressListener l) {
        listener = l;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        final List<LocalMedia> input = new ArrayList<>(medias);
        Runnable start = new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onStart();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Throwable error = null;
                        try {
                            for (LocalMedia m : input) compress(context, m, ignoreByKb, targetDir);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final Throwable err = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                if (err != null) listener.onError(err);
                                else listener.onSuccess(new ArrayList<>(input));
                            }
                        });
                    }
                }, "Luban-stand-in").start();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) start.run();
        else main.post(start);
    }

    /** Compresses one media in place (compressPath, compressed); used by the picker's result too. */
    public static void compress(Context context, LocalMedia media, int ignoreByKb, String targetDir) throws IOException {
        String path = media.getPath();
        if (path == null) throw new FileNotFoundException("no path");
        File src = new File(path);
        if (!src.isFile()) throw new FileNotFoundException(path);
        String type = media.getPictureType() != null ? media.getPictureType() : PictureMimeType.createImageType(path);
        if (PictureMimeType.pictureToVideo(type) != 1 || type.endsWith("gif") || src.length() <= ignoreByKb * 1024L) {
            media.setCompressPath(path);
            media.setCompressed(true);
            return;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) throw new IOException("not an image: " + path);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bmp = BitmapFactory.decodeFile(path, opts);
        if (bmp == null) throw new IOException("cannot decode: " + path);

        Matrix matrix = new Matrix();
        int degrees = rotation(path);
        if (degrees != 0) matrix.postRotate(degrees);
        int longer = Math.max(bmp.getWidth(), bmp.getHeight());
        if (longer > MAX_SIDE) {
            float s = MAX_SIDE / (float) longer;
            matrix.postScale(s, s);
        }
        if (!matrix.isIdentity()) {
            Bitmap out = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
            if (out != bmp) bmp.recycle();
            bmp = out;
        }

        File dir = !TextUtils.isEmpty(targetDir) ? new File(targetDir) : new File(context.getCacheDir(), "luban_disk_cache");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File dest = new File(dir, "LUBAN_" + System.nanoTime() + ".jpg");
        OutputStream os = new FileOutputStream(dest);
        try {
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, QUALITY, os)) throw new IOException("cannot encode " + path);
        } finally {
            os.close();
            bmp.recycle();
        }
        media.setCompressPath(dest.getAbsolutePath());
        media.setCompressed(true);
    }

    private static int rotation(String path) {
        // Read from a plain stream: the path constructor goes through MediaStore on newer Androids.
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            switch (new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
