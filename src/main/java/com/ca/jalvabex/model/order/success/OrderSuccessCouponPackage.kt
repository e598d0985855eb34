package com.ca.jalvabex.model.order.success

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 支付成功页卡券包。No screen reads its fields yet, so none are declared; Gson skips the unknown
 * ones in the response.
 */
@Keep
@Parcelize
class OrderSuccessCouponPackage : Parcelable
