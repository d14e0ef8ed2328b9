// Stand-in for PictureSelector 2.2's com.luck.picture.lib.entity.EventEntity (the app's modified
// picker copy is not served).
package com.luck.picture.lib.entity;

public class EventEntity {
    /**
     * The argument is dropped here; the library's EventEntity keeps it in what.
     */
    public EventEntity(int what) {
    }
}
