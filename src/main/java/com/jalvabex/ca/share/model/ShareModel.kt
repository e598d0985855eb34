package com.jalvabex.ca.share.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the share dialog shows: a title, an optional description and the share items.
 */
@Parcelize
data class ShareModel @JvmOverloads constructor(
    val title: String?,
    val dataList: List<ShareItemBean>?,
    val desc: String? = null
) : Parcelable
