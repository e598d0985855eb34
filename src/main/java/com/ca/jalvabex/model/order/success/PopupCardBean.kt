package com.ca.jalvabex.model.order.success

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 支付成功页投票/弹出卡片
 */
@Keep
@Parcelize
data class PopupCardBean(
    val contentType: Int?,
    val title: String?,
    val subTitle: String?,
    val buttonText: String?,
    /*点击卡片跳转的链接*/
    val url: String? = null
) : Parcelable
