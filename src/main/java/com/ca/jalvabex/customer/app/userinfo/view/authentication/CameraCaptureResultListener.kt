package com.ca.jalvabex.customer.app.userinfo.view.authentication

import androidx.lifecycle.ViewModelProvider

import com.ca.jalvabex.customer.app.userinfo.model.UserIdCardUploadViewModel
import com.jalvabex.ca.picture_selector.OnCameraCaptureListener

import java.io.File

/**
 * An id card taken with the camera on the upload page: the flow moves on to the confirm page with
 * the captured file, through the activity's shared UserIdCardUploadViewModel.
 */
class CameraCaptureResultListener(private val fragment: UploadingFragmentV2) : OnCameraCaptureListener<File> {
    override fun onCaptured(media: File?) {
        val path = media?.absolutePath ?: return
        val activity = fragment.activity ?: return
        ViewModelProvider(activity).get(UserIdCardUploadViewModel::class.java).changeToSubmitPage(path)
    }
}
