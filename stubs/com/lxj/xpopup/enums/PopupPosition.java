// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.enums.PopupPosition.
package com.lxj.xpopup.enums;

/** Where a positioned or attached popup sits: above or below its anchor / at the top or bottom. */
public enum PopupPosition {
    Top,
    Bottom
}
