/*
 * Holds one restaurant entry for list cards, filled from JSON through Gson field names and passed
 * between screens as a Parcelable, with helpers that turn raw fields into display decisions. Tag
 * display runs through getRankAndPropagateTagsList, which picks one of two builders; both begin
 * with getSpecialTagsList and then append publicize tags. getSpecialTagsList writes rankTagType,
 * and for rankTag also key, into the tag beans it returns, so every list builder changes those
 * shared tag objects. The flags isShowTwoLinesDiscountLabels and
 * isShowTwoLinesDiscountLabelsForRestaurantGoods build these lists too, so calling them causes the
 * same writes.
 */
package com.ca.jalvabex.customer.app.p_restaurant.common.model

import android.os.Parcelable
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantListStyleTagsType
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.common.RestaurantRankTagType
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.model.isNullOrEmptyOrBlank
import com.ca.jalvabex.model.order.purchased.RestaurantStatusBean
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.model.restaurant.list.GoodsListBean
import com.ca.jalvabex.model.restaurant.list.RestaurantCouponGuideData
import com.ca.jalvabex.model.restaurant.list.RestaurantRankingGuideData
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class MiniRestaurantItemBean(
    val restaurantStatus: RestaurantStatusBean? = null,
    val showMarkInfo: ShowMarkInfoBean? = null,
    val publicizeTags: List<StyleTagsBean?>? = null,
    val rankTag: StyleTagsBean? = null,
    val mustEatRankTag: StyleTagsBean? = null,
    val rate: Double? = null,
    val restaurantMiniPhoto: String? = null,
    val detailPhotos: List<String>? = null,
    val promotionalIcon: String? = null,
    val miniPhotoStyleTags: List<ChMiniPhotoStyleTagsBean?>? = null,
    val restaurantId: String? = null,
    val restaurantName: String? = null,
    val restaurantRealName: String? = null,
    val promoteType: String? = null,
    val currentShippingType: Int? = null,
    val lat: Double? = null,
    val lon: Double? = null,
    val showSimpleData: ShowSimpleDataBean? = null,
    val showLiftLabel: Boolean? = null,
    val rTraceId: String? = null,
    val appLink: String? = null,
    val storeType: Int? = null,
    val groupConfigSn: String? = null,
    val goodsList: List<GoodsListBean>? = null,
    val hotEatTag: StyleTagsBean? = null,
    val wechatId: Int? = null,
    val wechatName: String? = null,
    @Transient var isTagFlowSelected: Boolean? = null,
    @Transient var subPageType: String? = null,
    val itemStyle: String?,
    val sidebarRanking: RestaurantRankingGuideData?,
    val sidebarDiscTags: List<RestaurantCouponGuideData>?,
    @SerializedName("isExpressDelivery")
    private val _isExpressDelivery: Int?,
    val promotionalIconText: String?,
    val brandId: String?,
    val coverLabel: CoverLabelBean?,
    val preferredMerchant: Int?,
    val additionalDeliveryMinutes: String?,
    /** The pick-up map marker style (PickUpMapViewType.type); null draws the normal marker. */
    val mapViewType: Int? = null
) : Parcelable {

    /**
     * 用于记录推荐卡片的推荐埋点id
     */
    @IgnoredOnParcel
    var recommendTraceId: String? = null


    /** Wraps this restaurant as a row of the Chinese-site favourite list (not selected). */
    fun createRestaurantFavouriteUIModuleBean(): MiniRestaurantFavouriteUIModuleBean =
        MiniRestaurantFavouriteUIModuleBean(this)

    // Uses restaurantRealName only when it has visible text, so a blank real name such as "  "
    // falls back to restaurantName; if both are missing the result is "".
    fun getGetRestaurantRealName(): String {
        return if (isNotNullOrEmptyOrBlank(restaurantRealName)) {
            restaurantRealName!!
        } else {
            restaurantName ?: ""
        }
    }

    // Only the exact value 1 counts as express delivery; null, 0 or any other number gives false.
    fun isExpressDelivery(): Boolean {
        return _isExpressDelivery == 1
    }

    fun getStatusErrorMessage(): String? {
        return showMarkInfo?.shopStatusDesc
    }

    /**
     * 已有不喜欢原因时不显示close icon，仅推广店铺显示
     */
    fun isShowFeedbackCloseIcon(): Boolean {
        val showMarkInfo = showMarkInfo
        // An existing dislike reason hides the icon even for promoted shops; otherwise the icon
        // shows only when promoteType has text.
        return when {
            isNotNullOrEmptyOrBlank(showMarkInfo?.userUnlikeReason) -> {
                false
            }
            isNotNullOrEmptyOrBlank(promoteType) -> {
                true
            }
            else -> {
                false
            }
        }
    }

    // A null goodsList yields a fresh empty list, so callers never get null.
    fun getGoodsList1(): List<GoodsListBean> {
        return goodsList ?: mutableListOf()
    }

    fun isSuperMarket() = storeType != null && storeType == RestaurantType.FRESH.value

    // With the lift label on, normal publicize tags are left out; otherwise all non-null publicize
    // tags are kept.
    fun getRankAndPropagateTagsList(): MutableList<StyleTagsBean?> {
        return if (isShowLiftLabel()) {
            getPublicizeTagsListExceptNormal()
        } else {
            getRankAndPublicizeTagsCh()
        }
    }

    /*lift label 时过滤掉普通标签*/
    private fun getPublicizeTagsListExceptNormal(): MutableList<StyleTagsBean?> {
        val tagList: MutableList<StyleTagsBean?> = mutableListOf()
        getSpecialTagsList().takeIf { it.isNotEmpty() }?.apply {
            tagList.addAll(this)
        }
        // Keeps only tags whose isNormalTag equals false, so null entries and normal tags are
        // dropped.
        publicizeTags?.filter {
            it?.isNormalTag == false
        }?.filterNotNull()?.takeIf { it.isNotEmpty() }?.apply {
            tagList.addAll(this)
        }
        return tagList
    }

    /*原店铺榜和大牌榜标签逻辑*/
    fun getRankAndPublicizeTagsCh(): MutableList<StyleTagsBean?> {
        val tagList: MutableList<StyleTagsBean?> = mutableListOf()
        getSpecialTagsList().takeIf { it.isNotEmpty() }?.apply {
            tagList.addAll(this)
        }
        // Non-null publicize tags follow the special tag, which keeps the special tag first in the
        // result.
        publicizeTags?.filterNotNull()?.takeIf { it.isNotEmpty() }?.apply {
            tagList.addAll(this)
        }
        return tagList
    }

    /**热门必吃 > 小红书榜/必吃榜 > 地区榜 */
    private fun getSpecialTagsList(): MutableList<StyleTagsBean?> {
        val tagList = mutableListOf<StyleTagsBean?>()
        // Adds at most one tag, chosen in priority order: hotEatTag when it has a non-blank
        // leftIcon, then mustEatRankTag when it is flagged as a red-book or must-eat rank, then
        // rankTag. The chosen bean itself is changed, not a copy.
        if (isNotNullOrEmptyOrBlank(hotEatTag?.leftIcon)) {
            hotEatTag!!.rankTagType = RestaurantRankTagType.IMAGE_RANKING
            tagList.add(hotEatTag)
        } else if (mustEatRankTag != null && (mustEatRankTag.isRedBookRankTag || mustEatRankTag.isMustEatRankTag)) {
            mustEatRankTag.rankTagType = RestaurantRankTagType.ICON_IMAGE_RANKING
            tagList.add(mustEatRankTag)
        } else {
            rankTag?.apply {
                rankTagType = RestaurantRankTagType.STORE_RANKING
                // Overwrites any key sent for rankTag, so it always renders with the regional-rank
                // style.
                key = RestaurantListStyleTagsType.REGIONAL_RANK.style
                tagList.add(this)
            }
        }
        return tagList
    }

    fun isShowPrime() = showMarkInfo?.showPrime == 1


    fun getVipLabelType() = showMarkInfo?.vipType

    fun getMiniPhotoStyleTags1() = miniPhotoStyleTags?.filterNotNull() ?: mutableListOf()

    fun isShowLiftLabel() = showLiftLabel == true

    fun getRestaurantRate() = rate ?: 0.0

    fun getShippingTypeLabel(): String? {
        return showSimpleData?.miniShippingTypePre
    }

    fun getIntro(): String? {
        return showSimpleData?.restaurantCategory
    }

    fun getLandingCharges(): String {
        return showSimpleData?.limitPrice ?: ""
    }

    // The supermarket check runs first, so a FRESH store with shipping type 12 still reports the
    // FRESH value. The result is the number in string form.
    val exposureStoreType: String get() {
        return if (isSuperMarket()) {
            RestaurantType.FRESH.value.toString()
        } else if (isBulkShippingType()) {
            RestaurantType.BULK.value.toString()
        } else {
            RestaurantType.TAKE_OUT.value.toString()
        }
    }

    // Only shipping types 12 and 13 count as bulk; null and every other value do not.
    private fun isBulkShippingType() = currentShippingType == 12 || currentShippingType == 13

    // Joins the titles of normal tags with commas, so titles "A" and "B" give "A,B"; with no
    // normal tags the result is "".
    fun getPublicizeInfo(): String {
        val pulicizeInfo: StringBuffer = StringBuffer()
        publicizeTags?.filter {
            it?.isNormalTag == true
        }?.filterNotNull()?.forEachIndexed { index, styleTagsBean ->
            if (index == 0) {
                pulicizeInfo.append(styleTagsBean.title)
            } else {
                pulicizeInfo.append(",${styleTagsBean.title}")
            }
        }
        return pulicizeInfo.toString()
    }

    fun isShowTwoLinesDiscountLabels(): Boolean {
        // Two-line discount labels show only when there is no status style and the rank or
        // publicize list is empty. Building that list also sets rank types on the tags.
        return isNullOrEmptyOrBlank(restaurantStatus?.styleType) && getRankAndPublicizeTagsCh().isEmpty()
    }

    fun isShowTwoLinesDiscountLabelsForRestaurantGoods(): Boolean {
        // Same check as above, but it uses the list that honours the lift label, so normal tags do
        // not block two lines when the lift label is on.
        return isNullOrEmptyOrBlank(restaurantStatus?.styleType) && getRankAndPropagateTagsList().isEmpty()
    }

    // A status row shows when either the subtitle or the sub-description has visible text.
    fun isShowRestaurantStatus(): Boolean {
        return isNotNullOrEmptyOrBlank(restaurantStatus?.subTitle) || isNotNullOrEmptyOrBlank(
            restaurantStatus?.subDesc
        )
    }

    fun isShowRestaurantPreferredTag(): Boolean {
        //由后台决策展示（1: 开启；其他：关闭）
        return preferredMerchant != null && preferredMerchant == 1
    }
}
