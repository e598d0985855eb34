// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.interfaces.OnImageViewerLongPressListener.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/** Told when a page of the image viewer is long-pressed. */
public interface OnImageViewerLongPressListener {
    void onLongPressed(BasePopupView popupView, int position);
}
