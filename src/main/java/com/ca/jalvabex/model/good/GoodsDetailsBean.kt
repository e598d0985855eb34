/*
 * Holds one goods item as parsed by Gson and passed between Android components as a Parcelable,
 * and derives the display flags, price strings, stock numbers and cart counts that callers read
 * from it. Most raw values sit in private nullable fields behind getX() functions. The derived
 * methods read through those getters and the nested identity, limit, status and restaurant
 * entities, and fall back to fixed defaults on null. Prices arrive as strings and become
 * BigDecimal totals, with unparsable text counted as 0.00. writeToParcel and
 * CREATOR.createFromParcel must walk the fields in the same order, and equality rests on the goods
 * id alone.
 */
package com.ca.jalvabex.model.good

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.p_goods.detail.entity.GoodsDetailSpecialTagBean
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsFavourableTagData
import com.ca.jalvabex.customer.app.p_goods.group.model.FanDealsGoodsTag
import com.ca.jalvabex.customer.app.p_goods.group.model.GoodsPublicizeTag
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailAttrEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsDetailIdentityEntity.AppointTimeInfoListBean
import com.ca.jalvabex.model.common.RestaurantType
import com.ca.jalvabex.model.restaurant.detail.GoodsStyleTagBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.RestaurantBulkEntity
import com.ca.jalvabex.customer.app.restaurantdetail.module.MiniShopCartBean.PriceFeeBean
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.math.max
import kotlin.math.min
import kotlinx.parcelize.parcelableCreator

