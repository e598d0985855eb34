package com.ca.jalvabex.model.order.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderListDineInGuideBean(
    val merchantId: String?,
    val merchantName: String?,
    //Promotion title
    val promotionTitle: String?,
    //Product name
    val productName: String?,
    //Product price
    val productPrice: String?,
    //Button content
    val detailBtnContent: String?,
    //Jump link address
    val detailBtnLink: String?,
    //Marketing tag
    val promotionTagList: MutableList<OrderListDineInGuideTagBean>?
):Parcelable
