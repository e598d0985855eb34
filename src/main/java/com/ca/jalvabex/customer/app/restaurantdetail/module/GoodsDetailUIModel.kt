/*
 * Parcelable snapshot of goods detail display data. Instances come only from its Builder (through
 * the inline build block or chained setters) or from CREATOR reading a Parcel, because both
 * constructors are private. Building drops null entries from the tag list. writeToParcel and
 * createFromParcel handle fifteen values in one fixed order. Nullable Boolean and Int values go
 * through writeValue and readValue, which store a type tag so that null survives, and the tag list
 * carries its own presence int.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * What the goods detail page shows before the detail is loaded (name, photo, prices, tags), and
 * whether the restaurant can take the order now with the prompt shown when it cannot.
 * Kotlin because its Builder serves both Kotlin property-style callers (`goodsName = ...`) and
 * chained set-calls (`.setGoodsName(...).build()`), as GoodsDetailPageModel.Builder does.
 */
class GoodsDetailUIModel private constructor(
    val couldSubmitOrder: Boolean?,
    val disableOrderPromptText: String?,
    val goodsPhotoUrl: String?,
    val goodsName: String?,
    val goodsPrice: String?,
    val goodsPriceColor: Int?,
    val goodsVipPrice: CharSequence?,
    val vipExplainInfo: String?,
    val goodsDashPrice: String?,
    val showEstimated: Boolean?,
    val estimatedPrice: String?,
    val goodsDesc: String?,
    val currency: String?,
    val goodsTags: List<StyleTagsBean>?,
    val priceTitle: String?
) : Parcelable {

    /**
     * Arguments are passed by position and must follow the primary constructor's order;
     * isShowEstimated feeds showEstimated. Example for tags: [a, null, b] becomes [a, b], and a
     * null list stays null.
     */
    private constructor(builder: Builder) : this(
        builder.couldSubmitOrder,
        builder.disableOrderPromptText,
        builder.goodsPhotoUrl,
        builder.goodsName,
        builder.goodsPrice,
        builder.goodsPriceColor,
        builder.goodsVipPrice,
        builder.vipExplainInfo,
        builder.goodsDashPrice,
        builder.isShowEstimated,
        builder.estimatedPrice,
        builder.goodsDesc,
        builder.currency,
        builder.goodsTags?.filterNotNull(),
        builder.priceTitle
    )

    /**
     * Every write here has a read at the same position in createFromParcel, so a new field has to
     * be added to both at the same place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeValue stores a type tag before the value, so null is written as a tag alone and
        // readValue turns it back into null.
        dest.writeValue(couldSubmitOrder)
        dest.writeString(disableOrderPromptText)
        dest.writeString(goodsPhotoUrl)
        dest.writeString(goodsName)
        dest.writeString(goodsPrice)
        dest.writeValue(goodsPriceColor)
        // Keeps the parcelable styling spans of the VIP price text.
        TextUtils.writeToParcel(goodsVipPrice, dest, flags)
        dest.writeString(vipExplainInfo)
        dest.writeString(goodsDashPrice)
        dest.writeValue(showEstimated)
        dest.writeString(estimatedPrice)
        dest.writeString(goodsDesc)
        dest.writeString(currency)
        // readList can only fill a list it is given, so without this int a null list would come
        // back empty. Null writes 0; an empty list writes 1 followed by a count of 0.
        if (goodsTags == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // writeList writes each tag with writeValue, so StyleTagsBean has to be a type
            // writeValue supports, such as a Parcelable, or writing throws.
            dest.writeList(goodsTags)
        }
        dest.writeString(priceTitle)
    }

    /**
     * 0 because the model holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    /**
     * Each property starts null. build can be called again and makes a new model from the current
     * values each time.
     */
    class Builder {
        var couldSubmitOrder: Boolean? = null
            @JvmSynthetic set
        var disableOrderPromptText: String? = null
            @JvmSynthetic set
        var goodsPhotoUrl: String? = null
            @JvmSynthetic set
        var goodsName: String? = null
            @JvmSynthetic set
        var goodsPrice: String? = null
            @JvmSynthetic set
        var goodsPriceColor: Int? = null
            @JvmSynthetic set
        var goodsVipPrice: CharSequence? = null
            @JvmSynthetic set
        var vipExplainInfo: String? = null
            @JvmSynthetic set
        var goodsDashPrice: String? = null
            @JvmSynthetic set
        // Named isShowEstimated as its property-style callers write it; its JVM setter is setShowEstimated.
        var isShowEstimated: Boolean? = null
            @JvmSynthetic set
        var estimatedPrice: String? = null
            @JvmSynthetic set
        var goodsDesc: String? = null
            @JvmSynthetic set
        var currency: String? = null
            @JvmSynthetic set
        // Takes the tags as the goods beans hold them (null items allowed); build() leaves the nulls out.
        var goodsTags: List<StyleTagsBean?>? = null
            @JvmSynthetic set
        var priceTitle: String? = null
            @JvmSynthetic set

        // Chainable setters: Java callers see only these (the property setters are hidden from Java).
        fun setCouldSubmitOrder(couldSubmitOrder: Boolean?) = apply { this.couldSubmitOrder = couldSubmitOrder }
        fun setDisableOrderPromptText(disableOrderPromptText: String?) = apply { this.disableOrderPromptText = disableOrderPromptText }
        fun setGoodsPhotoUrl(goodsPhotoUrl: String?) = apply { this.goodsPhotoUrl = goodsPhotoUrl }
        fun setGoodsName(goodsName: String?) = apply { this.goodsName = goodsName }
        fun setGoodsPrice(goodsPrice: String?) = apply { this.goodsPrice = goodsPrice }
        fun setGoodsPriceColor(goodsPriceColor: Int?) = apply { this.goodsPriceColor = goodsPriceColor }
        fun setGoodsVipPrice(goodsVipPrice: CharSequence?) = apply { this.goodsVipPrice = goodsVipPrice }
        fun setVipExplainInfo(vipExplainInfo: String?) = apply { this.vipExplainInfo = vipExplainInfo }
        fun setGoodsDashPrice(goodsDashPrice: String?) = apply { this.goodsDashPrice = goodsDashPrice }
        fun setShowEstimated(showEstimated: Boolean?) = apply { this.isShowEstimated = showEstimated }
        fun setEstimatedPrice(estimatedPrice: String?) = apply { this.estimatedPrice = estimatedPrice }
        fun setGoodsDesc(goodsDesc: String?) = apply { this.goodsDesc = goodsDesc }
        fun setCurrency(currency: String?) = apply { this.currency = currency }
        fun setGoodsTags(goodsTags: List<StyleTagsBean?>?) = apply { this.goodsTags = goodsTags }
        fun setPriceTitle(priceTitle: String?) = apply { this.priceTitle = priceTitle }

        fun build(): GoodsDetailUIModel = GoodsDetailUIModel(this)
    }

    companion object {
        /** Builds with the Builder's setters called inside [init], as GoodsAttributeUIModel.build does. */
        inline fun build(init: Builder.() -> Unit): GoodsDetailUIModel {
            return Builder().apply(init).build()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsDetailUIModel> = object : Parcelable.Creator<GoodsDetailUIModel> {
            override fun createFromParcel(parcel: Parcel): GoodsDetailUIModel {
                // The cast to Boolean? succeeds both for a stored Boolean and for a stored null
                // tag.
                val couldSubmitOrder = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                val disableOrderPromptText = parcel.readString()
                val goodsPhotoUrl = parcel.readString()
                val goodsName = parcel.readString()
                val goodsPrice = parcel.readString()
                val goodsPriceColor = parcel.readValue(Int::class.java.classLoader) as Int?
                val goodsVipPrice: CharSequence? = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val vipExplainInfo = parcel.readString()
                val goodsDashPrice = parcel.readString()
                val showEstimated = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
                val estimatedPrice = parcel.readString()
                val goodsDesc = parcel.readString()
                val currency = parcel.readString()
                // 0 means the list was null; any other value is followed by the list data that
                // writeList produced.
                val goodsTags: List<StyleTagsBean>? = if (parcel.readInt() == 0) {
                    null
                } else {
                    val list = ArrayList<Any?>()
                    // This readList overload is deprecated on newer Android versions; the class
                    // loader lets it create the tag objects.
                    @Suppress("DEPRECATION")
                    parcel.readList(list, StyleTagsBean::class.java.classLoader)
                    // The items were written from goodsTags, a List<StyleTagsBean>, so they are
                    // read back as that type without a per-item check.
                    @Suppress("UNCHECKED_CAST")
                    (list as List<StyleTagsBean>)
                }
                val priceTitle = parcel.readString()
                // Passes the values in read order, which is also the primary constructor's order.
                return GoodsDetailUIModel(
                    couldSubmitOrder,
                    disableOrderPromptText,
                    goodsPhotoUrl,
                    goodsName,
                    goodsPrice,
                    goodsPriceColor,
                    goodsVipPrice,
                    vipExplainInfo,
                    goodsDashPrice,
                    showEstimated,
                    estimatedPrice,
                    goodsDesc,
                    currency,
                    goodsTags,
                    priceTitle
                )
            }

            override fun newArray(size: Int): Array<GoodsDetailUIModel?> = arrayOfNulls(size)
        }
    }
}
