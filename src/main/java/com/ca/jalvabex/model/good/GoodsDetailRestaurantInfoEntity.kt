package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.ca.jalvabex.domain.logic.request.RequestUtils
import com.google.gson.annotations.SerializedName

/**
 * 餐厅信息实体类. The raw* values are the server's, unchanged: image paths are not assembled
 * into URLs and a missing value stays null.
 */
data class GoodsDetailRestaurantInfoEntity(
    @SerializedName("restaurantId")
    private val _restaurantId: String?,
    @SerializedName("shippingType")
    private val _shippingType: Int?,
    @SerializedName("cartId")
    private val _cartId: String?,
    @SerializedName("logo")
    private val _logo: String?,
    @SerializedName("restaurantName")
    private val _restaurantName: String?,
    @SerializedName("shippingFee")
    private val _shippingFee: String?,
    @SerializedName("dashShippingFee")
    private val _dashShippingFee: String?,
    @SerializedName("restaurantPhoto")
    private val _restaurantPhoto: String?,
    @SerializedName("rTraceId")
    private val _rTraceId: String?,
    /**
     * 商家可下单状态
     */
    @SerializedName("restaurantsStatus")
    private val _restaurantsStatus: RestaurantStatusEntity?,
    /**
     * 评分
     */
    @SerializedName("rate")
    val rate: Double?,
    /**
     * 商家logo
     */
    @SerializedName("restaurantLogo")
    private val _restaurantLogo: String?,
    /**
     * 商家小图
     */
    @SerializedName("restaurantMiniPhoto")
    private val _restaurantMiniPhoto: String?,
    /**
     * 优惠活动描述
     */
    @SerializedName("storeFavourableLabel")
    val storeFavourableLabel: String?,
    /**
     * 餐厅空闲状态
     */
    @SerializedName("restaurantStateLabel")
    val restaurantStateLabel: String?
) : Parcelable {

    fun getRestaurantId(): String? = _restaurantId

    val restaurantsStatus @JvmName("restaurantsStatusValue") get() = getRestaurantsStatus()

    fun getRestaurantsStatus(): RestaurantStatusEntity? = _restaurantsStatus

    val rawShippingType: Int?
        get() = _shippingType

    val rawCartId: String?
        get() = _cartId

    val rawLogo: String?
        get() = _logo

    val rawRestaurantName: String?
        get() = _restaurantName

    val rawShippingFee: String?
        get() = _shippingFee

    val rawDashShippingFee: String?
        get() = _dashShippingFee

    val rawRestaurantPhoto: String?
        get() = _restaurantPhoto

    val rawRTraceId: String?
        get() = _rTraceId

    val restaurantName: String?
        get() = _restaurantName

    /**
     * 商家小图 and 商家logo as the server sends them (image paths, not assembled URLs).
     */
    val rawRestaurantMiniPhoto: String?
        get() = _restaurantMiniPhoto

    val rawRestaurantLogo: String?
        get() = _restaurantLogo

    /**
     * The restaurant icon of the fan-deals goods detail, as an assembled URL: the mini photo, else
     * the logo, else the restaurant photo (unchecked), as restaurantdetail.module's entity picks it.
     */
    val fanDealsDetailRestaurantIcon: String?
        get() {
            val miniPhoto = RequestUtils.assembleImageUrl(_restaurantMiniPhoto)
            if (!miniPhoto.isNullOrEmpty()) {
                return miniPhoto
            }
            val logo = RequestUtils.assembleImageUrl(_restaurantLogo)
            if (!logo.isNullOrEmpty()) {
                return logo
            }
            return RequestUtils.assembleImageUrl(_restaurantPhoto)
        }

    /**
     * 商家状态栏标题; null when there is no status.
     */
    val rawRestaurantStatusTitle: String?
        get() = _restaurantsStatus?.title

    /**
     * 不可下单提示语; null when there is no status.
     */
    val rawCommitOrderMsg: String?
        get() = _restaurantsStatus?.commitOrderToast

    /**
     * 可否下单. A missing status never blocks ordering.
     */
    val couldCommitOrder: Boolean
        get() = _restaurantsStatus?.shouldCommitOrder() ?: true

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nullable numbers are written as a 0 flag, or 1 followed by the value; createFromParcel reads
     * in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(_restaurantId)
        if (_shippingType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_shippingType)
        }
        dest.writeString(_cartId)
        dest.writeString(_logo)
        dest.writeString(_restaurantName)
        dest.writeString(_shippingFee)
        dest.writeString(_dashShippingFee)
        dest.writeString(_restaurantPhoto)
        dest.writeString(_rTraceId)
        dest.writeParcelable(_restaurantsStatus, flags)
        if (rate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(rate)
        }
        dest.writeString(_restaurantLogo)
        dest.writeString(_restaurantMiniPhoto)
        dest.writeString(storeFavourableLabel)
        dest.writeString(restaurantStateLabel)
    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailRestaurantInfoEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailRestaurantInfoEntity {
            // Arguments are evaluated left to right, in the order writeToParcel wrote them.
            return GoodsDetailRestaurantInfoEntity(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(RestaurantStatusEntity::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailRestaurantInfoEntity?> {
            return arrayOfNulls(size)
        }
    }
}
