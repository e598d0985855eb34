package com.ca.jalvabex.customer.app.userinfo.view

import com.jalvabex.ca.picture_selector.OnCameraCaptureListener

import java.io.File

/**
 * The avatar taken with the camera: the captured (cropped) file is uploaded as the new avatar.
 */
class CameraCapturedListener(private val activity: UserInfoV2Activity) : OnCameraCaptureListener<File> {
    override fun onCaptured(media: File?) {
        val path = media?.absolutePath ?: return
        activity.supportPresenter?.uploadUserIcon(path)
    }
}
