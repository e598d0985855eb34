package com.ca.jalvabex.customer.app.userinfo.view.authentication

import com.jalvabex.ca.picture_selector.OnPhotosPickedListener

import java.io.File

/**
 * A new id card picked from the gallery on the edit page: the first picked (cropped) file is
 * uploaded and saved as the id card.
 */
class PhotoPickedListener(private val fragment: AuthenticationEditFragmentV2) : OnPhotosPickedListener<File> {
    override fun onPhotosPicked(photos: List<File>) {
        val path = photos.firstOrNull()?.absolutePath ?: return
        fragment.supportPresenter?.onStartUploadIdCard(path)
    }
}
