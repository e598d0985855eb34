package com.jalvabex.ca.picture_selector;

import java.util.List;

/**
 * Photos picked with PhotoPickerHelper, as the helper's type (File, String path or Uri).
 */
public interface OnPhotosPickedListener<T> {

    void onPhotosPicked(List<? extends T> photos);

    default void onPhotosPickedCancel() {
    }
}
