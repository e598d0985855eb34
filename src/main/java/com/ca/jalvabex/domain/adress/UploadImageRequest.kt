package com.ca.jalvabex.domain.adress

/**
 * 上传图片
 * @property filePath the local image file
 * @property imageSource what the image is for (e.g. "address-photo")
 * @property isCdnUrl whether the server answers with the image's CDN address
 */
data class UploadImageRequest(
    val filePath: String,
    val imageSource: String?,
    val isCdnUrl: Boolean = true
)
