package com.ca.jalvabex.customer.app.userinfo.view.authentication

import com.jalvabex.ca.picture_selector.OnCameraCaptureListener

import java.io.File

/**
 * A new id card taken with the camera on the edit page: the captured (cropped) file is uploaded
 * and saved as the id card.
 */
class CameraCaptureListener(private val fragment: AuthenticationEditFragmentV2) : OnCameraCaptureListener<File> {
    override fun onCaptured(media: File?) {
        val path = media?.absolutePath ?: return
        fragment.supportPresenter?.onStartUploadIdCard(path)
    }
}
