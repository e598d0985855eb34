package com.jalvabex.ca.share.core.download

import android.graphics.Bitmap
import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/**
 * An image saved to the gallery, from a bitmap, bytes, a URL or a local path (in that order), into
 * Pictures/savePath as saveName; filePath is where it was saved.
 */
@Parcelize
class DownLoadImageData(
    var imageBitmap: Bitmap? = null,
    var imageBytes: ByteArray? = null,
    var imageUrl: String? = null,
    var imagePath: String? = null,
    var savePath: String? = null,
    var saveName: String? = null,
    var filePath: String? = null
) : ShareData()
