package com.ca.jalvabex.model.restaurant.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 本地生活帖子上的特殊标签：是否展示、文案和样式（[SearchResultLocalLifeTagStyleEnum]）
 */
@Parcelize
data class LocalLifePostSpecialTagBean(
    val isShowTag: Boolean? = null,
    val text: String? = null,
    val styleType: String? = null
) : Parcelable
