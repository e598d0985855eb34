/*
 * Names the animations a popup can use when it appears and disappears.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.enums;

/**
 * 弹窗出现/消失的动画
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateAlphaFromBottom,
    TranslateFromBottom,
    TranslateFromTop,
    NoAnimation
}
