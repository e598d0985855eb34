/*
 * Handles the selector's media-edit request by cropping the chosen item: it builds an input URI
 * from the media's path and a new sandbox file URI for output. It then passes both to startCrop
 * with the optional PictureCropParam settings or startCrop's defaults.
 */
package com.jalvabex.ca.picture_selector.crop

import androidx.fragment.app.Fragment
import com.jalvabex.ca.picture_selector.crop.bean.PictureCropParam
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnMediaEditInterceptListener

class CommonMediaEditInterceptListenerImpl(
    private val pictureCropParam: PictureCropParam? = null
) : OnMediaEditInterceptListener {

    override fun onStartMediaEdit(
        fragment: Fragment?,
        currentLocalMedia: LocalMedia?,
        requestCode: Int
    ) {
        if (currentLocalMedia == null) return
        if (fragment?.requireContext() == null) return
        // availablePath may be a content URI string or a plain file path, and createInputUri uses
        // Uri.parse or Uri.fromFile to match.
        val currentEditPath: String = currentLocalMedia.availablePath
        val inputUri = currentEditPath.createInputUri()
        val outputUri = fragment.requireContext().createSandboxUri()
        if (pictureCropParam != null) {
            startCrop(
                inputUri,
                outputUri,
                requestCode,
                fragment,
                pictureCropParam.aspectX,
                pictureCropParam.aspectY,
                pictureCropParam.hideBottom
            )
        } else {
            startCrop(inputUri, outputUri, requestCode, fragment)
        }
    }
}
