package com.jalvabex.ca.share.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One item of the share dialog: the channel ("wechat", "copy", "custom", ...), the kind of content
 * for channels that take several ("webpage", "pic", ...), its look, and the data to share.
 */
@Parcelize
data class ShareItemBean(
    val platform: String,
    val shareType: String?,
    val uiBean: ShareItemUiBean?,
    var data: ShareData?
) : Parcelable
