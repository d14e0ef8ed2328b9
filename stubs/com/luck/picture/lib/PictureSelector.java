// Stand-in for PictureSelector 2.2's com.luck.picture.lib.PictureSelector (the app's modified picker
// copy is not served): opens the system picker for a result and reads the images it returned.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    /** The last opened picker's settings (the real library also keeps one config). */
    static PictureSelectionModel lastModel;
    private static Context appContext;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /** PictureMimeType.ofImage() or ofAll(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    public PictureSelector themeStyle(int themeStyleId) {
        return this;
    }

    /** Shows the images full screen in TestActivity, starting at {@code position}. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        activity.startActivity(new Intent(activity, TestActivity.class)
                .putExtra("data", new ArrayList<>(medias))
                .putExtra("position", position));
    }

    /**
     * In PictureSelector itself this opens the library's own video player screen; this stub hands
     * the file to whatever app handles ACTION_VIEW for the type and does nothing when none can.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    void startForResult(Intent intent, int requestCode) {
        try {
            if (fragment != null) fragment.startActivityForResult(intent, requestCode);
            else activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            com.luck.picture.lib.tools.ToastManage.s(activity, "没有可用的相册应用");
        }
    }

    private void view(String path, String type) {
        if (path == null) return;
        Uri uri;
        if (path.contains("://")) {
            uri = Uri.parse(path);
        } else {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
            } catch (IllegalArgumentException e) {
                uri = Uri.fromFile(new File(path));
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            // nothing can play it here
        }
    }

    /**
     * The media the picker returned (its ClipData items, else its data Uri), at most the
     * requested number, as an ArrayList. A content Uri is copied into the app's cache so that
     * getPath() is a file; when the picker was opened with compress(true), images are compressed
     * like Luban does (minimumCompressSize as the threshold) and compressPath is set.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // In PictureSelector itself the picker screen returns the chosen list ready-made as an
        // extra of the result intent; this stub instead rebuilds it from the Uris the system
        // picker returned.
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (data == null) return result;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        PictureSelectionModel model = lastModel;
        int max = model != null ? model.maxCount() : Integer.MAX_VALUE;
        for (Uri uri : uris) {
            if (result.size() >= max) break;
            LocalMedia m = toMedia(uri);
            if (m == null) continue;
            if (model != null && model.compress && appContext != null) {
                try {
                    Luban.compress(appContext, m, model.minimumCompressSize, "");
                } catch (Exception e) {
                    m.setCompressPath(m.getPath());
                }
            }
            result.add(m);
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) {
        String path;
        String type = null;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else if (appContext != null) {
            type = appContext.getContentResolver().getType(uri);
            path = copyToCache(uri);
            if (path == null) return null;
        } else {
            return null;
        }
        if (type == null) type = PictureMimeType.createImageType(path);
        LocalMedia m = new LocalMedia();
        m.setPath(path);
        m.setPictureType(type);
        return m;
    }

    private static String copyToCache(Uri uri) {
        String name = null;
        Cursor c = null;
        try {
            c = appContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (c != null && c.moveToFirst()) name = c.getString(0);
        } catch (Exception ignored) {
            // no name: one is made below
        } finally {
            if (c != null) c.close();
        }
        if (name == null) name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "picked";
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        dir.mkdirs();
        File dest = new File(dir, System.nanoTime() + "_" + name.replaceAll("[^\\w.-]", "_"));
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        } catch (Exception e) {
            return null;
        }
        return dest.getAbsolutePath();
    }
}
