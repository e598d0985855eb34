package com.ca.jalvabex.customer.widget.guideredpackage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Description:总包
 */
@Parcelize
data class TotalGuideRedPackageInfo(
    val packageDesc: String?,
    val unit: String?,
    val amount: String?, //总金额
    val countStr: String?, //拼团具体金额描述
    val link: String?
) : Parcelable
