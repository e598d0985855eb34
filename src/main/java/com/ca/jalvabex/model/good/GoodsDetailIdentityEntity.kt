/*
 * Holds the optional parts of a goods detail (marketing activity, new-user offer, presale, gift
 * product, bought info, identity code, appointment-timeout text and a buy-gift flag) and carries
 * them through a Parcel. writeToParcel and createFromParcel must visit the fields in the same
 * order. Each nested object is preceded by an int, 0 for null and 1 for present, while the string
 * and the Boolean encode null themselves. isMainGoods defers to the gift info.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailGiftInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.ActivityInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.AppointTimeInfoBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.NewUserInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.PreGoodsInfo

data class GoodsDetailIdentityEntity(
    val activityInfo: ActivityInfo?, //营销活动信息
    val newUserInfo: NewUserInfo?, //新人优享信息
    val preGoodsInfo: PreGoodsInfo?, //预售信息
    val giftProductInfo: GoodsDetailGiftInfo?, //福利商品信息
    val haveBoughtInfo: HaveBoughtInfo?, //已购商品信息
    val goodsIdentityCode: String?,
    val appointTimeInfo: AppointTimeInfoBean?, //预约超时弹框文案配置
    val buyGiftProduct: Boolean? = null, //买一送一商品
) : Parcelable {

    /**
     * Returns the gift info's own answer when one is present; with no gift info, as for a plain
     * product, the goods count as main goods and true is returned.
     */
    fun isMainGoods(): Boolean {
        giftProductInfo?.let {
            return it.isMainGoods()
        }
        return true

    }

    companion object CREATOR : Parcelable.Creator<GoodsDetailIdentityEntity> {
        override fun createFromParcel(parcel: Parcel): GoodsDetailIdentityEntity {
            // Reads in write order; a 0 flag yields null without touching any nested data, so the
            // next read lands on the following field's flag.
            return GoodsDetailIdentityEntity(
                if (parcel.readInt() == 0) null else ActivityInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else NewUserInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else PreGoodsInfo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else GoodsDetailGiftInfo.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else HaveBoughtInfo.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AppointTimeInfoBean.CREATOR.createFromParcel(parcel),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<GoodsDetailIdentityEntity>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (activityInfo == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            activityInfo.writeToParcel(parcel, flags)
        }
        if (newUserInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            newUserInfo.writeToParcel(parcel, flags)
        }
        if (preGoodsInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            preGoodsInfo.writeToParcel(parcel, flags)
        }
        if (giftProductInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            giftProductInfo.writeToParcel(parcel, flags)
        }
        if (haveBoughtInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            haveBoughtInfo.writeToParcel(parcel, flags)
        }
        // The identity code sits between the bought-info block and the appointment block, matching
        // the position of readString in createFromParcel.
        parcel.writeString(goodsIdentityCode)
        if (appointTimeInfo == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            appointTimeInfo.writeToParcel(parcel, flags)
        }
        // writeValue tags the value's type, so readValue gives back either null or a Boolean.
        parcel.writeValue(buyGiftProduct)
    }

    override fun describeContents() = 0
}
