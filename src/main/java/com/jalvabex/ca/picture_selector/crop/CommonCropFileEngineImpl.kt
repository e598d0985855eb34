/*
 * Routes the picture selector's crop callback to the shared startCrop helper, passing its source
 * and destination URIs straight through and taking aspect ratio and bottom-control visibility from
 * an optional PictureCropParam.
 */
package com.jalvabex.ca.picture_selector.crop

import android.net.Uri
import androidx.fragment.app.Fragment
import com.jalvabex.ca.picture_selector.crop.bean.PictureCropParam
import com.luck.picture.lib.engine.CropFileEngine

class CommonCropFileEngineImpl(
    private val pictureCropParam: PictureCropParam? = null
) : CropFileEngine {

    override fun onStartCrop(
        fragment: Fragment?,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String?>?,
        requestCode: Int
    ) {
        if (fragment == null) return
        if (pictureCropParam != null) {
            startCrop(
                srcUri,
                destinationUri,
                requestCode,
                fragment,
                pictureCropParam.aspectX,
                pictureCropParam.aspectY,
                pictureCropParam.hideBottom
            )
        } else {
            // With no param, startCrop's defaults apply: 1:1 and hideBottom false, which means
            // free-style cropping with visible controls.
            startCrop(srcUri, destinationUri, requestCode, fragment)
        }
    }
}
