/*
 * Carries what a market goods list page needs (restaurant info, goods and category ids, shipping
 * type, category list, session ids and flash-sale end time) and lets it pass between Android
 * components as a Parcelable. Instances come from the primary constructor, from Builder through
 * build() or the buildModel DSL, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor share one hand-written format. Each nullable non-string field is preceded by an int
 * flag, 0 for null and 1 for present, and both sides must handle the fields in exactly the same
 * order.
 */
package com.ca.jalvabex.customer.app.market.classify.module

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.customer.app.market.home.model.SubMarketRestCategoryItem

/**
 * flashSaleEndTime is the only constructor parameter without a default, so direct callers must
 * pass it, even if only as null.
 */
data class MarketGoodsListPageModel(
    var restaurantInfo: RestaurantInfoGoodsListModel? = null,
    var goodId: String? = null,
    /**
     * @see ShippingType
     */
    var shippingType: Int = 1,
    var marketRestCategoryList: List<SubMarketRestCategoryItem>? = null,
    var sessionId: String? = null,
    var categoryId: String? = null,
    var isJustWatched: Boolean? = false,
    val flashSaleEndTime: Long?,
    var pursuitSessionId: String? = null,
) : Parcelable {

    companion object {

        /**
         * Kotlin DSL function
         */
        fun buildModel(block: (Builder.() -> Unit)): MarketGoodsListPageModel {
            // The block runs with this fresh Builder as its receiver, so callers assign properties
            // such as goodId = id inside it, and build() then copies them into a new model.
            val builder = Builder()
            builder.block()
            return builder.build()
        }

        // Reads the size-prefixed category list; a leading 0 means the list was null
        @Suppress("UNCHECKED_CAST")
        private fun readCategoryList(parcel: Parcel): List<SubMarketRestCategoryItem>? {
            // Mirrors writeToParcel: a flag int, then the size, then each element. For example, a
            // two-item list arrives as 1, 2, item, item.
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<SubMarketRestCategoryItem?>(size)
            for (i in 0 until size) {
                // Elements are read with this class's loader so their Parcelable classes can be
                // resolved from the class name that writeParcelable stored before each element.
                list.add(parcel.readParcelable(MarketGoodsListPageModel::class.java.classLoader))
            }
            return list as List<SubMarketRestCategoryItem>
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MarketGoodsListPageModel> =
            object : Parcelable.Creator<MarketGoodsListPageModel> {
                override fun createFromParcel(parcel: Parcel): MarketGoodsListPageModel {
                    return MarketGoodsListPageModel(parcel)
                }

                override fun newArray(size: Int): Array<MarketGoodsListPageModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * Copies every Builder field in primary-constructor order. flashSaleEndTime is null unless the
     * caller assigned it, because that is the Builder property's default.
     */
    constructor(builder: Builder) : this(
        builder.restaurantInfo,
        builder.goodId,
        builder.shippingType,
        builder.marketRestCategoryList,
        builder.sessionId,
        builder.categoryId,
        builder.isJustWatched,
        builder.flashSaleEndTime,
        builder.pursuitSessionId,
    )

    /**
     * Reads fields in the exact order writeToParcel writes them. A change to one side must be made
     * to the other, or every later field is read from the wrong position.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else RestaurantInfoGoodsListModel.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readInt(),
        readCategoryList(parcel),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() != 0) parcel.readLong() else null,
        parcel.readString(),
    )

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (restaurantInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // restaurantInfo writes its fields inline with no class-name prefix. That is why the
            // Parcel constructor calls RestaurantInfoGoodsListModel.CREATOR directly instead of
            // using readParcelable.
            restaurantInfo?.writeToParcel(parcel, flags)
        }

        parcel.writeString(goodId)
        parcel.writeInt(shippingType)

        if (marketRestCategoryList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            val lsize = marketRestCategoryList?.size
            parcel.writeInt(lsize!!)
            for (l in marketRestCategoryList!!) {
                parcel.writeParcelable(l, flags)
            }
        }
        parcel.writeString(sessionId)
        parcel.writeString(categoryId)
        // isJustWatched has three states. Null writes 0, false writes 1 then 0, and true writes 1
        // then 1, and the reader turns these back into null, false and true.
        if (isJustWatched == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isJustWatched!!) 1 else 0)
        }
        if (flashSaleEndTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(flashSaleEndTime)

        }
        parcel.writeString(pursuitSessionId)
    }


    class Builder {
        /**
         * Renaming the generated property setters on the JVM avoids a signature clash with the
         * explicit setX functions below, which take the same argument but return the Builder.
         */
        @set:JvmName("assignRestaurantInfo")
        var restaurantInfo: RestaurantInfoGoodsListModel? = null
        @set:JvmName("assignGoodId")
        var goodId: String? = null
        @set:JvmName("assignShippingType")
        var shippingType: Int = 1
        @set:JvmName("assignMarketRestCategoryList")
        var marketRestCategoryList: List<SubMarketRestCategoryItem>? = null
        @set:JvmName("assignSessionId")
        var sessionId: String? = null
        @set:JvmName("assignCategoryId")
        var categoryId: String? = null
        @set:JvmName("assignJustWatched")
        var isJustWatched: Boolean? = false
        /**
         * This property has no explicit setter function, so it can only be set by property
         * assignment, such as inside the buildModel block.
         */
        var flashSaleEndTime: Long? = null
        @set:JvmName("assignPursuitSessionId")
        var pursuitSessionId: String? = null

        // The same fields as setter calls, for callers written as `builder.setGoodId(id)`.

        fun setRestaurantInfo(restaurantInfo: RestaurantInfoGoodsListModel?) = apply { this.restaurantInfo = restaurantInfo }

        fun setGoodId(goodId: String?) = apply { this.goodId = goodId }

        fun setShippingType(shippingType: Int) = apply { this.shippingType = shippingType }

        fun setMarketRestCategoryList(list: List<SubMarketRestCategoryItem>?) = apply { this.marketRestCategoryList = list }

        fun setSessionId(sessionId: String?) = apply { this.sessionId = sessionId }

        fun setCategoryId(categoryId: String?) = apply { this.categoryId = categoryId }

        fun setJustWatched(isJustWatched: Boolean?) = apply { this.isJustWatched = isJustWatched }

        fun setPursuitSessionId(pursuitSessionId: String?) = apply { this.pursuitSessionId = pursuitSessionId }

        fun build(): MarketGoodsListPageModel = MarketGoodsListPageModel(this)
    }

}
