/*
 * Carries the state a restaurant goods list page needs and moves it between Android components as
 * a Parcelable. A caller fills a Builder, usually through the build DSL, and the Builder's values
 * are copied into a new instance. writeToParcel flattens the fields into a fixed sequence, and
 * Creator reads that sequence back into the primary constructor. The field order in writeToParcel
 * and the argument order in createFromParcel must stay identical, so any field added or moved has
 * to change both places together.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean

class RestaurantGoodsListPageModel(
    var goodId: String? = null,
    var rTraceId: String? = null,
    var gTraceId: String? = null,
    var sn: String? = null,

    var shippingType: Int = 1,
    var isJustWatched: Boolean? = false,

    var cartId: String? = null,
    var restaurantId: String? = null,

    var couldCommitOrder: Boolean? = null,
    var commitOrderToast: String? = null,

    var isAutomaticPurchaseGood: Boolean? = null,
    var automaticPurchaseSuccessToast: String? = null,

    var categoryBean: RestaurantGoodsCategoryBean? = null,

    var restaurantState: Int? = null,

    var pursuitSessionId: String? = null
) : Parcelable {

    /**
     * Starts from the no-argument primary constructor, so every field first takes its default,
     * then overwrites each field with the Builder's value; a field added here but not to the
     * Builder keeps its constructor default.
     */
    constructor(builder: Builder) : this() {
        goodId = builder.goodId
        rTraceId = builder.rTraceId
        gTraceId = builder.gTraceId
        shippingType = builder.shippingType
        isJustWatched = builder.isJustWatched
        sn = builder.sn
        cartId = builder.cartId
        restaurantId = builder.restaurantId
        couldCommitOrder = builder.couldCommitOrder
        commitOrderToast = builder.commitOrderToast
        isAutomaticPurchaseGood = builder.isAutomaticPurchaseGood
        automaticPurchaseSuccessToast = builder.automaticPurchaseSuccessToast
        categoryBean = builder.categoryBean
        restaurantState = builder.restaurantState
        pursuitSessionId = builder.pursuitSessionId
    }

    override fun describeContents() = 0

    /**
     * Writes fields in primary-constructor parameter order rather than declaration or Builder
     * order, because createFromParcel passes its reads positionally into that constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(goodId)
            writeString(rTraceId)
            writeString(gTraceId)
            writeString(sn)
            writeInt(shippingType)
            // Nullable booleans take one or two ints: 0 alone for null, or 1 followed by 1 or 0
            // for the value, so null, true and false (written 0; 1,1; 1,0) each survive the round
            // trip distinctly.
            isJustWatched.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
            writeString(cartId)
            writeString(restaurantId)
            couldCommitOrder.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
            writeString(commitOrderToast)
            isAutomaticPurchaseGood.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(if (it) 1 else 0)
                }
            }
            writeString(automaticPurchaseSuccessToast)
            // Written with the same flags it was given; the reader loads it with this class's
            // class loader.
            writeParcelable(categoryBean, flags)
            // Same presence-flag scheme as the booleans, with the raw int as the value, e.g. state
            // 3 is written as 1,3.
            restaurantState.let {
                if (it == null) parcel.writeInt(0) else {
                    parcel.writeInt(1)
                    parcel.writeInt(it)
                }
            }
            writeString(pursuitSessionId)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantGoodsListPageModel> = Creator()

        /**
         * Lets callers set only the fields they need inside a lambda on a fresh Builder, e.g.
         * build { shippingType = 2 } leaves every other field at its default.
         */
        fun build(block: Builder.() -> Unit): RestaurantGoodsListPageModel = Builder().apply(block).build()
    }

    class Creator : Parcelable.Creator<RestaurantGoodsListPageModel> {
        /**
         * Kotlin evaluates arguments left to right, so each inline if reads one int for null or
         * two ints otherwise and stays aligned with what writeToParcel emitted.
         */
        override fun createFromParcel(parcel: Parcel): RestaurantGoodsListPageModel {
            return RestaurantGoodsListPageModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable<RestaurantGoodsCategoryBean>(RestaurantGoodsListPageModel::class.java.classLoader),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RestaurantGoodsListPageModel?> {
            return arrayOfNulls(size)
        }
    }

    class Builder {
        var goodId: String? = null
        var rTraceId: String? = null
        var gTraceId: String? = null
        /**
         * Defaults mirror the primary constructor's, so building with an empty block yields the
         * same values as the no-argument constructor.
         */
        var shippingType = 1
        var isJustWatched: Boolean? = false
        var sn: String? = null
        var cartId: String? = null
        var restaurantId: String? = null
        var couldCommitOrder: Boolean? = null
        var commitOrderToast: String? = null
        var isAutomaticPurchaseGood: Boolean? = null
        var automaticPurchaseSuccessToast: String? = null
        var categoryBean: RestaurantGoodsCategoryBean? = null
        var restaurantState: Int? = null
        var pursuitSessionId: String? = null

        fun build(): RestaurantGoodsListPageModel = RestaurantGoodsListPageModel(this)
    }
}
