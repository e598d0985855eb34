// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.enums.PopupAnimation.
package com.lxj.xpopup.enums;

/** How a popup's content appears and leaves. */
public enum PopupAnimation {
    /** Grows from 80% with a fade. */
    ScaleAlphaFromCenter,
    /** Slides down from above its place. */
    TranslateFromTop,
    /** Appears and leaves at once. */
    NoAnimation
}
