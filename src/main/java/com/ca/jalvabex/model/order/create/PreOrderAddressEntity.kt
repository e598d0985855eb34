package com.ca.jalvabex.model.order.create

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 预下单的收货地址
 */
@Parcelize
data class PreOrderAddressEntity(
    val id: String?,
    /*用户地址文字*/
    val full_address: String?,
    /*详细地址描述*/
    val detail_address: String?,
    val businessAddressV2: String?,
    /*用户姓名*/
    val name: String?,
    /*用户电话*/
    val mobile: String?,
    val lat: Double?,
    val lng: Double?,
    /*送货时打电话开关：1 打电话*/
    val arriveCallUp: Int?,
    /*自定义地址开关：1 开*/
    @SerializedName("isStrangeAddress")
    val strangeAddress: Int?,
    /*搜索地址经过改造后的地址，给用户看的地址*/
    val business_address: String? = null,
    /*地址页面title*/
    val addressPageTitle: String? = null,
    /*自取距离文字*/
    val byself_distance: String? = null,
    /*用户电话区号*/
    val mobile_country_name: String? = null,
    /*取货联系人姓名*/
    val pickupContactName: String? = null,
    /*是否显示取货联系人*/
    val isShowPickUpContact: Boolean? = null
) : Parcelable {

    /**
     * The user's current coordinates the pre-order request was sent with, set on the answer by
     * PreOrderRequestUseCase (0.0 when no location was taken). Not from the server and not part of
     * the parcel, like OrderAddressEntity's.
     */
    @IgnoredOnParcel
    @Transient
    var user_lat: Double = 0.0

    @IgnoredOnParcel
    @Transient
    var user_lng: Double = 0.0

    /**
     * Null when the server sent no switch, so the request leaves the choice to the server.
     */
    val isArriveCallUp: Boolean?
        get() = arriveCallUp?.let { it == 1 }

    /**
     * True only for 1.
     */
    val isStrangeAddress: Boolean
        get() = strangeAddress == 1
}
