/*
 * Holds a restaurant detail record that Gson fills from JSON and that Android components pass to
 * each other as a Parcelable. Most members are nullable raw values. Computed properties and lookup
 * methods turn them into defaults and flags, such as a shipping type of 1 when none is set or the
 * takeaway rate type when rateType is blank. Data for each shipping type lives in
 * shippingTypeDocs, and the find methods scan it for the first entry whose shippingType equals the
 * requested one. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order with the same presence flags, or every later value is read back shifted.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantStatusEntity
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantDetailTabInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.PromptTipEntity
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.isNullOrEmptyOrBlank
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Creator.createFromParcel passes these parameters by position, so inserting or reordering one
 * means updating that call and both parcel methods together. The two underscore fields are private
 * and mapped to their JSON keys by SerializedName; callers reach them only through the derived
 * properties below.
 */
class ChRestaurantDetailBean(
        val isAgentBuy: Int? = null,
        val shippingTypeDocs: List<ShippingTypeDocsBean?>? = null,
        val showMarkDoc: String? = null,
        val rankTagStyleList: List<StyleTagsBean?>? = null,
        val rate: String? = null,
        val detailPhotos: List<String>? = null,
        val videoUrl: String? = null,
        val restaurantLogo: String? = null,
        val lat: Double? = null,
        val lon: Double? = null,
        val restaurantId: String? = null,
        val restaurantName: String? = null,
        val restaurantDiscountText: String? = null,
        val collected: Int? = null,
        val shippingTypes: List<Int?>? = null,
        @SerializedName("currentShippingType")
        private var _currentShippingType: Int? = null,
        val wechatId: String? = null,
        val listStyle: Int? = null,
        val rTraceId: String? = null,
        val tabList: List<RestaurantDetailTabInfo?>? = null,
        val collectDesc: String? = null,
        val additionalInfo: ChRestaurantDetailAdditionalInfo? = null,
        val rateType: String? = null,
        val disclosureComplianceInfo: PromptTipEntity? = null,
        @SerializedName("isExpressDelivery")
        private val _isExpressDelivery: Int? = null,
        val privacyPackaging: RestaurantPrivacyPackagingBean? = null,
        val brandId: String? = null,
        val announcements: String? = null,
        val monthSaleInfo: String? = null,
        val gloryInfo: GloryInfoBean? = null,
        val pricingFeeInfo: PricingFeeInfoBean? = null,
        val averagePriceContent: String? = null,
        val preferredMerchant: Int? = null,
        val preferredMerchantUrl: String? = null
) : Parcelable {

    // 是否为优选商家
    val isPreferredRestaurant: Boolean
        get() = PreferredMerchantStatus.fromValue(preferredMerchant) == PreferredMerchantStatus.PREFERRED

    // Reads as 1 while the backing field is null, but the setter stores the value as given.
    // writeToParcel copies the raw backing field, so an unset type stays null after a parcel round
    // trip and still reads as 1.
    var currentShippingType: Int
        get() {
            return _currentShippingType ?: 1
        }
        set(value) {
            _currentShippingType = value
        }

    // Drops null entries and returns the rest without filtering by shippingType; the argument is
    // used only when nothing is left. For example, a null list, an empty list or [null] yields a
    // one-item list holding a new ShippingTypeDocsBean built with the given shippingType, so
    // callers always get at least one element.
    fun getShippingTypeDocsList(shippingType: Int): List<ShippingTypeDocsBean> {
        return shippingTypeDocs?.filterNotNull()?.let {
            it.takeIf { it.isNotEmpty() }
        } ?: mutableListOf(ShippingTypeDocsBean(shippingType = shippingType))
    }

    // True only for a stored value of exactly 1; null, 0 or any other number reads as false.
    val isExpressDelivery: Boolean
        get() {
            return _isExpressDelivery == 1
        }

    // Depends only on its argument, not on this record's state: 12 and 13 return true, and every
    // other type returns false.
    fun isBulkRestaurant(shippingType: Int): Boolean {
        return shippingType == 12 || shippingType == 13
    }

    // collected is read as a tri-state: -1 hides the control, 1 marks it collected, and null, 0 or
    // any other value leaves both flags false.
    val isHiddenCollected: Boolean
        get() {
            return collected == -1
        }

    val isCollected: Boolean
        get() {
            return collected == 1
        }

    /**
     * 是否显示收藏餐馆红包
     */
    val isShowCollectRedPacket: Boolean
        get() = !TextUtils.isEmpty(collectDesc)

    /**
     * 获取收藏气泡提醒文字
     */
    val collectRemindBubbleInfo: String?
        get() = collectDesc

    /**
     * 是否代购餐厅
     */
    val isAgentBuyRestaurant: Boolean
        get() = isAgentBuy == 1

    // Zero because no file descriptors are written to the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Starts from showMarkDoc and prepends the topDesc of every matching non-null entry whose text
    // is non-empty, so matches stack in reverse order. With showMarkDoc "M" and two type-1 entries
    // with topDesc "a" then "b", the result goes "aM" and then "baM". With showMarkDoc null and no
    // match it returns null, and a null showMarkDoc counts as empty once a match exists.
    fun findRestaurantTopDescByShipping(shippingType: Int): String? {
        var topDesc = showMarkDoc
        shippingTypeDocs?.filterNotNull()?.forEach { item ->
            if (item.shippingType == shippingType && !TextUtils.isEmpty(item.topDesc)) {
                topDesc = item.topDesc + (topDesc ?: "")
            }
        }
        return topDesc
    }

    /**
     * 获取TabLayout title 显示文字
     * TabName 为空不显示
     */
    val tabListName: List<String>
        get() {
            // Null tabs and tabs whose title fails isNotNullOrEmptyOrBlank are skipped. When any
            // are skipped, an index in this list can differ from the same tab's index in tabList.
            val nameList = mutableListOf<String>()
            tabList?.filterNotNull()?.forEach { item ->
                if (isNotNullOrEmptyOrBlank(item.title)) {
                    nameList += item.title!!
                }
            }
            return nameList
        }

    // Defaults to true when no status is found: a null shippingType, no matching entry, or a
    // matching entry whose statusEntity is null all allow the order.
    fun couldCommitOrder(shippingType: Int?): Boolean {
        return findRestaurantStatusByShipping(shippingType)?.shouldCommitOrder() ?: true
    }

    // Null in the same cases where couldCommitOrder falls back to true.
    fun getCommitOrderToast(shippingType: Int?): String? {
        return findRestaurantStatusByShipping(shippingType)?.commitOrderToast
    }

    // Because forEach is inline, the return inside it leaves the whole function, so only the first
    // matching entry counts. That holds even when its statusEntity is null and a later entry of
    // the same type has one. A null shippingType never matches.
    fun findRestaurantStatusByShipping(shippingType: Int?): RestaurantStatusEntity? {
        shippingTypeDocs?.filterNotNull()?.forEach { item ->
            if (shippingType != null && item.shippingType == shippingType) {
                return item.statusEntity
            }
        }
        return null
    }

    // Uses the same first-match rule as findRestaurantStatusByShipping and returns that entry's
    // popUpInfo, which may itself be null.
    fun findPopupInfoByShippingType(shippingType: Int?): RestaurantDetailPopupInfoBean? {
        shippingTypeDocs?.filterNotNull()?.forEach { item ->
            if (shippingType != null && item.shippingType == shippingType) {
                return item.popUpInfo
            }
        }
        return null
    }

    // The property's default getter name would clash on the JVM with the function
    // getRestaurantRateType below, so JvmName renames it; both give the same value.
    val restaurantRateType @JvmName("restaurantRateTypeValue") get() = getRestaurantRateType()

    // Falls back to the takeaway type whenever isNullOrEmptyOrBlank accepts rateType, so the
    // result is never null.
    fun getRestaurantRateType(): String {
        return rateType.takeIf { !isNullOrEmptyOrBlank(it) } ?: RestaurantDetailRateTypeEnum.TAKEAWAY.type
    }

    // Nullable numbers and objects get an int flag first: 0 for null, or 1 followed by the value.
    // Lists get a flag, then the size, then a flag per element. Strings and the string list use
    // writeString and writeStringList, which record null themselves, so they carry no separate
    // flag. For example, a null lat writes only 0, while lat 31.2 writes 1 and then the double.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (isAgentBuy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(isAgentBuy)
        }
        if (shippingTypeDocs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingTypeDocs.size)
            for (_tmpShippingTypeDocs in shippingTypeDocs) {
                if (_tmpShippingTypeDocs == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    _tmpShippingTypeDocs.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(showMarkDoc)
        if (rankTagStyleList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(rankTagStyleList.size)
            for (_tmpRankTagStyleList in rankTagStyleList) {
                if (_tmpRankTagStyleList == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    _tmpRankTagStyleList.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(rate)
        dest.writeStringList(detailPhotos)
        dest.writeString(videoUrl)
        dest.writeString(restaurantLogo)
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lon)
        }
        dest.writeString(restaurantId)
        dest.writeString(restaurantName)
        dest.writeString(restaurantDiscountText)
        if (collected == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(collected)
        }
        if (shippingTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingTypes.size)
            for (_tmpShippingTypes in shippingTypes) {
                if (_tmpShippingTypes == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    dest.writeInt(_tmpShippingTypes)
                }
            }
        }
        // Copies the private var into a local so the smart cast to Int holds, since a mutable
        // property cannot be smart-cast after a null check.
        val currentShipping = _currentShippingType
        if (currentShipping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(currentShipping)
        }
        dest.writeString(wechatId)
        if (listStyle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listStyle)
        }
        dest.writeString(rTraceId)
        if (tabList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tabList.size)
            for (_tmpTabList in tabList) {
                if (_tmpTabList == null) {
                    dest.writeInt(0)
                } else {
                    dest.writeInt(1)
                    _tmpTabList.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeString(collectDesc)
        if (additionalInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            additionalInfo.writeToParcel(dest, flags)
        }
        dest.writeString(rateType)
        if (disclosureComplianceInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            disclosureComplianceInfo.writeToParcel(dest, flags)
        }
        if (_isExpressDelivery == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(_isExpressDelivery)
        }
        if (privacyPackaging == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            privacyPackaging.writeToParcel(dest, flags)
        }
        dest.writeString(brandId)
        dest.writeString(announcements)
        dest.writeString(monthSaleInfo)
        if (gloryInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gloryInfo.writeToParcel(dest, flags)
        }
        if (pricingFeeInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            pricingFeeInfo.writeToParcel(dest, flags)
        }
        dest.writeString(averagePriceContent)
        if (preferredMerchant == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(preferredMerchant)
        }
        dest.writeString(preferredMerchantUrl)
    }

    // Reads fields in exactly the order writeToParcel wrote them. Each readInt consumes a presence
    // flag or a size, so one mismatched read shifts every later field.
    class Creator : Parcelable.Creator<ChRestaurantDetailBean> {
        override fun createFromParcel(parcel: Parcel): ChRestaurantDetailBean {
            val isAgentBuy = if (parcel.readInt() == 0) null else parcel.readInt()
            val shippingTypeDocs = if (parcel.readInt() == 0) null else mutableListOf<ShippingTypeDocsBean?>().apply {
                // The range is built once, so the size is read before any element, and each loop
                // step then reads one flag plus one element.
                for (index in 0 until parcel.readInt()) {
                    add(if (parcel.readInt() == 0) null else ShippingTypeDocsBean.CREATOR.createFromParcel(parcel))
                }
            }
            val showMarkDoc = parcel.readString()
            val rankTagStyleList = if (parcel.readInt() == 0) null else mutableListOf<StyleTagsBean?>().apply {
                for (index in 0 until parcel.readInt()) {
                    // StyleTagsBean is created through kotlinx.parcelize's parcelableCreator,
                    // which resolves the class's Creator, while the other nested types are read
                    // through their CREATOR fields.
                    add(if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(parcel))
                }
            }
            val rate = parcel.readString()
            // createStringArrayList mirrors writeStringList and returns null when a null list was
            // written.
            val detailPhotos = parcel.createStringArrayList()
            val videoUrl = parcel.readString()
            val restaurantLogo = parcel.readString()
            val lat = if (parcel.readInt() == 0) null else parcel.readDouble()
            val lon = if (parcel.readInt() == 0) null else parcel.readDouble()
            val restaurantId = parcel.readString()
            val restaurantName = parcel.readString()
            val restaurantDiscountText = parcel.readString()
            val collected = if (parcel.readInt() == 0) null else parcel.readInt()
            val shippingTypes = if (parcel.readInt() == 0) null else mutableListOf<Int?>().apply {
                for (index in 0 until parcel.readInt()) {
                    add(if (parcel.readInt() == 0) null else parcel.readInt())
                }
            }
            val _currentShippingType = if (parcel.readInt() == 0) null else parcel.readInt()
            val wechatId = parcel.readString()
            val listStyle = if (parcel.readInt() == 0) null else parcel.readInt()
            val rTraceId = parcel.readString()
            val tabList = if (parcel.readInt() == 0) null else mutableListOf<RestaurantDetailTabInfo?>().apply {
                for (index in 0 until parcel.readInt()) {
                    add(if (parcel.readInt() == 0) null else RestaurantDetailTabInfo.CREATOR.createFromParcel(parcel))
                }
            }
            val collectDesc = parcel.readString()
            val additionalInfo = if (parcel.readInt() == 0) null else ChRestaurantDetailAdditionalInfo.CREATOR.createFromParcel(parcel)
            val rateType = parcel.readString()
            val disclosureComplianceInfo = if (parcel.readInt() == 0) null else PromptTipEntity.CREATOR.createFromParcel(parcel)
            val _isExpressDelivery = if (parcel.readInt() == 0) null else parcel.readInt()
            val privacyPackaging = if (parcel.readInt() == 0) null else RestaurantPrivacyPackagingBean.CREATOR.createFromParcel(parcel)
            val brandId = parcel.readString()
            val announcements = parcel.readString()
            val monthSaleInfo = parcel.readString()
            val gloryInfo = if (parcel.readInt() == 0) null else GloryInfoBean.CREATOR.createFromParcel(parcel)
            val pricingFeeInfo = if (parcel.readInt() == 0) null else PricingFeeInfoBean.CREATOR.createFromParcel(parcel)
            val averagePriceContent = parcel.readString()
            val preferredMerchant = if (parcel.readInt() == 0) null else parcel.readInt()
            val preferredMerchantUrl = parcel.readString()
            return ChRestaurantDetailBean(
                    isAgentBuy, shippingTypeDocs, showMarkDoc, rankTagStyleList, rate, detailPhotos, videoUrl, restaurantLogo, lat, lon, restaurantId, restaurantName, restaurantDiscountText,
                    collected, shippingTypes, _currentShippingType, wechatId, listStyle, rTraceId, tabList, collectDesc, additionalInfo, rateType, disclosureComplianceInfo, _isExpressDelivery,
                    privacyPackaging, brandId, announcements, monthSaleInfo, gloryInfo, pricingFeeInfo, averagePriceContent, preferredMerchant, preferredMerchantUrl
            )
        }

        /**
         * Parcelable.Creator requires this to build typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<ChRestaurantDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * machinery looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ChRestaurantDetailBean> = Creator()
    }

}
