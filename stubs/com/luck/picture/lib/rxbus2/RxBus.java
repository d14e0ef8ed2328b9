// Stand-in for PictureSelector 2.2's com.luck.picture.lib.rxbus2.RxBus (the app's modified picker
// copy is not served). The app only posts (the picker's preview-closing event); nothing subscribes.
package com.luck.picture.lib.rxbus2;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }
}
