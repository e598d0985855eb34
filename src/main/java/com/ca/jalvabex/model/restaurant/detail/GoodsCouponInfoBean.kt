/*
 * Carries the goods coupon parsed from a restaurant detail link into the detail page. There it
 * decides whether the coupon's good is added to the cart and whether the mini cart pops up
 * afterwards. The four link fields are read-only. isShowMiniShopDialog is the only mutable field
 * and is changed through updateIsShowMiniShopDialog. All five fields go into the Parcel in
 * constructor order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 商品抵用券信息：由店铺详情链接的 goodsCouponInfo 参数解析而来，随 Intent 传给店铺详情页
 *
 * @param goodsCouponId 商品券 id，加购时作为 couponId 带上
 * @param goodId 券对应的商品（加购时作为 skuId）
 * @param goodsIdentityCode 商品身份类型
 * @param isAttrGood 是否为多规格（属性）商品；多规格商品不在跳转前自动加购
 * @param isShowMiniShopDialog 兑换加购成功后，店铺详情页是否需要弹出迷你购物车；只在端内设置，不来自服务端
 */
data class GoodsCouponInfoBean(
    @SerializedName("goodsCouponId")
    val goodsCouponId: String? = null,
    @SerializedName("goodId")
    val goodId: String? = null,
    @SerializedName("goodsIdentityCode")
    val goodsIdentityCode: String? = null,
    @SerializedName("isAttrGood")
    val isAttrGood: Boolean? = null,
    var isShowMiniShopDialog: Boolean? = null
) : Parcelable {

    /**
     * True when isAttrGood is false or null, so a coupon whose link omits the flag is handled as a
     * single-spec good.
     */
    val isNotAttrGood: Boolean
        get() = isAttrGood != true

    fun updateIsShowMiniShopDialog(isShow: Boolean) {
        isShowMiniShopDialog = isShow
    }

    /**
     * The two Booleans use readValue and writeValue, so a null survives the round trip instead of
     * turning into false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(goodsCouponId)
        parcel.writeString(goodId)
        parcel.writeString(goodsIdentityCode)
        parcel.writeValue(isAttrGood)
        parcel.writeValue(isShowMiniShopDialog)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GoodsCouponInfoBean> {
        override fun createFromParcel(parcel: Parcel): GoodsCouponInfoBean {
            return GoodsCouponInfoBean(parcel)
        }

        override fun newArray(size: Int): Array<GoodsCouponInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
