package com.ca.jalvabex.customer.app.userinfo.view.authentication

import androidx.lifecycle.ViewModelProvider

import com.ca.jalvabex.customer.app.userinfo.model.UserIdCardUploadViewModel
import com.jalvabex.ca.picture_selector.OnPhotosPickedListener

import java.io.File

/**
 * An id card picked from the gallery on the upload page: the flow moves on to the confirm page
 * with the first picked file, through the activity's shared UserIdCardUploadViewModel.
 */
class PhotoPickerResultListener(private val fragment: UploadingFragmentV2) : OnPhotosPickedListener<File> {
    override fun onPhotosPicked(photos: List<File>) {
        val path = photos.firstOrNull()?.absolutePath ?: return
        val activity = fragment.activity ?: return
        ViewModelProvider(activity).get(UserIdCardUploadViewModel::class.java).changeToSubmitPage(path)
    }
}
