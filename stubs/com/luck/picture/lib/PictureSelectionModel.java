// Stand-in for PictureSelector 2.2's com.luck.picture.lib.PictureSelectionModel (the app's modified
// picker copy is not served): the picker builder. forResult opens the system picker
// (ACTION_GET_CONTENT); the other settings are kept, those for the result are used by
// PictureSelector.obtainMultipleResult.
package com.luck.picture.lib;

import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final int mimeType;
    private int themeId;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean previewImage;
    private boolean previewVideo;
    private boolean previewAudio;
    private boolean camera;
    private boolean crop;
    boolean compress;
    private boolean gif;
    private boolean clickSound;
    private List<LocalMedia> selected = new ArrayList<>();
    private boolean previewEggs;
    int minimumCompressSize = 100;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel theme(int styleId) {
        themeId = styleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        minSelectNum = n;
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean b) {
        previewImage = b;
        return this;
    }

    public PictureSelectionModel previewVideo(boolean b) {
        previewVideo = b;
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean b) {
        previewAudio = b;
        return this;
    }

    public PictureSelectionModel isCamera(boolean b) {
        camera = b;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean b) {
        crop = b;
        return this;
    }

    public PictureSelectionModel compress(boolean b) {
        compress = b;
        return this;
    }

    public PictureSelectionModel isGif(boolean b) {
        gif = b;
        return this;
    }

    public PictureSelectionModel openClickSound(boolean b) {
        clickSound = b;
        return this;
    }

    /** The already chosen media (the system picker can't preselect them). */
    public PictureSelectionModel selectionMedia(List<LocalMedia> list) {
        selected = list != null ? new ArrayList<>(list) : new ArrayList<LocalMedia>();
        return this;
    }

    public PictureSelectionModel previewEggs(boolean b) {
        previewEggs = b;
        return this;
    }

    /** In KB: smaller images are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        minimumCompressSize = kb;
        return this;
    }

    /** Opens the system picker: images, or images and videos for ofAll(); several when MULTIPLE. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        PictureSelector.lastModel = this;
        selector.startForResult(intent, requestCode);
    }

    int maxCount() {
        return selectionMode == PictureConfig.SINGLE ? 1 : Math.max(1, maxSelectNum);
    }
}
