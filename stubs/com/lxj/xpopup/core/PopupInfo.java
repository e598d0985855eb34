// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.core.PopupInfo, the settings
// an XPopup.Builder collects and hands to the popup it builds.
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

import java.util.ArrayList;

public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean isRequestFocus = true;
    public View atView;
    public PointF touchPoint;
    public PopupAnimation popupAnimation;
    public PopupAnimator customAnimator;
    public PopupPosition popupPosition;
    public int maxWidth;
    public int maxHeight;
    public int popupWidth;
    public int popupHeight;
    public int offsetX;
    public int offsetY;
    public boolean isCenterHorizontal = false;
    public boolean isTouchThrough = false;
    public boolean isClickThrough = false;
    public boolean isViewMode = false;
    public boolean isDestroyOnDismiss = false;
    public boolean enableDrag = true;
    public boolean hasNavigationBar = true;
    public boolean isLightStatusBar = false;
    public boolean isLightNavigationBar = false;
    /** 0 = leave the status bar colour alone. */
    public int statusBarBgColor = 0;
    /** 0 = leave the navigation bar colour alone. */
    public int navigationBarColor = 0;
    /** Negative = the animator's own duration. */
    public int animationDuration = -1;
    public Lifecycle hostLifecycle;
    public XPopupCallback xPopupCallback;
    /** Touches outside the content but inside one of these screen areas do not dismiss. */
    public ArrayList<Rect> notDismissWhenTouchInArea;

    /** Screen bounds of the anchor view, or a zero-size rect at the touch point; null when neither is set. */
    public Rect getAtViewRect() {
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationOnScreen(location);
            return new Rect(location[0], location[1], location[0] + atView.getMeasuredWidth(),
                    location[1] + atView.getMeasuredHeight());
        }
        if (touchPoint != null) {
            return new Rect((int) touchPoint.x, (int) touchPoint.y, (int) touchPoint.x, (int) touchPoint.y);
        }
        return null;
    }
}
