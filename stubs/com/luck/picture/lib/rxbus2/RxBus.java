// Stand-in for PictureSelector 2.2's com.luck.picture.lib.rxbus2.RxBus (the app's modified picker
// copy is not served). The app only posts (the picker's preview-closing event); nothing subscribes,
// so post does nothing.
package com.luck.picture.lib.rxbus2;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
    }
}
