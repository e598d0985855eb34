package com.ca.jalvabex.customer.app.p_order.create.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 *desc : email绑定的入口
 */
@Parcelize
data class PreOrderSellTicketEmailBindEntity(
    val email: PreOrderEmailBindInfo?,
    val name: PreOrderEmailBindInfo?
) : Parcelable