data class GoodsDetailsBean(
    @SerializedName("goodsId") private val _goodsId: String? = null,
    @SerializedName("name") private val _name: String? = null,
    @SerializedName("photo") private val _photo: String? = null,
    @SerializedName("bottomRightTag")
    private val _bottomRightTag: GoodsBottomRightTagBean? = null,
    @SerializedName("topLeftTag")
    private val _topLeftTag: GoodsBottomRightTagBean? = null,
    @SerializedName("price") private val _price: String? = null,
    @SerializedName("currency") private val _currency: String? = null,
    @SerializedName("goodsDesc") private val _goodsDesc: String? = null,
    @SerializedName("gTraceId") private val _gTraceId: String? = null,
    @SerializedName("dashPrice") private val _dashPrice: String? = null,
    @SerializedName("attrs") private val _attrs: MutableList<GoodsDetailAttrEntity?>? = null,
    @SerializedName("goodsIdentity")
    private val _goodsIdentity: GoodsDetailIdentityEntity? = null,
    @SerializedName("goodsStatusInfo")
    private val _goodsStatusInfo: GoodsDetailStatusInfoEntity? = null,
    @SerializedName("limitInfo")
    private val _limitInfo: GoodsDetailLimitInfoEntity? = null,
    @SerializedName("restaurantInfo")
    private val _restaurantInfo: GoodsDetailRestaurantInfoEntity? = null,
    @SerializedName("label") private val _label: GoodsDetailLabelEntity? = null,
    @SerializedName("categoryId") private val _categoryId: String? = null,
    @SerializedName("count") private var _count: Int? = null,
    @SerializedName("badges") private val _badges: String? = null,
    @SerializedName("sourceType") private val _sourceType: String? = null,
    @SerializedName("bulk") private val _bulk: RestaurantBulkEntity? = null,
    @SerializedName("addCartInfo") private val _addCartInfo: GoodsAddCartInfoEntity? = null,
    @SerializedName("appLink") private val _appLink: String? = null,
    @SerializedName("storeType") private val _storeType: Int? = null,
    @SerializedName("nameColor") private val _nameColor: String? = null,
    @SerializedName("goodsTags") private val _goodsTags: MutableList<StyleTagsBean?>? = null,
    @SerializedName("estimatedPrice") private val _estimatedPrice: String? = null,
    @SerializedName("baseEstimatedPrice") private val _baseEstimatedPrice: String? = null,
    @SerializedName("attrPromotionDesc") private val _attrPromotionDesc: String? = null,
    @SerializedName("showEstimated") private var _showEstimated: Int? = null,
    @SerializedName("goodOffStr") private val _goodOffStr: String? = null,
    @SerializedName("recommendedDesc") private val _recommendedDesc: String? = null,
    @SerializedName("countLabel") private val _countLabel: String? = null,
    @SerializedName("goodsAttributesMode") private var _goodsAttributesMode: String? = null,
    @SerializedName("restaurantId") private var _restaurantId: String? = null,
    @SerializedName("goodRate") private var _goodRate: String? = null,
    @SerializedName("goodsLimitText") private var _goodsLimitText: String? = null,
    @SerializedName("priceIsVip") private var _priceIsVip: Int? = null,
    @SerializedName("topPrice") private var _topPrice: String? = null,
    @SerializedName("topPriceIsVip") private var _topPriceIsVip: Int? = null,
    @SerializedName("priceTitle") private var _priceTitle: String? = null,
    @SerializedName("topPriceTitle") private var _topPriceTitle: String? = null,
    @SerializedName("vipPriceTitle") private var _vipPriceTitle: String? = null,
    @SerializedName("descType") private var _descType: Int? = null,
    @SerializedName("feedbackPhotoAvailable") private var _feedbackPhotoAvailable: Boolean? = null,
    @SerializedName("typeTags") private var _typeTags: GoodTypeTagsBean? = null,
    @SerializedName("weighingDesc") private val _weighingDesc: String? = null,
    @SerializedName("sellingMethod") private val _sellingMethod: String? = null,
    @SerializedName("exchangePoints") private var _exchangePoints: String? = null,
    @SerializedName("pointsGap") private var _pointsGap: String? = null,
    @SerializedName("activityTags") private val _activityTags: MutableList<String>? = null,
    @SerializedName("fanDealsStock") private val _fanDealsStock: Int? = null,
    @SerializedName("fanDealsSales") private val _fanDealsSales: Int? = null,
    @SerializedName("fanDealsItemLabelPhoto") private val _fanDealsItemLabelPhoto: String? = null,
    @SerializedName("fanDealsDiscountTag") private val _fanDealsDiscountTag: String? = null,
    @SerializedName("fanDealsAcceptOrderTag") private val _fanDealsAcceptOrderTag: String? = null,
    @SerializedName("specialTag")
    private val _specialTag: GoodsDetailSpecialTagBean? = null,
    @SerializedName("blockSaleTime") private val _blockSaleTime: Int? = null,
    @SerializedName("businessVO") private val _businessVO: MutableList<AppointTimeInfoListBean?>? = null,
    @SerializedName("generalKey") private var _generalKey: String? = null,
    @SerializedName("iconTag") private val _iconTag: StyleTagsBean? = null,
    @SerializedName("fanDealsMarketingTags") private val _fanDealsMarketingTags: MutableList<String?>? = null,
    @SerializedName("fanDealsGoodsTag")
    private val _fanDealsGoodsTag: FanDealsGoodsTag? = null,
    @SerializedName("vipPrice") private val _vipPrice: String? = null,
    @SerializedName("vipLimit") private val _vipLimit: String? = null,
    @SerializedName("userVip") private val _userVip: Boolean? = null,
    @SerializedName("publicizeTag")
    private val _publicizeTag: GoodsPublicizeTag? = null,
    @SerializedName("pickupEstimatedPrice") private val _pickupEstimatedPrice: String? = null,
    @SerializedName("pickupActivityPrice") private val _pickupActivityPrice: String? = null,
    @SerializedName("deliveryEstimatedPrice") private val _deliveryEstimatedPrice: String? = null,
    @SerializedName("merchantDesc") private val _merchantDesc: String? = null,
    @SerializedName("pickupDiscountInfo") private val _pickupDiscountInfo: String? = null,
    @SerializedName("pickupFee") private var _pickupFee: PriceFeeBean? = null,
    @SerializedName("deliveryFee") private var _deliveryFee: PriceFeeBean? = null,
    @SerializedName("monthSale") private var _monthSale: String? = null,
    @SerializedName("priceTips") private var _priceTips: String? = null,
    @SerializedName("pickupSavePrice") private var _pickupSavePrice: String? = null,
    @SerializedName("merchantName") private var _merchantName: String? = null,
    @SerializedName("score") private var _score: String? = null,
    @SerializedName("jumpAppLink") private var _jumpAppLink: String? = null,
    @SerializedName("priceTipsTitle") private var _priceTipsTitle: String? = null,
    @SerializedName("dayLimit") private var _dayLimit: StyleTagsBean? = null,
    @SerializedName("preferredDesc") private var _preferredDesc: String? = null,
    @SerializedName("activityStyleTags") private var _activityStyleTags: GoodsStyleTagBean? = null,
    @SerializedName("fanDealsGoodsTagInfos") private var _fanDealsGoodsTagInfos: MutableList<FanDealsGoodsTagBean?>? = null,
    @SerializedName("marketGoodsTags") private var _marketGoodsTags: MutableList<StyleTagsBean?>? = null,
    @SerializedName("detailPhotos") private val _detailPhotos: MutableList<String?>? = null,
    @SerializedName("descriptionImage") private val _descriptionImage: MutableList<String?>? = null,
    var isRecommendGoods: Boolean = false,
    var deliveryStartTime: Long? = null,
    var deliveryEndTime: Long? = null,
    @SerializedName("couldCommitOrder")
    var isCouldCommitOrder: Boolean? = null,
    var isRecommendGoodSideSlip: Boolean = false,
    var recommend: MiniShopCartBean.RecommendGoodsBean? = null,
    var isLandingHighLightShow : Boolean = false,
    @Transient var isSelected: Boolean = false,
    @Transient var customFavourableTagData: MutableList<FanDealsFavourableTagData>? = null,
    @SerializedName("vipEstimatedAmountIsWithCoupon") private val _vipEstimatedAmountIsWithCoupon: Boolean? = null
) : Parcelable {


    // Returns the raw id, which may be null. equals, hashCode and the fallback general key all
    // compare or compose this value.
    fun getGoodsId() = _goodsId

    fun getName() = _name

    fun getPhoto() = _photo

    fun getBottomRightTag() = _bottomRightTag

    fun getTopLeftTag() = _topLeftTag

    // Raw price text. getOrderPrice falls back to it when no activity price is present, and the
    // ordinary-price total parses it, counting unparsable text as 0.00.
    fun getPrice() = _price

    fun getCurrency() = _currency

    fun getGoodsDesc() = _goodsDesc

    fun getGTraceId() = _gTraceId

    // Raw strike-through price text. getDisplayDashPrice shows it, and
    // getGoodsTotalDashPriceNumCompat uses it as its base whenever it is not empty.
    fun getDashPrice() = _dashPrice

    // Returns the stored list itself, nulls included. The price and attribute checks go through
    // getValidAttrs instead, which drops null entries.
    fun getAttrs() = _attrs

    fun getGoodsIdentity() = _goodsIdentity

    fun getGoodsStatusInfo() = _goodsStatusInfo

    fun getLimitInfo() = _limitInfo

    fun getRestaurantInfo() = _restaurantInfo

    fun getLabel() = _label

    fun getCategoryId() = _categoryId

    // Returns the raw count, which is null until a count is set. getShopCartCount turns null into
    // 0 and getShopCartNumber turns it into "0".
    fun getCount() = _count

    // setCount, updateGoodsCount and the count property all write the same field, so the cart
    // count that getShopCartNumber shows follows whichever of them ran last.
    fun setCount(value: Int?) {
        _count = value
    }

    fun getBadges() = _badges

    fun getSourceType() = _sourceType

    fun getBulk() = _bulk

    fun getAddCartInfo() = _addCartInfo

    fun getAppLink() = _appLink

    fun getStoreType() = _storeType

    fun getNameColor() = _nameColor

    fun getGoodsTags() = _goodsTags

    fun getEstimatedPrice() = _estimatedPrice

    fun getBaseEstimatedPrice() = _baseEstimatedPrice

    fun getAttrPromotionDesc() = _attrPromotionDesc

    // Raw flag where only 1 means shown. isShowEstimatedState and isShowEstimated both test for
    // that exact value.
    fun getShowEstimated() = _showEstimated

    // Stores the value as given, so a null here makes both estimated-price checks false, the same
    // as 0.
    fun setShowEstimated(value: Int?) {
        _showEstimated = value
    }

    fun getGoodOffStr() = _goodOffStr

    fun getRecommendedDesc() = _recommendedDesc

    fun getCountLabel() = _countLabel

    fun getGoodsAttributesMode() = _goodsAttributesMode

    // Raw restaurant id. getResolvedRestaurantId prefers it when it is not empty and otherwise
    // falls back to the restaurant info entity.
    fun getRestaurantId() = _restaurantId


    fun getGoodRate() = _goodRate

    fun getGoodsLimitText() = _goodsLimitText

    // isShowVipPrice turns this into a Boolean, and only the value 1 yields true.
    fun getPriceIsVip() = _priceIsVip

    fun getTopPrice() = _topPrice

    fun getTopPriceIsVip() = _topPriceIsVip

    fun getPriceTitle() = _priceTitle

    fun getTopPriceTitle() = _topPriceTitle

    fun getVipPriceTitle() = _vipPriceTitle

    fun getDescType() = _descType

    fun getFeedbackPhotoAvailable() = _feedbackPhotoAvailable

    fun getTypeTags() = _typeTags

    fun getWeighingDesc() = _weighingDesc

    fun getSellingMethod() = _sellingMethod

    fun getExchangePoints() = _exchangePoints

    fun getPointsGap() = _pointsGap

    fun getActivityTags() = _activityTags

    fun getFanDealsStock() = _fanDealsStock

    fun getFanDealsSales() = _fanDealsSales

    fun getFanDealsItemLabelPhoto() = _fanDealsItemLabelPhoto

    fun getFanDealsDiscountTag() = _fanDealsDiscountTag

    fun getFanDealsAcceptOrderTag() = _fanDealsAcceptOrderTag

    fun getSpecialTag() = _specialTag

    fun getBlockSaleTime() = _blockSaleTime

    fun getBusinessVO() = _businessVO

    // Raw key, null unless the JSON or setGeneralKey supplied one. When it is null,
    // getResolvedGeneralKey composes a replacement from the goods id and identity code.
    fun getGeneralKey() = _generalKey

    // Any non-null value stored here replaces the id-based key that getResolvedGeneralKey would
    // otherwise build.
    fun setGeneralKey(value: String?) {
        _generalKey = value
    }

    fun getIconTag() = _iconTag

    fun getFanDealsMarketingTags() = _fanDealsMarketingTags

    fun getFanDealsGoodsTag() = _fanDealsGoodsTag

    fun getVipPrice() = _vipPrice

    fun getVipLimit() = _vipLimit

    // Nullable. isUserVip and isCouponAppliedPriceShowVipColor treat null as false.
    fun getUserVip() = _userVip

    fun getPublicizeTag() = _publicizeTag


    fun getPickupEstimatedPrice() = _pickupEstimatedPrice

    fun getPickupActivityPrice() = _pickupActivityPrice

    fun getDeliveryEstimatedPrice() = _deliveryEstimatedPrice

    fun getMerchantDesc() = _merchantDesc

    fun getPickupDiscountInfo() = _pickupDiscountInfo

    // isHaveDoubleShippingType reports true only when both this fee and the delivery fee are
    // present.
    fun getPickupFee() = _pickupFee

    fun getDeliveryFee() = _deliveryFee

    fun getMonthSale() = _monthSale

    fun getPriceTips() = _priceTips

    fun getPickupSavePrice() = _pickupSavePrice

    fun getMerchantName() = _merchantName

    fun getScore() = _score

    fun getJumpAppLink() = _jumpAppLink

    fun getPriceTipsTitle() = _priceTipsTitle

    fun getDayLimit() = _dayLimit

    fun getPreferredDesc() = _preferredDesc

    fun getActivityStyleTags() = _activityStyleTags

    fun getFanDealsGoodsTagInfos() = _fanDealsGoodsTagInfos

    fun getMarketGoodsTags() = _marketGoodsTags

    // Nullable. isVipEstimatedAmountIsWithCoupon treats null as false.
    fun getVipEstimatedAmountIsWithCoupon() = _vipEstimatedAmountIsWithCoupon

    // Drops null entries and returns an empty list when the field is null, so callers can iterate
    // without null checks. filterNotNull builds a new list, so edits to the result do not reach
    // the stored one.
    fun getDetailPhotos() = _detailPhotos?.filterNotNull() ?: emptyList()

    // Applies the same null handling as getDetailPhotos to the description images.
    fun getDescriptionImage() = _descriptionImage?.filterNotNull() ?: emptyList()

    // True only when the description image list exists and holds at least one non-null entry. A
    // null list makes the chain null, and null == false is false. A list holding only nulls
    // filters down to empty.
    fun isShowPictureIntroduction() = _descriptionImage?.filterNotNull()?.isNullOrEmpty() == false

    // Compares with true, so a missing flag counts as false.
    fun isVipEstimatedAmountIsWithCoupon() = getVipEstimatedAmountIsWithCoupon() == true

    fun isUserVip() = getUserVip() == true


    companion object {
        /**
         * Starting value of every BigDecimal sum below. Its scale of two keeps at least two
         * decimals, so 0.00 plus 9.5 gives 9.50 and a zero total prints as 0.00.
         */
        const val DEF_PRICE = "0.00"

        /**
         * The step for adding or removing one unit, and the floor under the minimum counts.
         */
        private const val DEF_STEP = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsDetailsBean> {
            // Reads values in exactly the order writeToParcel writes them. Plain strings are read
            // directly. Every other nullable value follows a presence int, where 0 means null.
            // Lists arrive as a presence int, a size, then one presence int per element. Booleans
            // arrive as ints, where nonzero means true. Reading one value too many or too few
            // shifts every later field.
            override fun createFromParcel(parcel: Parcel): GoodsDetailsBean {
                // Apart from recommend and customFavourableTagData, arguments bind to constructor
                // parameters by position. Reordering or inserting a constructor parameter without
                // changing this list therefore passes values to the wrong fields.
                return GoodsDetailsBean(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GoodsBottomRightTagBean.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else GoodsBottomRightTagBean.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<GoodsDetailAttrEntity?>().apply {
                        // The upper bound parcel.readInt() is evaluated once before the loop, so
                        // it reads the size. Each pass then reads one presence int and, when that
                        // int is 1, the attribute body, so null entries come back as null.
                        for (i in 0 until parcel.readInt()) {
                            add(
                                if (parcel.readInt() == 0) null else GoodsDetailAttrEntity.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    if (parcel.readInt() == 0) null else GoodsDetailIdentityEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else GoodsDetailStatusInfoEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else GoodsDetailLimitInfoEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else GoodsDetailRestaurantInfoEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else GoodsDetailLabelEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else RestaurantBulkEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else GoodsAddCartInfoEntity.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else ArrayList<StyleTagsBean?>().apply {
                        // Uses the same size-then-elements layout as the attribute list. The
                        // element factory comes from kotlinx.parcelize's parcelableCreator rather
                        // than from a CREATOR field referenced here.
                        for (i in 0 until parcel.readInt()) {
                            add(
                                if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else GoodTypeTagsBean.CREATOR.createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GoodsDetailSpecialTagBean.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else ArrayList<AppointTimeInfoListBean?>().apply {
                        // Uses the same size-then-elements layout for the business time list
                        // written from _businessVO.
                        for (i in 0 until parcel.readInt()) {
                            add(
                                if (parcel.readInt() == 0) null else AppointTimeInfoListBean.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(
                        parcel
                    ),
                    parcel.createStringArrayList(),
                    if (parcel.readInt() == 0) null else parcelableCreator<FanDealsGoodsTag>().createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    if (parcel.readInt() == 0) null else parcelableCreator<GoodsPublicizeTag>().createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else PriceFeeBean.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else PriceFeeBean.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(
                        parcel
                    ),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else GoodsStyleTagBean.CREATOR.createFromParcel(
                        parcel
                    ),
                    if (parcel.readInt() == 0) null else ArrayList<FanDealsGoodsTagBean?>().apply {
                        // Uses the same size-then-elements layout for the fan deals tag infos.
                        for (i in 0 until parcel.readInt()) {
                            add(
                                if (parcel.readInt() == 0) null else FanDealsGoodsTagBean.CREATOR.createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },
                    if (parcel.readInt() == 0) null else ArrayList<StyleTagsBean?>().apply {
                        // Uses the same layout for the market goods tags. The two string lists
                        // after it are the detail photos and the description images, in that
                        // order.
                        for (i in 0 until parcel.readInt()) {
                            add(
                                if (parcel.readInt() == 0) null else parcelableCreator<StyleTagsBean>().createFromParcel(
                                    parcel
                                )
                            )
                        }
                    },

                    parcel.createStringArrayList(),
                    parcel.createStringArrayList(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt()!=0,
                    parcel.readInt() != 0,
                    recommend = if (parcel.readInt() == 0) null else parcelableCreator<MiniShopCartBean.RecommendGoodsBean>().createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    customFavourableTagData = if (parcel.readInt() == 0) null else mutableListOf<FanDealsFavourableTagData>().apply {
                        // Elements here have no presence int. This matches writeToParcel, which
                        // writes every element of this non-null-element list directly.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<FanDealsFavourableTagData>().createFromParcel(parcel))
                        }
                    },
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            // Required by Parcelable.Creator. Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<GoodsDetailsBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Only the exact value 1 counts; null or any other number gives false.
    fun isShowVipPrice(): Boolean {
        return getPriceIsVip() == 1
    }

    // Applies the same exact-1 rule to the top price flag.
    fun isShowTopVipPrice(): Boolean {
        return getTopPriceIsVip() == 1
    }


    // Counts how many of six optional display items this goods will show, and allows the
    // description only when fewer than three are present.
    fun isShowGoodDesc(): Boolean {
        // Starts at 1 when at least one non-null goods tag exists, otherwise at 0.
        var num = when (getValidGoodsTags().isNotEmpty()) {
            true -> 1
            false -> 0
        }
        if (getGoodsLimitText()?.isNotEmpty() == true) {
            num += 1
        }

        // Adds one if either an appoint-time list or a selling-time list would be shown.
        if (isShowGoodTime()) {
            num += 1
        }

        // isOnSale holds whenever blockSaleTime is null or 0, so this step usually adds one.
        if (isOnSale()) {
            num += 1
        }

        // The day limit counts only when its title is non-empty, not merely when the tag exists.
        if (getDayLimit()?.title?.isNotEmpty() == true) {
            num += 1
        }

        // isShowEstimated also requires a non-empty estimated price, so this adds one only when
        // the flag is 1 and a price is present.
        if (getEstimatedPrice()?.isNotEmpty() == true && isShowEstimated()) {
            num += 1
        }

        // Example: goods tags present, a limit text, and blockSaleTime null give 3, so the method
        // returns false. With only the on-sale item the count is 1 and the method returns true.
        return num < 3

    }

    /**
     * cart商品倒计时的时间戳
     */
    fun getCutDownTimeStamp() = getGoodsIdentity()?.activityInfo?.flashSaleEndTime

    // True only when both the pickup fee and the delivery fee objects are present; if either is
    // missing, the result is false.
    fun isHaveDoubleShippingType() = _pickupFee != null && _deliveryFee != null

    // Compares the raw text with the exact lowercase word, so "TRUE" or null gives false.
    fun isJumpCNGoodsAttributes() = _goodsAttributesMode == "true"

    /**
     * 获取商品的唯一标识，未指定时使用商品ID和商品类型标识组合。
     */
    fun getResolvedGeneralKey(): String {
        // Uses the stored key when it is non-null. Otherwise joins the goods id and the identity
        // code with an underscore, treating null as empty. Example: id "123" and code "101" give
        // "123_101"; with both null the result is "_".
        return _generalKey ?: buildString {
            append(getGoodsId().orEmpty())
            append("_")
            append(getGoodsIdentityType().orEmpty())
        }
    }

    /**
     * 判断是否 FanDeals 商品
     */
    fun isFanDealsGoods(): Boolean {
        // True when every bit of the mask 16384 is set in the parsed identity code. Parsing and
        // the bit test are done by hasGoodsIdentityCode.
        return hasGoodsIdentityCode(16384)
    }

    /**
     * 判断是否是秒杀商品
     */
    fun isSeckillGoods(): Boolean {
        // Performs the same bit test as isFanDealsGoods, but with the mask 65536.
        return hasGoodsIdentityCode(65536)
    }

    // 商品类型码按二进制解析，按位判断是否包含目标标识
    private fun hasGoodsIdentityCode(targetCode: Int): Boolean {
        // A missing identity or identity code becomes an empty string, which returns false at
        // once.
        val goodTypeTags = getGoodsIdentityType().orEmpty()
        if (goodTypeTags.isEmpty()) {
            return false
        }
        // Reads the code as base 2. Text that is not binary, or too long for an Int, makes
        // toIntOrNull return null; that becomes 0 and then false. Example: "101" parses to 5.
        val storedValue = goodTypeTags.toIntOrNull(radix = 2) ?: 0
        // The infix and binds tighter than ==, so this reads as (storedValue and targetCode) ==
        // targetCode. Example: 5 and 4 is 4, so target 4 is found; 5 and 2 is 0, so target 2 is
        // not.
        return storedValue != 0 && storedValue and targetCode == targetCode
    }

    // Writes the public recommend property, which the recommendGoodsData property also reads and
    // writes. Passing null clears it.
    fun setRecommendGoodsData(recommend: MiniShopCartBean.RecommendGoodsBean?) {
        this.recommend = recommend
    }

    // Compares the store type with the value of RestaurantType.FRESH.
    fun isSuperMarket(): Boolean {
        return getStoreType() == RestaurantType.FRESH.value
    }

    // Returns null when there is no add-cart info.
    fun getAddGoodsText(): String? {
        return getAddCartInfo()?.addCartDesc
    }

    // Defaults to true when the restaurant info or its flag is missing, so only an explicit false
    // blocks committing.
    fun shouldCommitOrder(): Boolean {
        return getRestaurantInfo()?.couldCommitOrder ?: true
    }

    fun getCommitTitle(): String? {
        return getRestaurantInfo()?.rawRestaurantStatusTitle
    }

    fun getCommitOrderMessage(): String? {
        return getRestaurantInfo()?.rawCommitOrderMsg
    }

    // Needs three things: an appoint-time object, that object's own flag, and a non-empty list
    // from getAppointTimeInfoList.
    fun isAppointTimeGood(): Boolean {
        val appointTimeInfo = getGoodsIdentity()?.appointTimeInfo
        return appointTimeInfo != null && appointTimeInfo.isAppointTimeGood() && appointTimeInfo.getAppointTimeInfoList()
            .isNotEmpty()
    }

    // Returns null rather than an empty list when the identity or appoint-time info is absent.
    // Otherwise returns the list with null entries removed.
    fun getGoodAppointTimeList() = getGoodsIdentity()?.appointTimeInfo?.appointTimeInfoList?.filterNotNull()

    // True when the business time list has at least one entry, even if every entry is null.
    // getGoodSellingTimeList drops such nulls.
    fun isShowGoodSellingTime() = !getBusinessVO().isNullOrEmpty()

    fun getGoodSellingTimeList() = getValidBusinessVO()

    // isShowGoodDesc counts this as one item towards its limit of three.
    fun isShowGoodTime(): Boolean = isAppointTimeGood() || isShowGoodSellingTime()

    /**
     * 商品包含属性或加料
     */
    fun isAttributeGoods(): Boolean {
        // Performs the same test as isHasGoodsAttribute: at least one non-null attribute group, or
        // add-cart info that reports attributes.
        return getValidAttrs().isNotEmpty() || getAddCartInfo()?.hasAttributes == true
    }

    /**
     * 券实付价格是否用vip颜色显示
     */
    fun isCouponAppliedPriceShowVipColor(): Boolean {
        // Requires both the user VIP flag to be true and a non-empty VIP price.
        return isUserVip() && getVipPrice()?.isNotEmpty() == true
    }

    // Stricter than isShowEstimatedState, because the estimated price must also be non-empty.
    // Example: flag 1 with no price gives false here but true from isShowEstimatedState.
    fun isShowEstimated(): Boolean {
        return getShowEstimated() == 1 && getEstimatedPrice().isNullOrEmpty().not()
    }

    //是否显示预估价
    fun isShowEstimatedState() = getShowEstimated() == 1

    // True for a null or empty estimated price, whatever the flag holds.
    fun isGoneEstimated() = getEstimatedPrice().isNullOrEmpty()

    // Stores 1 or 0, so after this call the raw getShowEstimated value is never null.
    fun setShowEstimated(isShowEstimated: Boolean) {
        this._showEstimated = if (isShowEstimated) 1 else 0
    }

    /**
     * 能否显示：商品反馈
     */
    fun showGoodsFeedbackPhotoButton() = getFeedbackPhotoAvailable() == true

    /**
     * 是否隐藏购物车spu商品数量
     *
     */
    fun isHideShopCartCount(): Boolean {
        // The count is shown only for main goods with a positive cart count and attributes; if any
        // one condition fails, it is hidden. isMainGoods is true when the identity is missing.
        // Example: main goods with count 2 but no attributes stays hidden.
        return !isMainGoods() || getShopCartCount() <= 0 || !isHasGoodsAttribute()
    }

    // Needs a description type of exactly 1 and a non-empty description.
    fun isAiGoodsDesc() = getDescType() == 1 && getGoodsDesc()?.isNotEmpty() == true

    fun isHasGoodsAttribute(): Boolean {
        return getValidAttrs().isNotEmpty() || getAddCartInfo()?.hasAttributes == true
    }

    fun getActivityGoodsSortLevel(): String? {
        return getGoodsIdentity()?.activityInfo?.activitySortLevel
    }

    fun getActivityTitle(): String? {
        return getGoodsIdentity()?.activityInfo?.activityTitleHtml
    }

    // A null haveBoughtInfo or a null flag counts as not bought.
    fun isAlreadyPurchaseGoods() = getGoodsIdentity()?.haveBoughtInfo?.isHaveBought == true

    fun getAlreadyPurchaseGoodsNumber() = getGoodsIdentity()?.haveBoughtInfo?.rawBoughtTimesDesc

    /**
     * 获取商品类型标识码（二进制字符串，每一位代表一种商品标识）
     */
    fun getGoodsIdentityType(): String? {
        return getGoodsIdentity()?.goodsIdentityCode
    }

    //是否为活动商品
    fun isActivityGoods(): Boolean {
        // Requires isActivity to be exactly 1. getActivityPrice, getActivityToast and
        // getActivityStock all gate on this check.
        return getGoodsIdentity()?.activityInfo?.isActivity == 1
    }

    //获取活动价格
    fun getActivityPrice(): String {
        // Returns an empty string, not null, for non-activity goods or when the activity price is
        // missing.
        return if (isActivityGoods()) {
            getGoodsIdentity()?.activityInfo?.getActivityPrice() ?: ""
        } else ""
    }

    // Follows the same gating as getActivityPrice, returning an empty string when no toast
    // applies.
    fun getActivityToast(): String {
        return if (isActivityGoods()) {
            getGoodsIdentity()?.activityInfo?.getActivityToast() ?: ""
        } else ""
    }

    // -1 marks both non-activity goods and an activity with no stock value. The price and stock
    // sums clamp it with max(..., 0) before counting activity units.
    fun getActivityStock(): Int {
        return if (isActivityGoods()) {
            getGoodsIdentity()?.activityInfo?.activityAvailableStock ?: -1
        } else -1
    }

    // On the first add, tops the cart up to the minimum; after that, adds one. Example: with
    // minimum 3, current 0 gives 3 and current 3 gives 1.
    fun getAddToCartCountWithCurrentNumber(currentNumber: Int): Int {
        return if (currentNumber < getGoodsMin()) {
            getGoodsMin() - currentNumber
        } else DEF_STEP
    }

    // Returns the largest of 1, the goods minimum and the current cart count. Example: minimum 2
    // with cart 5 gives 5; no limit info and an empty cart gives 1.
    fun getMinCount(): Int {
        return max(DEF_STEP, max(getGoodsMin(), getShopCartCount()))
    }

    // Never returns less than 1, even if the minimum from limit info is 0 or negative.
    fun getReduceMin(): Int {
        return max(DEF_STEP, getGoodsMin())
    }

    // Splits num units between the activity price and the ordinary price, then adds both totals to
    // 0.00.
    fun getTotalPriceNum(num: Int): BigDecimal {
        //当库存大于当前数量时，则均为活动价
        val actNum = min(max(getActivityRealStock(), 0), num)//活动数
        // The remaining units are charged at the ordinary price and never go negative. With stock
        // 2 and num 5 this is 3.
        val ordNum = max(num - actNum, 0)//普通数
        // Example: activity price 8.00, ordinary price 10.00, no attribute prices, stock 2 and num
        // 5 give 0.00 + 16.00 + 30.00 = 46.00.
        return BigDecimal(DEF_PRICE)
            .add(getTotalActivityPrice(actNum))
            .add(getTotalProductPrice(ordNum))
    }

    /**
     * 活动商品总价
     */
    private fun getTotalActivityPrice(num: Int): BigDecimal {
        // Both conditions are needed. For non-activity goods or zero units, the result is 0.00.
        if (isActivityGoods() && num > 0) {
            // Takes the unit activity price from getActivityPrice, counting empty or unparsable
            // text as 0.00.
            var priceBigDecimal = getPriceNumBigDecimal(getActivityPrice())
            // Adds each selected value's activity-side attribute price once per unit before
            // multiplying. Example: 8.00 plus an attribute price of 1.50, over 2 units, gives
            // 19.00.
            getValidAttrs().forEach {
                it.values.forEach { bean ->
                    priceBigDecimal = priceBigDecimal.add(bean.getSelectedAttributePrice(true))
                }
            }
            return priceBigDecimal.multiply(BigDecimal(num.toString()))
        }
        return BigDecimal(DEF_PRICE)
    }

    /**
     * 普通商品总价
     */
    private fun getTotalProductPrice(num: Int): BigDecimal {
        // Zero or negative units give 0.00 without reading the price.
        if (num <= 0) return BigDecimal(DEF_PRICE)
        // A null price is passed on as an empty string, which parses to the 0.00 fallback.
        var priceBigDecimal = getPriceNumBigDecimal(getPrice() ?: "")
        // Uses the non-activity attribute price, getSelectedAttributePrice(false), in the same way
        // as the activity total.
        getValidAttrs().forEach {
            it.values.forEach { bean ->
                priceBigDecimal = priceBigDecimal.add(bean.getSelectedAttributePrice(false))
            }
        }
        // Example: price 10.00 plus an attribute price of 1.50, times 3 units, gives 34.50.
        return priceBigDecimal.multiply(BigDecimal(num.toString()))
    }

    /**
     * 商品删除线总价（含所选属性，兼容使用这个）
     * */
    fun getGoodsTotalDashPriceNumCompat(num: Int): BigDecimal {
        // Starting from 0.00, sums the compat dash price of every selected value across all
        // non-null attribute groups.
        var attrPriceBigDecimal = BigDecimal(DEF_PRICE)
        getValidAttrs().forEach {
            it.values.forEach { bean ->
                attrPriceBigDecimal = attrPriceBigDecimal.add(bean.selectedAttributeDashPriceCompat)
            }
        }
        // Picks the per-unit base. With a positive attribute sum, the base is dashPrice if
        // present, else the normal price. Without one, the base is dashPrice if present, else
        // 0.00, so goods with no dash prices at all total 0.00.
        val priceBigDecimal = if (attrPriceBigDecimal > BigDecimal(DEF_PRICE)) {
            //属性有删除线价格时，dashPrice 有值用 dashPrice，否则用原价
            if (!getDashPrice().isNullOrEmpty()) {
                getPriceNumBigDecimal(getDashPrice() ?: "")
            } else {
                getPriceNumBigDecimal(getPrice() ?: "")
            }
        } else {
            if (!getDashPrice().isNullOrEmpty()) {
                getPriceNumBigDecimal(getDashPrice() ?: "")
            } else {
                BigDecimal(DEF_PRICE)
            }
        }
        // Example: attribute dash sum 2.00, no dashPrice, price 10.00 and num 2 give (2.00 +
        // 10.00) × 2 = 24.00.
        return attrPriceBigDecimal.add(priceBigDecimal).multiply(BigDecimal(num.toString()))
    }


    // Returns getActivityStock unchanged, so callers here can also receive -1.
    fun getActivityRealStock(): Int {
        return getActivityStock()
    }

    // Returns -1 when the limit info or its stock value is missing.
    fun getGoodsStock(): Int {
        return getLimitInfo()?.stock ?: -1
    }

    fun getGoodStockInfo(): String? {
        return getLimitInfo()?.stockInfo
    }

    // Adds the activity stock, floored at 0, to the goods stock. Example: stock 10 and activity
    // stock 5 give 15; non-activity goods add nothing.
    fun getRealTotalGoodsStock(): Int {
        return getGoodsStock() + max(getActivityRealStock(), 0)
    }

    // Returns 0 when the limit info or its limit is missing.
    fun getGoodsLimit(): Int {
        return getLimitInfo()?.limit ?: 0
    }

    // Defaults to 1 when the limit info or its minimum is missing.
    fun getGoodsMin(): Int {
        return getLimitInfo()?.minCount ?: DEF_STEP
    }

    // At or below the minimum, removes the whole current count, so the cart never holds fewer than
    // the minimum; above it, removes one. Example: with minimum 3, count 3 removes 3 and count 4
    // removes 1.
    fun getMinusToCartCount(currentCount: Int): Int {
        val min = getGoodsMin()
        return if (currentCount <= min) {
            currentCount
        } else {
            DEF_STEP
        }
    }

    // Parses price text into a BigDecimal and returns 0.00 for text that does not parse, such as
    // letters.
    private fun getPriceNumBigDecimal(price: String) = runCatching {
        price.toBigDecimal()
    }.getOrElse {
        runCatching {
            BigDecimal(DEF_PRICE)
        }.getOrDefault(BigDecimal(DEF_PRICE))
    }

    // Unlike getGTraceId, returns an empty string instead of null.
    fun getgTraceId() = _gTraceId ?: ""

    // Prefixes the currency, or nothing when it is null, to the order price. Example: "$" and
    // "9.90" give "$9.90"; an empty order price gives "".
    fun getDisplayPrice(): String {
        val currentOrderPrice = getOrderPrice()
        return if (currentOrderPrice.isNotEmpty()) {
            "${_currency ?: ""}${currentOrderPrice}"
        } else {
            ""
        }
    }

    // Uses the activity price from the activity info whenever it is non-empty, without the
    // isActivity check that getActivityPrice applies. Otherwise uses the raw price, or an empty
    // string.
    fun getOrderPrice(): String {
        return getGoodsIdentity()?.activityInfo
            ?.getActivityPrice()
            .takeIf { !it.isNullOrEmpty() }
            ?: (_price ?: "")
    }


    // Applies the same currency prefix as getDisplayPrice to the dash price, and returns empty
    // when there is no dash price.
    fun getDisplayDashPrice(): String {
        return if (getDashPrice().isNullOrEmpty().not()) {
            "${_currency ?: ""}${getDashPrice()}"
        } else {
            ""
        }
    }

    // Makes an exact, case-sensitive comparison with "WEIGHT"; null gives false.
    fun isDisplayEstimatedLabel() = _sellingMethod == "WEIGHT"

    // Returns an empty string when there is no weighing description.
    fun getGoodsPriceDescText() = _weighingDesc ?: ""

    /**
     *商品状态
     */
    fun getGoodsStatusCode(): Int {
        // Returns 0 when the status info is missing.
        return getGoodsStatusInfo()?.getGoodsStatus() ?: 0
    }

    /**
     *购物车 id
     */
    fun getCartId() = getRestaurantInfo()?.rawCartId

    // Makes an exact string comparison of the category id with "-2"; null gives false.
    fun isJustWatched() = getCategoryId() == "-2"

    // A null count reads as 0.
    fun getShopCartCount(): Int {
        return this._count ?: 0
    }

    // Caps the label at two digits. Example: 100 gives "99+", 99 gives "99" and null gives "0";
    // any other count prints as it is.
    fun getShopCartNumber(): String {
        val currentCart = this._count ?: return "0"
        return if (currentCart > 99) "99+" else currentCart.toString()
    }

    fun getShippingType(): Int? {
        return getRestaurantInfo()?.rawShippingType
    }

    // A null status info counts as not sold out.
    fun isSellOut(): Boolean {
        return getGoodsStatusInfo()?.isSelOut() == true
    }


    // Writes the same field as setCount, but takes a non-null value.
    fun updateGoodsCount(count: Int) {
        this._count = count
    }

    // True when the bulk info has a non-empty sn. getRestaurantSn returns that same value.
    fun isBulkRestaurant(): Boolean {
        return !getBulk()?.sn.isNullOrEmpty()
    }

    fun getRestaurantSn(): String? {
        return getBulk()?.sn
    }


    fun getRestaurantLogo(): String? {
        return getRestaurantInfo()?.rawLogo
    }

    fun getRestaurantName(): String? {
        return getRestaurantInfo()?.rawRestaurantName
    }

    fun getShippingFee(): String? {
        return getRestaurantInfo()?.rawShippingFee
    }

    fun getRestaurantPhoto(): String? {
        return getRestaurantInfo()?.rawRestaurantPhoto
    }

    // Prefers this bean's own restaurant id when it is non-empty, then the restaurant info's id,
    // then an empty string, so the result is never null.
    fun getResolvedRestaurantId(): String {
        return if (getRestaurantId().isNullOrEmpty().not()) {
            getRestaurantId() ?: ""
        } else {
            getRestaurantInfo()?.getRestaurantId() ?: ""
        }
    }


    fun getRTraceId(): String? {
        return getRestaurantInfo()?.rawRTraceId
    }

    //dash shipping fee
    fun getRestaurantDashShippingFee(): String? {
        return getRestaurantInfo()?.rawDashShippingFee
    }

    // Defaults to true when the identity is missing, and isHideShopCartCount relies on this
    // default.
    fun isMainGoods(): Boolean {
        return getGoodsIdentity()?.isMainGoods() ?: true
    }

    /**
     * vip活动标签
     */
    fun getVipTagInfo(): String {
        // Returns the first non-null activity tag, or an empty string when there is none.
        return getValidActivityTags().firstOrNull() ?: ""
    }


    // Returns 0 when the JSON did not include the value; the sales getter below does the same.
    fun getLandingFanDealsStock() = _fanDealsStock ?: 0

    fun getLandingFanDealSales() = _fanDealsSales ?: 0


    // Keeps -1 when the goods stock is -1. Otherwise returns the smallest of the goods stock, the
    // activity stock and 99. Example: 200 and 150 give 99, and 20 and 150 give 20. Non-activity
    // goods have an activity stock of -1, so their result is -1.
    fun getFanDealsDisplayStock(): Int {
        return if (getGoodsStock() == -1) {
            -1
        } else {
            min(
                getGoodsStock(),
                min(getActivityRealStock(), 99)
            )
        }
    }

    // Returns null when there is no special tag.
    fun getSpecialIconUrl(): String? {
        return getSpecialTag()?.iconUrl
    }

    //商品是否可以购买
    fun isOnSale() = getBlockSaleTime() == null || getBlockSaleTime() == 0


    fun getRestaurantRate(): Double {
        val df = DecimalFormat("0.0")
        val result =
            df.format(getRestaurantInfo()?.rate ?: 0.0).replace(",", ".")
        return result.toDoubleOrNull() ?: 0.0
    }

    // Needs a non-empty name, so a tag without a name counts as absent.
    fun isShowPublicizeTag(): Boolean {
        return _publicizeTag?.name?.isNotEmpty() == true
    }
    // Returns the name only for tags of type 1, and null otherwise.
    fun getNewUserTagInfo(): String? {
        return _publicizeTag?.takeIf { it.type == 1 }?.name

    }

    // Lists every constructor value by field name, rendering nested entities through their own
    // toString.
    override fun toString(): String {
        return "GoodsDetailsBean(_goodsId=$_goodsId, _name=$_name, _photo=$_photo, _bottomRightTag=$_bottomRightTag, _topLeftTag=$_topLeftTag, _price=$_price, _currency=$_currency, _goodsDesc=$_goodsDesc, _gTraceId=$_gTraceId, _dashPrice=$_dashPrice, _attrs=$_attrs, _goodsIdentity=$_goodsIdentity, _goodsStatusInfo=$_goodsStatusInfo, _limitInfo=$_limitInfo, _restaurantInfo=$_restaurantInfo, _label=$_label, _categoryId=$_categoryId, _count=$_count, _badges=$_badges, _sourceType=$_sourceType, _bulk=$_bulk, _addCartInfo=$_addCartInfo, _appLink=$_appLink, _storeType=$_storeType, _nameColor=$_nameColor, _goodsTags=$_goodsTags, _estimatedPrice=$_estimatedPrice, _baseEstimatedPrice=$_baseEstimatedPrice, _attrPromotionDesc=$_attrPromotionDesc, _showEstimated=$_showEstimated, _goodOffStr=$_goodOffStr, _recommendedDesc=$_recommendedDesc, _countLabel=$_countLabel, _goodsAttributesMode=$_goodsAttributesMode, _restaurantId=$_restaurantId, _goodRate=$_goodRate, _goodsLimitText=$_goodsLimitText, _priceIsVip=$_priceIsVip, _topPrice=$_topPrice, _topPriceIsVip=$_topPriceIsVip, _priceTitle=$_priceTitle, _topPriceTitle=$_topPriceTitle, _vipPriceTitle=$_vipPriceTitle, _descType=$_descType, _feedbackPhotoAvailable=$_feedbackPhotoAvailable, _typeTags=$_typeTags, _weighingDesc=$_weighingDesc, _sellingMethod=$_sellingMethod, _exchangePoints=$_exchangePoints, _pointsGap=$_pointsGap, _activityTags=$_activityTags, _fanDealsStock=$_fanDealsStock, _fanDealsSales=$_fanDealsSales, _fanDealsItemLabelPhoto=$_fanDealsItemLabelPhoto, _fanDealsDiscountTag=$_fanDealsDiscountTag, _fanDealsAcceptOrderTag=$_fanDealsAcceptOrderTag, _specialTag=$_specialTag, _blockSaleTime=$_blockSaleTime, _businessVO=$_businessVO, _generalKey=$_generalKey, _iconTag=$_iconTag, _fanDealsMarketingTags=$_fanDealsMarketingTags, _fanDealsGoodsTag=$_fanDealsGoodsTag, _vipPrice=$_vipPrice, _vipLimit=$_vipLimit, _userVip=$_userVip, _publicizeTag=$_publicizeTag, _pickupEstimatedPrice=$_pickupEstimatedPrice, _pickupActivityPrice=$_pickupActivityPrice, _deliveryEstimatedPrice=$_deliveryEstimatedPrice, _merchantDesc=$_merchantDesc, _pickupDiscountInfo=$_pickupDiscountInfo, _pickupFee=$_pickupFee, _deliveryFee=$_deliveryFee, _monthSale=$_monthSale, _priceTips=$_priceTips, _pickupSavePrice=$_pickupSavePrice, _merchantName=$_merchantName, _score=$_score, _jumpAppLink=$_jumpAppLink, _priceTipsTitle=$_priceTipsTitle, _dayLimit=$_dayLimit, _preferredDesc=$_preferredDesc, _activityStyleTags=$_activityStyleTags, _fanDealsGoodsTagInfos=$_fanDealsGoodsTagInfos, _marketGoodsTags=$_marketGoodsTags, _detailPhotos=$_detailPhotos, _descriptionImage=$_descriptionImage, isRecommendGoods=$isRecommendGoods, deliveryStartTime=$deliveryStartTime, deliveryEndTime=$deliveryEndTime, isCouldCommitOrder=$isCouldCommitOrder, isRecommendGoodSideSlip=$isRecommendGoodSideSlip, recommend=$recommend, isLandingHighLightShow=$isLandingHighLightShow, isSelected=$isSelected, customFavourableTagData=$customFavourableTagData, _vipEstimatedAmountIsWithCoupon=$_vipEstimatedAmountIsWithCoupon)"
    }

    /**
     * 注意，此处与 MiniShopCartBean.CardItemsBean 比较或匹配，判断是否相等的逻辑，必须保持一致
     */
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without further checks.
        if (this === other) {
            return true
        }
        // A cart row matches when its sku id equals this goods id. The reverse comparison runs the
        // cart row's own equals.
        if (other is MiniShopCartBean.CardItemsBean) {
            return this.getGoodsId() == other.getSkuId()
        }
        if (other !is GoodsDetailsBean) {
            return false
        }
        // Only the goods id is compared. Beans with the same id but different counts, prices or
        // flags are equal, and two beans with null ids are equal too.
        return this.getGoodsId() == other.getGoodsId()
    }

    override fun hashCode(): Int {
        // Hashes the goods id alone, giving 0 for null, which keeps it consistent with equals
        // between two goods beans.
        return getGoodsId()?.hashCode() ?: 0
    }


    // Writes every field in constructor order, in the layout createFromParcel expects. A new field
    // needs its write here and its read there at the same position.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(_goodsId)
        parcel.writeString(_name)
        parcel.writeString(_photo)
        // Writes presence int 1 before the nested entity's own fields, or 0 alone for null. The
        // reader checks this int before calling the matching CREATOR.
        if (_bottomRightTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _bottomRightTag!!.writeToParcel(parcel, flags)
        }
        if (_topLeftTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _topLeftTag!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_price)
        parcel.writeString(_currency)
        parcel.writeString(_goodsDesc)
        parcel.writeString(_gTraceId)
        parcel.writeString(_dashPrice)
        // Lists go out as a presence int, then the size, then a presence int and body for each
        // element, so null entries survive the round trip.
        if (_attrs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_attrs!!.size)
            _attrs!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (_goodsIdentity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _goodsIdentity!!.writeToParcel(parcel, flags)
        }
        if (_goodsStatusInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _goodsStatusInfo!!.writeToParcel(parcel, flags)
        }
        if (_limitInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _limitInfo!!.writeToParcel(parcel, flags)
        }
        if (_restaurantInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _restaurantInfo!!.writeToParcel(parcel, flags)
        }
        if (_label == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _label!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_categoryId)
        // A nullable Int goes out as a presence int followed by the value, so null and 0 stay
        // distinct after reading.
        if (_count == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_count!!)
        }
        parcel.writeString(_badges)
        parcel.writeString(_sourceType)
        if (_bulk == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _bulk!!.writeToParcel(parcel, flags)
        }
        if (_addCartInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _addCartInfo!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_appLink)
        if (_storeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_storeType!!.toInt())
        }
        parcel.writeString(_nameColor)
        if (_goodsTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_goodsTags!!.size)
            _goodsTags!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(_estimatedPrice)
        parcel.writeString(_baseEstimatedPrice)
        parcel.writeString(_attrPromotionDesc)
        if (_showEstimated == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_showEstimated!!)
        }

        parcel.writeString(_goodOffStr)
        parcel.writeString(_recommendedDesc)
        parcel.writeString(_countLabel)
        parcel.writeString(_goodsAttributesMode)
        parcel.writeString(_restaurantId)
        parcel.writeString(_goodRate)
        parcel.writeString(_goodsLimitText)
        if (_priceIsVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_priceIsVip!!)
        }
        parcel.writeString(_topPrice)
        if (_topPriceIsVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_topPriceIsVip!!)
        }
        parcel.writeString(_priceTitle)
        parcel.writeString(_topPriceTitle)
        parcel.writeString(_vipPriceTitle)
        if (_descType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_descType!!.toInt())
        }
        // A nullable Boolean takes two ints: the presence int, then 1 or 0.
        if (_feedbackPhotoAvailable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (_feedbackPhotoAvailable!!) 1 else 0)
        }
        if (_typeTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _typeTags!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_weighingDesc)
        parcel.writeString(_sellingMethod)
        parcel.writeString(_exchangePoints)
        parcel.writeString(_pointsGap)
        // writeStringList encodes null lists and null entries itself, so no presence int is
        // written; createStringArrayList reads it back.
        parcel.writeStringList(_activityTags)
        if (_fanDealsStock == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_fanDealsStock!!.toInt())
        }
        if (_fanDealsSales == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_fanDealsSales!!.toInt())
        }
        parcel.writeString(_fanDealsItemLabelPhoto)
        parcel.writeString(_fanDealsDiscountTag)
        parcel.writeString(_fanDealsAcceptOrderTag)
        if (_specialTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _specialTag!!.writeToParcel(parcel, flags)
        }
        if (_blockSaleTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_blockSaleTime!!)
        }
        if (_businessVO == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_businessVO!!.size)
            _businessVO!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        parcel.writeString(_generalKey)
        if (_iconTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _iconTag!!.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(_fanDealsMarketingTags)
        if (_fanDealsGoodsTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _fanDealsGoodsTag!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_vipPrice)
        parcel.writeString(_vipLimit)

        if (_userVip == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (_userVip!!) 1 else 0)
        }
        if (_publicizeTag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _publicizeTag!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_pickupEstimatedPrice)
        parcel.writeString(_pickupActivityPrice)
        parcel.writeString(_deliveryEstimatedPrice)
        parcel.writeString(_merchantDesc)
        parcel.writeString(_pickupDiscountInfo)
        if (_pickupFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _pickupFee!!.writeToParcel(parcel, flags)
        }
        if (_deliveryFee == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _deliveryFee!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_monthSale)
        parcel.writeString(_priceTips)
        parcel.writeString(_pickupSavePrice)
        parcel.writeString(_merchantName)
        parcel.writeString(_score)
        parcel.writeString(_jumpAppLink)
        parcel.writeString(_priceTipsTitle)
        if (_dayLimit == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _dayLimit!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(_preferredDesc)
        if (_activityStyleTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _activityStyleTags!!.writeToParcel(parcel, flags)
        }
        if (_fanDealsGoodsTagInfos == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_fanDealsGoodsTagInfos!!.size)
            _fanDealsGoodsTagInfos!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        if (_marketGoodsTags == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_marketGoodsTags!!.size)
            _marketGoodsTags!!.forEach {
                if (it == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    it.writeToParcel(parcel, flags)
                }
            }
        }
        // Writes the detail photos, then the description images; the two createStringArrayList
        // calls read them back in the same order.
        parcel.writeStringList(_detailPhotos)
        parcel.writeStringList(_descriptionImage)
        // Plain Booleans take one int each, with no presence flag.
        parcel.writeInt(if (isRecommendGoods) 1 else 0)
        if (deliveryStartTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deliveryStartTime!!)
        }
        if (deliveryEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(deliveryEndTime!!)
        }
        if (isCouldCommitOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isCouldCommitOrder!!) 1 else 0)
        }
        parcel.writeInt(if (isRecommendGoodSideSlip) 1 else 0)
        if (recommend == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recommend!!.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (isLandingHighLightShow) 1 else 0)
        // isSelected is written here even though it is transient for Gson, so a selection survives
        // parceling.
        parcel.writeInt(if (isSelected) 1 else 0)
        // Elements go out without per-element flags. The list type holds no nulls, and the reader
        // calls the factory once per element.
        if (customFavourableTagData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(customFavourableTagData!!.size)
            customFavourableTagData!!.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        if (_vipEstimatedAmountIsWithCoupon == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (_vipEstimatedAmountIsWithCoupon!!) 1 else 0)
        }
    }

    // Reports no special content flags.
    override fun describeContents(): Int {
        return 0
    }

    // These four helpers drop null entries and substitute an empty list for a null field, so
    // callers can test isNotEmpty and iterate directly.
    private fun getValidAttrs() = getAttrs()?.filterNotNull() ?: mutableListOf()
    private fun getValidGoodsTags() = getGoodsTags()?.filterNotNull() ?: mutableListOf()
    private fun getValidActivityTags() = getActivityTags()?.filterNotNull() ?: mutableListOf()
    private fun getValidBusinessVO() = getBusinessVO()?.filterNotNull() ?: mutableListOf()


    // Property forms of the getX()/isX() functions above, for Kotlin callers that read them as
    // properties (bean.photo, bean.isMainGoods); Java keeps calling getPhoto()/isMainGoods().
    val activityGoodsSortLevel @JvmName("activityGoodsSortLevelValue") get() = getActivityGoodsSortLevel()
    // @JvmName gives each property getter its own JVM name. Without it, the getter for
    // activityPrice would compile to getActivityPrice() and clash with the function of the same
    // signature.
    val activityPrice @JvmName("activityPriceValue") get() = getActivityPrice()
    val activityRealStock @JvmName("activityRealStockValue") get() = getActivityRealStock()
    val activityStyleTags @JvmName("activityStyleTagsValue") get() = getActivityStyleTags()
    val activityTitle @JvmName("activityTitleValue") get() = getActivityTitle()
    val activityToast @JvmName("activityToastValue") get() = getActivityToast()
    val addGoodsText @JvmName("addGoodsTextValue") get() = getAddGoodsText()
    val alreadyPurchaseGoodsNumber @JvmName("alreadyPurchaseGoodsNumberValue") get() = getAlreadyPurchaseGoodsNumber()
    val appLink @JvmName("appLinkValue") get() = getAppLink()
    val attrPromotionDesc @JvmName("attrPromotionDescValue") get() = getAttrPromotionDesc()
    val attrs @JvmName("attrsValue") get() = getAttrs()
    val baseEstimatedPrice @JvmName("baseEstimatedPriceValue") get() = getBaseEstimatedPrice()
    val bottomRightTag @JvmName("bottomRightTagValue") get() = getBottomRightTag()
    val bulk @JvmName("bulkValue") get() = getBulk()
    val businessVO @JvmName("businessVOValue") get() = getBusinessVO()
    val cartId @JvmName("cartIdValue") get() = getCartId()
    val categoryId @JvmName("categoryIdValue") get() = getCategoryId()
    val commitOrderMessage @JvmName("commitOrderMessageValue") get() = getCommitOrderMessage()
    val commitTitle @JvmName("commitTitleValue") get() = getCommitTitle()
    // The setter is renamed for the same reason, because setCount(Int?) already exists. Writes
    // still go through setCount.
    var count
        @JvmName("countValue") get() = getCount()
        @JvmName("setCountValue") set(value) = setCount(value)
    val countLabel @JvmName("countLabelValue") get() = getCountLabel()
    val currency @JvmName("currencyValue") get() = getCurrency()
    val cutDownTimeStamp @JvmName("cutDownTimeStampValue") get() = getCutDownTimeStamp()
    val dashPrice @JvmName("dashPriceValue") get() = getDashPrice()
    val dayLimit @JvmName("dayLimitValue") get() = getDayLimit()
    val deliveryFee @JvmName("deliveryFeeValue") get() = getDeliveryFee()
    val detailPhotos @JvmName("detailPhotosValue") get() = getDetailPhotos()
    val displayDashPrice @JvmName("displayDashPriceValue") get() = getDisplayDashPrice()
    val displayPrice @JvmName("displayPriceValue") get() = getDisplayPrice()
    val estimatedPrice @JvmName("estimatedPriceValue") get() = getEstimatedPrice()
    val exchangePoints @JvmName("exchangePointsValue") get() = getExchangePoints()
    val fanDealsAcceptOrderTag @JvmName("fanDealsAcceptOrderTagValue") get() = getFanDealsAcceptOrderTag()
    val fanDealsDisplayStock @JvmName("fanDealsDisplayStockValue") get() = getFanDealsDisplayStock()
    val fanDealsGoodsTag @JvmName("fanDealsGoodsTagValue") get() = getFanDealsGoodsTag()
    val fanDealsGoodsTagInfos @JvmName("fanDealsGoodsTagInfosValue") get() = getFanDealsGoodsTagInfos()
    val fanDealsItemLabelPhoto @JvmName("fanDealsItemLabelPhotoValue") get() = getFanDealsItemLabelPhoto()
    val fanDealsMarketingTags @JvmName("fanDealsMarketingTagsValue") get() = getFanDealsMarketingTags()
    val gTraceId @JvmName("gTraceIdValue") get() = getGTraceId()
    // Follows the same renaming as count, because getGeneralKey and setGeneralKey already exist.
    var generalKey
        @JvmName("generalKeyValue") get() = getGeneralKey()
        @JvmName("setGeneralKeyValue") set(value) = setGeneralKey(value)
    val goodAppointTimeList @JvmName("goodAppointTimeListValue") get() = getGoodAppointTimeList()
    val goodRate @JvmName("goodRateValue") get() = getGoodRate()
    val goodSellingTimeList @JvmName("goodSellingTimeListValue") get() = getGoodSellingTimeList()
    val goodStockInfo @JvmName("goodStockInfoValue") get() = getGoodStockInfo()
    val goodsDesc @JvmName("goodsDescValue") get() = getGoodsDesc()
    val goodsId @JvmName("goodsIdValue") get() = getGoodsId()
    val goodsIdentity @JvmName("goodsIdentityValue") get() = getGoodsIdentity()
    val goodsIdentityType @JvmName("goodsIdentityTypeValue") get() = getGoodsIdentityType()
    val goodsLimit @JvmName("goodsLimitValue") get() = getGoodsLimit()
    val goodsLimitText @JvmName("goodsLimitTextValue") get() = getGoodsLimitText()
    val goodsMin @JvmName("goodsMinValue") get() = getGoodsMin()
    val goodsPriceDescText @JvmName("goodsPriceDescTextValue") get() = getGoodsPriceDescText()
    val goodsStatusCode @JvmName("goodsStatusCodeValue") get() = getGoodsStatusCode()
    val goodsStatusInfo @JvmName("goodsStatusInfoValue") get() = getGoodsStatusInfo()
    val goodsStock @JvmName("goodsStockValue") get() = getGoodsStock()
    val goodsTags @JvmName("goodsTagsValue") get() = getGoodsTags()
    val iconTag @JvmName("iconTagValue") get() = getIconTag()
    val jumpAppLink @JvmName("jumpAppLinkValue") get() = getJumpAppLink()
    val label @JvmName("labelValue") get() = getLabel()
    val limitInfo @JvmName("limitInfoValue") get() = getLimitInfo()
    val marketGoodsTags @JvmName("marketGoodsTagsValue") get() = getMarketGoodsTags()
    val merchantDesc @JvmName("merchantDescValue") get() = getMerchantDesc()
    val merchantName @JvmName("merchantNameValue") get() = getMerchantName()
    val minCount @JvmName("minCountValue") get() = getMinCount()
    val monthSale @JvmName("monthSaleValue") get() = getMonthSale()
    val name @JvmName("nameValue") get() = getName()
    val newUserTagInfo @JvmName("newUserTagInfoValue") get() = getNewUserTagInfo()
    val orderPrice @JvmName("orderPriceValue") get() = getOrderPrice()
    val photo @JvmName("photoValue") get() = getPhoto()
    val pickupActivityPrice @JvmName("pickupActivityPriceValue") get() = getPickupActivityPrice()
    val pickupFee @JvmName("pickupFeeValue") get() = getPickupFee()
    val pointsGap @JvmName("pointsGapValue") get() = getPointsGap()
    val preferredDesc @JvmName("preferredDescValue") get() = getPreferredDesc()
    val price @JvmName("priceValue") get() = getPrice()
    val priceTips @JvmName("priceTipsValue") get() = getPriceTips()
    val priceTipsTitle @JvmName("priceTipsTitleValue") get() = getPriceTipsTitle()
    val priceTitle @JvmName("priceTitleValue") get() = getPriceTitle()
    val publicizeTag @JvmName("publicizeTagValue") get() = getPublicizeTag()
    val rTraceId @JvmName("rTraceIdValue") get() = getRTraceId()
    val realTotalGoodsStock @JvmName("realTotalGoodsStockValue") get() = getRealTotalGoodsStock()
    val reduceMin @JvmName("reduceMinValue") get() = getReduceMin()
    val resolvedGeneralKey @JvmName("resolvedGeneralKeyValue") get() = getResolvedGeneralKey()
    val resolvedRestaurantId @JvmName("resolvedRestaurantIdValue") get() = getResolvedRestaurantId()
    val restaurantId @JvmName("restaurantIdValue") get() = getRestaurantId()
    val restaurantInfo @JvmName("restaurantInfoValue") get() = getRestaurantInfo()
    val restaurantName @JvmName("restaurantNameValue") get() = getRestaurantName()
    val restaurantPhoto @JvmName("restaurantPhotoValue") get() = getRestaurantPhoto()
    val restaurantSn @JvmName("restaurantSnValue") get() = getRestaurantSn()
    val score @JvmName("scoreValue") get() = getScore()
    val shippingType @JvmName("shippingTypeValue") get() = getShippingType()
    val shopCartCount @JvmName("shopCartCountValue") get() = getShopCartCount()
    val shopCartNumber @JvmName("shopCartNumberValue") get() = getShopCartNumber()
    // Kotlin callers set and read the flag as a Boolean (the cart's isShowEstimated); it is stored
    // as 1 or 0 like setShowEstimated(Boolean).
    var showEstimated: Boolean
        // The getter reads only the flag, so assigning true and reading back gives true even with
        // no estimated price. The isShowEstimated property gives false in that case.
        @JvmName("showEstimatedValue") get() = isShowEstimatedState()
        @JvmName("setShowEstimatedValue") set(value) = setShowEstimated(value)
    // Reads and writes the public recommend property, the same value that setRecommendGoodsData
    // stores.
    var recommendGoodsData
        @JvmName("recommendGoodsDataValue") get() = recommend
        @JvmName("setRecommendGoodsDataValue") set(value) = setRecommendGoodsData(value)
    val sourceType @JvmName("sourceTypeValue") get() = getSourceType()
    val specialIconUrl @JvmName("specialIconUrlValue") get() = getSpecialIconUrl()
    val topLeftTag @JvmName("topLeftTagValue") get() = getTopLeftTag()
    val topPrice @JvmName("topPriceValue") get() = getTopPrice()
    val topPriceTitle @JvmName("topPriceTitleValue") get() = getTopPriceTitle()
    val typeTags @JvmName("typeTagsValue") get() = getTypeTags()
    val vipLimit @JvmName("vipLimitValue") get() = getVipLimit()
    val vipPrice @JvmName("vipPriceValue") get() = getVipPrice()
    val vipPriceTitle @JvmName("vipPriceTitleValue") get() = getVipPriceTitle()
    val isAiGoodsDesc @JvmName("isAiGoodsDescValue") get() = isAiGoodsDesc()
    val isAlreadyPurchaseGoods @JvmName("isAlreadyPurchaseGoodsValue") get() = isAlreadyPurchaseGoods()
    val isAppointTimeGood @JvmName("isAppointTimeGoodValue") get() = isAppointTimeGood()
    val isAttributeGoods @JvmName("isAttributeGoodsValue") get() = isAttributeGoods()
    val isCouponAppliedPriceShowVipColor @JvmName("isCouponAppliedPriceShowVipColorValue") get() = isCouponAppliedPriceShowVipColor()
    val isDisplayEstimatedLabel @JvmName("isDisplayEstimatedLabelValue") get() = isDisplayEstimatedLabel()
    val isFanDealsGoods @JvmName("isFanDealsGoodsValue") get() = isFanDealsGoods()
    val isGoneEstimated @JvmName("isGoneEstimatedValue") get() = isGoneEstimated()
    val isHasGoodsAttribute @JvmName("isHasGoodsAttributeValue") get() = isHasGoodsAttribute()
    val isHideShopCartCount @JvmName("isHideShopCartCountValue") get() = isHideShopCartCount()
    val isJumpCNGoodsAttributes @JvmName("isJumpCNGoodsAttributesValue") get() = isJumpCNGoodsAttributes()
    val isJustWatched @JvmName("isJustWatchedValue") get() = isJustWatched()
    val isMainGoods @JvmName("isMainGoodsValue") get() = isMainGoods()
    val isOnSale @JvmName("isOnSaleValue") get() = isOnSale()
    val isSeckillGoods @JvmName("isSeckillGoodsValue") get() = isSeckillGoods()
    val isSellOut @JvmName("isSellOutValue") get() = isSellOut()
    // Read as isShowEstimated() (flag set and an estimated price present); assigned like
    // setShowEstimated(Boolean), which stores only the flag.
    var isShowEstimated: Boolean
        // Example: after setting this to true with a null estimated price, reading it back gives
        // false, because the getter also requires the price.
        @JvmName("isShowEstimatedValue") get() = isShowEstimated()
        @JvmName("setIsShowEstimatedValue") set(value) = setShowEstimated(value)
    val isShowGoodDesc @JvmName("isShowGoodDescValue") get() = isShowGoodDesc()
    val isShowGoodSellingTime @JvmName("isShowGoodSellingTimeValue") get() = isShowGoodSellingTime()
    val isShowGoodTime @JvmName("isShowGoodTimeValue") get() = isShowGoodTime()
    val isShowPictureIntroduction @JvmName("isShowPictureIntroductionValue") get() = isShowPictureIntroduction()
    val isShowPublicizeTag @JvmName("isShowPublicizeTagValue") get() = isShowPublicizeTag()
    val isShowTopVipPrice @JvmName("isShowTopVipPriceValue") get() = isShowTopVipPrice()
    val isShowVipPrice @JvmName("isShowVipPriceValue") get() = isShowVipPrice()
    val isSuperMarket @JvmName("isSuperMarketValue") get() = isSuperMarket()
    val isUserVip @JvmName("isUserVipValue") get() = isUserVip()
}
