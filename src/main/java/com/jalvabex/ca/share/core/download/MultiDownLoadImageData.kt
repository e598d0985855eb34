package com.jalvabex.ca.share.core.download

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/** Several images saved to the gallery. */
@Parcelize
class MultiDownLoadImageData(var imageList: List<DownLoadImageData>? = null) : ShareData()
