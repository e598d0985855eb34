package com.ca.jalvabex.customer.app.userinfo.view

import com.jalvabex.ca.picture_selector.OnPhotosPickedListener

import java.io.File

/**
 * The avatar picked from the gallery: the first picked (cropped) file is uploaded as the new
 * avatar. The activity is held weakly by its lifecycle only through the helper, which is
 * released in onDestroy.
 */
class PhotoPickedListener(private val activity: UserInfoV2Activity) : OnPhotosPickedListener<File> {
    override fun onPhotosPicked(photos: List<File>) {
        val path = photos.firstOrNull()?.absolutePath ?: return
        activity.supportPresenter?.uploadUserIcon(path)
    }
}
