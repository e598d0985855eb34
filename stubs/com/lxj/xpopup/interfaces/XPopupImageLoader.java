// Stand-in for XPopup (io.github.li-xiaojun:xpopup): com.lxj.xpopup.interfaces.XPopupImageLoader.
package com.lxj.xpopup.interfaces;

import android.view.View;
import android.widget.ProgressBar;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.photoview.PhotoView;

/** Loads one page of an ImageViewerPopupView. */
public interface XPopupImageLoader {
    /**
     * Loads {@code uri} for page {@code position} and returns the view that shows it (often
     * {@code snapshot} itself); {@code progressBar} is shown while it loads.
     */
    View loadImage(int position, Object uri, ImageViewerPopupView popupView, PhotoView snapshot, ProgressBar progressBar);
}
