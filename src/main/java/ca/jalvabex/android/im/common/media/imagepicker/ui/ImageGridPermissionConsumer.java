/*
 * Wraps ImageGridActivity as a java.util.function.Consumer<Void>. Its accept forwards the Void
 * argument to the activity's onPermissionsGranted, so any code that takes a consumer can trigger
 * that callback.
 */
package ca.jalvabex.android.im.common.media.imagepicker.ui;

import java.util.function.Consumer;

public final class ImageGridPermissionConsumer implements Consumer<Void> {

    private final ImageGridActivity activity;

    public ImageGridPermissionConsumer(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Void unused) {
        activity.onPermissionsGranted(unused);
    }
}
