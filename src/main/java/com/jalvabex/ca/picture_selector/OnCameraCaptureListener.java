package com.jalvabex.ca.picture_selector;

/**
 * A photo taken with CameraCaptureHelper, as the helper's type (File, String path or Uri).
 * Listeners override onCameraCaptureSuccess or its older name onCaptured; the helper calls
 * onCameraCaptureSuccess, which by default hands on to onCaptured.
 */
public interface OnCameraCaptureListener<T> {

    default void onCameraCaptureSuccess(T media) {
        onCaptured(media);
    }

    default void onCaptured(T media) {
    }

    default void onCameraCaptureCancel() {
    }
}
