/*
 * Holds one merchant's listing data for the group delivery screen and passes it between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must mirror each other
 * field by field. Each nullable Int and the discount tag list is preceded by a 0/1 presence flag,
 * strings are written directly, and storeType goes last without a flag. Adding or reordering a
 * field therefore means editing both methods at the same position. isMultilayer and isUnfold live
 * in the class body, not the constructor, so they are not parcelled and read back as false.
 */
package com.ca.jalvabex.customer.app.groupdelivery.model

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.android.utils.NumberUtil

import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantType

/**
 * @Description: 商家信息数据类
 */
class GroupDeliveryMerchantBean(
    val merchantId: Int?,
    val name: String?,
    val star: String?,
    val photo: String?,
    val reviewCount: Int?,
    val deliveryTag: String?,
    val discountTagList: List<StyleTagsBean>?,
    val status: Int?,
    val inRange: Int?,
    val limitDesc: String?,
    val outRangeDesc: String?,
    val sn: String?,
    val rTraceId: String?,
    val shippingType: Int?,
    val storeType: Int = 0
) : Parcelable {

    /**
     * True only when inRange is exactly 1; null, 0 or any other value such as 2 counts as out of
     * range.
     */
    fun isInRange(): Boolean = inRange != null && inRange == 1

    /**
     * A null review count is shown as 0.
     */
    fun reviewCountValue(): Int = reviewCount ?: 0

    /**
     * Parses the star string through NumberUtil, passing 0.0f as the fallback value.
     */
    fun getStarValue(): Float = NumberUtil.convertToFloat(star, 0.0f)

    /**
     * storeType defaults to 0 when the constructor is called without it, so the result then
     * depends on whether FRESH's value equals 0.
     */
    fun isSuperMarket(): Boolean {
        return storeType == RestaurantType.FRESH.value
    }

    // 可空字段先写入 0/1 标记，再写入值
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, merchantId 42 writes the flag 1 and then 42, while null writes only the
        // flag 0.
        if (merchantId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(merchantId)
        }
        dest.writeString(name)
        dest.writeString(star)
        dest.writeString(photo)
        if (reviewCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reviewCount)
        }
        dest.writeString(deliveryTag)
        // The list is written as flag, size, then each tag as a Parcelable. An empty list writes 1
        // then 0 and reads back as an empty list, not null.
        if (discountTagList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountTagList.size)
            for (tag in discountTagList) {
                dest.writeParcelable(tag, flags)
            }
        }
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(status)
        }
        if (inRange == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(inRange)
        }
        dest.writeString(limitDesc)
        dest.writeString(outRangeDesc)
        dest.writeString(sn)
        dest.writeString(rTraceId)
        if (shippingType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingType)
        }
        // storeType is non-nullable, so it is written without a flag and must stay last to match
        // the read in createFromParcel.
        dest.writeInt(storeType)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<GroupDeliveryMerchantBean> {
        /**
         * The suppression covers the cast of the nullable-element list to List<StyleTagsBean>
         * further down.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): GroupDeliveryMerchantBean {
            // The first readInt consumes the presence flag. A second readInt for the value runs
            // only when the flag is non-zero, which keeps the read position in step with
            // writeToParcel.
            val merchantId = if (parcel.readInt() == 0) null else parcel.readInt()
            val name = parcel.readString()
            val star = parcel.readString()
            val photo = parcel.readString()
            val reviewCount = if (parcel.readInt() == 0) null else parcel.readInt()
            val deliveryTag = parcel.readString()
            val discountTagList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Elements are typed nullable because readParcelable can return null. Each element
                // is loaded with this class's class loader.
                val list = ArrayList<StyleTagsBean?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable<StyleTagsBean>(GroupDeliveryMerchantBean::class.java.classLoader))
                }
                list as List<StyleTagsBean>
            }
            val status = if (parcel.readInt() == 0) null else parcel.readInt()
            val inRange = if (parcel.readInt() == 0) null else parcel.readInt()
            val limitDesc = parcel.readString()
            val outRangeDesc = parcel.readString()
            val sn = parcel.readString()
            val rTraceId = parcel.readString()
            val shippingType = if (parcel.readInt() == 0) null else parcel.readInt()
            // This is read without a flag, mirroring the last write.
            val storeType = parcel.readInt()
            return GroupDeliveryMerchantBean(
                merchantId, name, star, photo, reviewCount, deliveryTag, discountTagList, status, inRange,
                limitDesc, outRangeDesc, sn, rTraceId, shippingType, storeType
            )
        }

        override fun newArray(size: Int): Array<GroupDeliveryMerchantBean?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GroupDeliveryMerchantBean> = Creator()
    }

    /**
     * @Description: 是否为多层列表
     */
    var isMultilayer: Boolean = false

    /**
     * @Description: 是否展开多层列表
     */
    var isUnfold: Boolean = false
}
