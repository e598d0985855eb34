/*
 * Holds the settings that BasePopupView and its subclasses read, as public fields with their
 * defaults. The boxed Boolean fields can be null. Most are read through Boolean.TRUE.equals, so
 * null acts as false, but isMoveUpToKeyboard is read through Boolean.FALSE.equals, so null acts as
 * true.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.core;

import android.view.View;

import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupAnimation;
import ca.jalvabex.android.widgets.dialog.xpopup.enums.PopupPosition;
import ca.jalvabex.android.widgets.dialog.xpopup.interfaces.XPopupCallback;

/**
 * 弹窗配置，由 XPopup.Builder 填写
 */
public class PopupInfo {
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean hasStatusBar = true;
    public Boolean autoOpenSoftInput = false;
    public Boolean autoFocusEditText = true;
    public Boolean isMoveUpToKeyboard = true;
    public boolean hasNavigationBar = true;
    public boolean isClickThrough = false;
    public boolean enableDrag = true;
    public boolean isCenterHorizontal = false;
    public boolean isLightNavigationBar = false;
    /**
     * Zero means unset here and in the sizes below: the color is left alone, the max sizes impose
     * no cap, and the popup sizes fall back to the subclass layout size.
     */
    public int navigationBarColor = 0;
    public int maxWidth = 0;
    public int maxHeight = 0;
    public int popupWidth = 0;
    public int popupHeight = 0;
    public int offsetX = 0;
    public int offsetY = 0;
    public View atView;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
