package ca.jalvabex.common.base.view.compatiblity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

/**
 * Android 8.0 (API 26) throws "Only fullscreen opaque activities can request orientation" when a
 * translucent or floating activity has a fixed orientation; for such activities the orientation
 * is reset to unspecified on that release.
 */
public class SystemCompatibilityImpl implements SystemCompatibility {

    @Override
    public void apply(Activity activity) {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating(activity)) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    private boolean isTranslucentOrFloating(Activity activity) {
        TypedArray array = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent,
                android.R.attr.windowIsFloating,
                android.R.attr.windowSwipeToDismiss
        });
        try {
            return array.getBoolean(0, false)
                    || array.getBoolean(1, false)
                    || (!array.hasValue(0) && array.getBoolean(2, false));
        } finally {
            array.recycle();
        }
    }
}
