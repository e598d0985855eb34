/*
 * Wraps one discount tag of the restaurant detail page and classifies it by comparing styleType
 * with the string constants in the companion object, one Boolean property per style. Each check is
 * an exact, case-sensitive match, so a null or unknown styleType makes every check false.
 * Parceling writes desc and then styleType, and reads them back in the same order.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * 店铺详情的优惠活动标签
 *
 * @param desc 活动文案
 * @param styleType 标签样式，决定标签的展示（会员文字、会员图标、补贴、人气、新人、小红书热吃、月卡）；
 * 其他或为空时按普通优惠文字展示。
 * 服务端取值树中没有记载，这里按店铺标签 styleType 的大写下划线写法选定，见各常量。
 */
data class RestaurantDiscountTagsData(
    @SerializedName("desc")
    val desc: String? = null,
    @SerializedName("styleType")
    val styleType: String? = null
) : Parcelable {

    /**
     * Without the JvmName, the getter of isVipUser would compile to isVipUser(), the same JVM
     * signature as the function below, and the class would not compile. Java therefore sees the
     * getters as isVipUserTag() and so on, while the functions keep the plain names.
     */
    @get:JvmName("isVipUserTag")
    val isVipUser: Boolean
        get() = styleType == STYLE_VIP_USER

    @get:JvmName("isVipUserIconTag")
    val isVipUserIcon: Boolean
        get() = styleType == STYLE_VIP_USER_ICON

    @get:JvmName("isSubsidyTag")
    val isSubsidy: Boolean
        get() = styleType == STYLE_SUBSIDY

    @get:JvmName("isPopularityTag")
    val isPopularity: Boolean
        get() = styleType == STYLE_POPULARITY

    @get:JvmName("isEntrantTag")
    val isEntrant: Boolean
        get() = styleType == STYLE_ENTRANT

    @get:JvmName("isXhsHotEastTag")
    val isXhsHotEast: Boolean
        get() = styleType == STYLE_XHS_HOT_EAT

    @get:JvmName("isMembershipMonthTag")
    val isMembershipMonth: Boolean
        get() = styleType == STYLE_MEMBERSHIP_MONTH

    // 旧的列表适配器以函数形式调用，与上面的属性同义
    fun isVipUser(): Boolean = isVipUser
    fun isVipUserIcon(): Boolean = isVipUserIcon
    fun isSubsidy(): Boolean = isSubsidy
    fun isPopularity(): Boolean = isPopularity
    fun isEntrant(): Boolean = isEntrant
    fun isXhsHotEast(): Boolean = isXhsHotEast
    fun isMembershipMonth(): Boolean = isMembershipMonth

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(desc)
        parcel.writeString(styleType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RestaurantDiscountTagsData> {
        /**
         * As const vals in the companion, these compile to static fields on the outer class, so
         * Java reads them as RestaurantDiscountTagsData.STYLE_VIP_USER.
         */
        const val STYLE_VIP_USER = "VIP_USER"
        const val STYLE_VIP_USER_ICON = "VIP_USER_ICON"
        const val STYLE_SUBSIDY = "SUBSIDY"
        const val STYLE_POPULARITY = "POPULARITY"
        const val STYLE_ENTRANT = "ENTRANT"
        const val STYLE_XHS_HOT_EAT = "XHS_HOT_EAT"
        const val STYLE_MEMBERSHIP_MONTH = "MEMBERSHIP_MONTH"

        override fun createFromParcel(parcel: Parcel): RestaurantDiscountTagsData {
            return RestaurantDiscountTagsData(parcel)
        }

        override fun newArray(size: Int): Array<RestaurantDiscountTagsData?> {
            return arrayOfNulls(size)
        }
    }
}
