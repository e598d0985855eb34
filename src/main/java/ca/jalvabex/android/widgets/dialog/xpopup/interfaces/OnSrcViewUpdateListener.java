/*
 * Declares a callback that receives the image viewer popup and the page position it switched to.
 */
package ca.jalvabex.android.widgets.dialog.xpopup.interfaces;

import ca.jalvabex.android.widgets.dialog.xpopup.core.ImageViewerPopupView;

/**
 * 大图浏览切换页面时，通知调用方更新对应的源视图
 */
public interface OnSrcViewUpdateListener {
    void onSrcViewUpdate(ImageViewerPopupView popupView, int position);
}
