package com.library.kit.imagepicker.util;

import android.app.Activity;
import android.graphics.Point;
import android.view.Display;

/**
 * Screen helpers of the image picker.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * Height of the navigation bar now on screen: the real display height less the usable one,
     * 0 when there is none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point usable = new Point();
        Point real = new Point();
        display.getSize(usable);
        display.getRealSize(real);
        return Math.max(0, real.y - usable.y);
    }
}
