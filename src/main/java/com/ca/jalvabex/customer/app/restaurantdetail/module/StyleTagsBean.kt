/*
 * Holds one tag's display style as parsed by Gson from fields such as colors, title, icon, key and
 * tag type, and exposes it through public accessors over private backing fields. Boolean getters
 * classify the tag by comparing tagType, marketTagType or key against shared enum and constant
 * values, and other getters decide clickability and icon sizing. Color strings are turned into
 * ARGB ints by parseColor, and getTagBackgroundDrawable combines these ints into a rounded
 * background. The class is Parcelable, so all constructor fields travel between components.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.common.RestaurantRankTagType
import com.ca.jalvabex.model.restaurant.detail.GoodPhotoTagStyle
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Gson fills the private constructor fields by their serialized names, and Parcelize writes and
 * restores all of them.
 */
@Parcelize
data class StyleTagsBean(
    @SerializedName("bgColor")
    private var _bgColor: String? = null,

    @SerializedName("textColor")
    private var _textColor: String? = null,

    @SerializedName("borderColor")
    private var _borderColor: String? = null,

    @SerializedName("title")
    private var _title: String? = null,

    @SerializedName("icon")
    private val _icon: String? = null,

    @SerializedName("alertText")
    private var _alertText: TagAlertBean? = null,

    @SerializedName("key")
    private var _key: String? = null,

    @SerializedName("styleType")
    private var _styleType: String? = null,

    @SerializedName("alertTitle")
    private val _alertTitle: String? = null,

    @SerializedName("alertContent")
    private val _alertContent: String? = null,

    @SerializedName("canJump")
    private val _canJump: Int? = null,

    @SerializedName("maxLines")
    private val _maxLines: Int? = null,

    @SerializedName("tagType")
    private val _tagType: String? = null,

    @SerializedName("marketTagType")
    private val _marketTagType: String? = null,

    @SerializedName("alertLink")
    private var _alertLink: String? = null,

    @SerializedName("width")
    private var _width: Int? = null,

    @SerializedName("height")
    private var _height: Int? = null,
) : Parcelable {
    @IgnoredOnParcel
    @Transient
    var rankTagType: RestaurantRankTagType = RestaurantRankTagType.NORMAL_RANKING

    /**
     * Nested alert payload parsed from "alertText". It is separate from the top-level alertTitle
     * and alertContent fields, which are read from their own keys.
     */
    @Parcelize
    data class TagAlertBean(
        @SerializedName("alertTitle")
        private val _alertTitle: String? = null,

        @SerializedName("alertContent")
        private val _alertContent: String? = null,
    ) : Parcelable {
        val alertTitle: String?
            get() = _alertTitle

        val alertContent: String?
            get() = _alertContent
    }

    var title: String?
        get() = _title
        set(value) {
            _title = value
        }

    /**
     * Returns the same value as icon, since both getters read _icon.
     */
    val leftIcon: String?
        get() = _icon

    val icon: String?
        get() = _icon

    var key: String?
        get() = _key
        set(value) { _key = value }

    val canJump: Int?
        get() = _canJump

    val maxLines: Int?
        get() = _maxLines

    val marketTagType: String?
        get() = _marketTagType

    val tagType: String?
        get() = _tagType

    var styleType: String?
        get() = _styleType
        set(value) { _styleType = value }

    val alertTitle: String?
        get() = _alertTitle

    val alertContent: String?
        get() = _alertContent

    var alertLink: String?
        get() = _alertLink
        set(value) { _alertLink = value }

    var width: Int?
        get() = _width
        set(value) { _width = value }

    var height: Int?
        get() = _height
        set(value) {
            _height = value
        }

    /**
     * A null, empty or whitespace-only alertLink makes the tag not clickable.
     */
    val isCanClick: Boolean
        get() = !alertLink.isNullOrBlank()

    /**
     * Null counts as 0, so both dimensions must be present and positive. For example, width 20
     * with a null height gives false.
     */
    val isResetIconSize: Boolean
        get() = (width ?: 0) > 0 && (height ?: 0) > 0

    var alertText: TagAlertBean?
        get() = _alertText
        set(value) { _alertText = value }

    val isRecommendCountTag: Boolean
        get() = tagType == GoodTagsStyle.RECOMMEND_COUNT.type

    val isGoodRateTag: Boolean
        get() = tagType == GoodTagsStyle.GOOD_RATE.type

    val isMonthSaleTag: Boolean
        get() = tagType == GoodTagsStyle.MONTH_SALE.type

    val isSignature: Boolean
        get() = tagType == GoodTagsStyle.SIGNATURE.type

    val isHotSaleTag: Boolean
        get() = tagType == GoodTagsStyle.HOT_SALE.type

    val isNewSaleTag: Boolean
        get() = tagType == GoodTagsStyle.NEW_SALE.type

    val isRankingListTag: Boolean
        get() = tagType == GoodTagsStyle.SALES_RANK.type || tagType == GoodTagsStyle.REPURCHASE_RANK.type

    /**
     * Only the exact value 1 enables the jump; null, 0 or any other number gives false.
     */
    val isSkipToRankingList: Boolean
        get() = canJump != null && canJump == 1

    /**
     * Compares against the deprecated MARKET_PROMOTION constant, so only the exact string
     * "PROMOTION" matches.
     */
    val isMarketPromotionTag: Boolean
        get() = marketTagType == MARKET_PROMOTION

    val isMarketDataTag: Boolean
        get() = marketTagType == MARKET_DATA

    val isRedeemPointsGoodsTag: Boolean
        get() = tagType == GoodTagsStyle.POINTS.type

    val isDecribeTag: Boolean
        get() = tagType == GoodTagsStyle.DESCRIBE.type

    val isPhotoFanDealsTag: Boolean
        get() = tagType == GoodPhotoTagStyle.FAN_DEALS.type

    val isVipDiscountTag: Boolean
        get() = tagType == GoodTagsStyle.DISCOUNT_VIP.type

    val isDayLimitTag: Boolean
        get() = tagType == GoodTagsStyle.DAY_LIMIT.type

    /**
     * Builds a new drawable on every call, so callers can change it without affecting other tags.
     * The corner radius is fixed at 4dp.
     */
    fun getTagBackgroundDrawable(context: Context): Drawable {
        val bg = GradientDrawable()
        bg.cornerRadius = dip2px(context, 4f).toFloat()
        // A missing, unparseable or fully transparent border color parses to 0, so no stroke is
        // drawn.
        if (borderColorInt != 0) {
            bg.setStroke(dip2px(context, 0.5f), borderColorInt)
        }
        // When bgColor is missing or invalid, the fill is transparent rather than an error.
        bg.setColor(bgColorInt)
        return bg
    }

    val isNormalTag: Boolean
        get() = key == RestaurantListStyleTagsType.PUBLICIZE.style

    /**
     * Goes through fromValue instead of comparing style strings directly, as the neighbouring key
     * checks do.
     */
    val isPublicizeRepeatedTag: Boolean
        get() = RestaurantListStyleTagsType.fromValue(key) == RestaurantListStyleTagsType.PUBLICIZE_REPEATED

    val isPointTag: Boolean
        get() = key == RestaurantListStyleTagsType.SHOP_POINTS_NUMBER.style

    // Red Book Ranking
    val isRedBookRankTag: Boolean
        get() = key == RestaurantListStyleTagsType.RED_BOOK_RANK.style

    // Must eat ranking
    val isMustEatRankTag: Boolean
        get() = key == RestaurantListStyleTagsType.MUST_EAT_RANK.style

    /**
     * Stores the enum's style string, so later checks such as isPointTag that compare key against
     * a style string can match it.
     */
    fun setKey(type: RestaurantListStyleTagsType) {
        _key = type.style
    }

    val isHasLeftIcon: Boolean
        get() = !icon.isNullOrEmpty()

    /**
     * Checks only the nested alertText object, not the top-level alertTitle or alertContent.
     */
    val isHasAlert: Boolean
        get() = alertText != null

    var bgColor: String?
        get() = _bgColor
        set(value) { _bgColor = value }

    var textColor: String?
        get() = _textColor
        set(value) { _textColor = value }

    var borderColor: String?
        get() = _borderColor
        set(value) { _borderColor = value }

    val isHaveBgColor: Boolean
        get() = !bgColor.isNullOrEmpty()

    val bgColorInt: Int
        get() = parseColor(bgColor)

    val textColorInt: Int
        get() = parseColor(textColor)

    val borderColorInt: Int
        get() = parseColor(borderColor)

    /**
     * Returns Color.TRANSPARENT (0) for every input it cannot read, so callers never get an
     * exception from bad server colors.
     */
    private fun parseColor(color: String?): Int {
        if (color.isNullOrEmpty()) {
            return Color.TRANSPARENT
        }
        return if (color.startsWith('#')) {
            val colorString = color.drop(1)
            // The hex digits after '#' are parsed as a Long, so values with the alpha bit set,
            // such as "FF…" with eight digits, do not overflow Int during parsing.
            val longInt = colorString.toLongOrNull(16) ?: return Color.TRANSPARENT

            // The length includes the '#'. For example, "#FF8800" has length 7 and becomes
            // 0xFFFF8800, fully opaque. "#80FF0000" has length 9, and toInt keeps the low 32 bits
            // as the ARGB value 0x80FF0000. A length such as 4 ("#F80") gives transparent.
            when (color.length) {
                7 -> (0xFF000000 or longInt).toInt() // rgb
                9 -> longInt.toInt()                 // aarrggbb
                else -> Color.TRANSPARENT
            }
        } else {
            // Try named color
            NAMED_COLORS[color.lowercase()] ?: Color.TRANSPARENT
        }
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel for positive values. At density 3,
     * 0.5dp gives 1.5 + 0.5 = 2px and 4dp gives 12.5, truncated to 12px. At density 2.75, 0.5dp
     * gives 1.875, truncated to 1px.
     */
    private fun dip2px(pContext: Context, pDipValue: Float): Int {
        val scale = pContext.resources.displayMetrics.density
        return (pDipValue * scale + 0.5f).toInt()
    }

    /**
     * Private, so these constants and the color table are visible only inside this class.
     */
    private companion object {
        @Deprecated("")
        const val MARKET_PROMOTION = "PROMOTION"

        @Deprecated("")
        const val MARKET_DATA = "DATA"

        /**
         * Names are stored in lowercase to match the lowercase() lookup in parseColor. Each entry
         * except transparent carries a full 0xFF alpha.
         */
        val NAMED_COLORS: Map<String, Int> = mapOf(
            // Standard CSS/HTML colors
            "black" to 0xFF000000.toInt(),
            "darkgray" to 0xFF444444.toInt(),
            "darkgrey" to 0xFF444444.toInt(),
            "gray" to 0xFF888888.toInt(),
            "grey" to 0xFF888888.toInt(),
            "lightgray" to 0xFFCCCCCC.toInt(),
            "lightgrey" to 0xFFCCCCCC.toInt(),
            "white" to 0xFFFFFFFF.toInt(),

            "red" to 0xFFFF0000.toInt(),
            "green" to 0xFF00FF00.toInt(),
            "blue" to 0xFF0000FF.toInt(),
            "yellow" to 0xFFFFFF00.toInt(),
            "cyan" to 0xFF00FFFF.toInt(),
            "magenta" to 0xFFFF00FF.toInt(),

            "aqua" to 0xFF00FFFF.toInt(),      // alias for cyan
            "fuchsia" to 0xFFFF00FF.toInt(),   // alias for magenta
            "lime" to 0xFF00FF00.toInt(),      // alias for green

            "maroon" to 0xFF800000.toInt(),
            "navy" to 0xFF000080.toInt(),
            "olive" to 0xFF808000.toInt(),
            "purple" to 0xFF800080.toInt(),
            "silver" to 0xFFC0C0C0.toInt(),
            "teal" to 0xFF008080.toInt(),

            "transparent" to 0x00000000
        )
    }
}
