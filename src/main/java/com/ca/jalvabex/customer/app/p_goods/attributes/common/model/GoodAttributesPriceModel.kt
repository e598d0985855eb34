package com.ca.jalvabex.customer.app.p_goods.attributes.common.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.math.BigDecimal

/**
 * 规格页已选价格：the selected total and the crossed-out total, handed from one attributes page to
 * the next so that a deeper page adds its own selection to them.
 */
@Parcelize
data class GoodAttributesPriceModel(
    val totalPrice: BigDecimal,
    val totalDashPrice: BigDecimal
) : Parcelable
