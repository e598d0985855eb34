/*
 * Holds the store points banner of the restaurant detail page as Gson reads it from JSON, and
 * carries it between Android components as a Parcelable. writeToParcel writes the seven
 * constructor fields in declaration order, and the Parcel constructor, which CREATOR calls, reads
 * them back in that same order, so the two orders must stay in step. pointsInfoDtoBean sits
 * outside both paths. It is a transient body property, so Gson skips it and it is not parceled,
 * which leaves it null in a copy rebuilt from a parcel.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺详情的店铺积分横幅
 *
 * 积分足够时展示积分卡片（userScore、entranceTitle），不足时展示兑换卡片（title、guideText、imageUrl）。
 *
 * @param userScore 用户在本店的积分；为空时不展示
 * @param entranceTitle 积分说明入口文案（html）
 * @param title 兑换卡片标题（html）
 * @param guideText 兑换卡片副标题（html）
 * @param imageUrl 可兑换商品的图片；为空时用默认的券图标
 * @param userPointsSufficient 用户积分是否足够兑换
 * @param showGuideOverlay 是否展示兑换引导浮层
 */
data class RestaurantDetailStorePointsBannerBean(
    @SerializedName("userScore")
    val userScore: String? = null,
    @SerializedName("entranceTitle")
    val entranceTitle: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("guideText")
    val guideText: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("userPointsSufficient")
    val userPointsSufficient: Boolean? = null,
    @SerializedName("showGuideOverlay")
    val showGuideOverlay: Boolean? = null
) : Parcelable {

    /**
     * 店铺的积分信息，由页面从店铺数据（pointsInfoDto）带给横幅，点击卡片时传出；不来自接口。
     */
    @Transient
    var pointsInfoDtoBean: PointsInfoDtoBean? = null

    /** 缺省按积分不足处理 */
    val isUserPointsSufficient: Boolean
        get() = userPointsSufficient == true

    /**
     * 有商品图片时展示商品图，否则展示默认的券图标。
     */
    fun useGoodsImage(): Boolean = !imageUrl.isNullOrBlank()

    /**
     * The Booleans are read with readValue so that a null written by writeValue comes back as null
     * rather than false. A missing flag therefore still reads as not sufficient through
     * isUserPointsSufficient.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userScore)
        parcel.writeString(entranceTitle)
        parcel.writeString(title)
        parcel.writeString(guideText)
        parcel.writeString(imageUrl)
        parcel.writeValue(userPointsSufficient)
        parcel.writeValue(showGuideOverlay)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDetailStorePointsBannerBean> {
        override fun createFromParcel(parcel: Parcel): RestaurantDetailStorePointsBannerBean {
            return RestaurantDetailStorePointsBannerBean(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantDetailStorePointsBannerBean?> {
            return arrayOfNulls(size)
        }
    }
}
