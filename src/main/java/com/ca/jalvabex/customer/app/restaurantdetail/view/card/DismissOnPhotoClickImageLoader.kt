/*
 * Wraps the base image loader so that tapping a loaded image in the image viewer popup closes the
 * whole popup.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.view.View
import android.widget.ProgressBar
import ca.jalvabex.common.ui.glide.ImageLoader
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.photoview.PhotoView

internal class DismissOnPhotoClickImageLoader : ImageLoader() {
    override fun loadImage(
        position: Int,
        uri: Any,
        popupView: ImageViewerPopupView,
        snapshot: PhotoView,
        progressBar: ProgressBar
    ): View {
        val imageView = super.loadImage(position, uri, popupView, snapshot, progressBar)
        // Setting a click listener replaces any one already set on this view, so a tap always
        // dismisses.
        imageView.setOnClickListener { popupView.dismiss() }
        return imageView
    }
}
