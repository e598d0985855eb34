// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.interfaces.OnSrcViewUpdateListener.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.ImageViewerPopupView;

/** Told when the image viewer moves to another page, so the caller can point it at that page's source view. */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
