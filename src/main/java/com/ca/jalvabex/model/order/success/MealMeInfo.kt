package com.ca.jalvabex.model.order.success

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 上门取货信息
 */
@Keep
@Parcelize
data class MealMeInfo(
    /*取货联系人*/
    val contactName: String?
) : Parcelable
