package com.ca.jalvabex.model.common

import com.google.gson.annotations.SerializedName

/**
 * Answer of the photo upload: where the uploaded photo can be read.
 */
data class UploadPhotoDataModel(
    @SerializedName("url")
    val url: String?,
)
