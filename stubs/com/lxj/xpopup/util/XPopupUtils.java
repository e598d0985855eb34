// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.util.XPopupUtils.
package com.lxj.xpopup.util;

import android.graphics.Rect;

public class XPopupUtils {

    /** Whether the point (x, y) lies in {@code rect}, edges included. */
    public static boolean isInRect(float x, float y, Rect rect) {
        return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
    }
}
