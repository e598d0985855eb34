package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 送达时间说明（点击时间旁的问号弹出）
 */
@Parcelize
data class PreOrderTimeTipEntity(
    val title: String?,
    val content: List<PreOrderTimeTipItemEntity>?,
    val button: String?
) : Parcelable
