// Stand-in for PictureSelector 2.2's com.luck.picture.lib.compress.OnCompressListener (the app's
// modified picker copy is not served).
package com.luck.picture.lib.compress;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface OnCompressListener {
    void onStart();

    /** The same media, compressPath set; the list is an ArrayList. */
    void onSuccess(List<LocalMedia> list);

    void onError(Throwable e);
}
