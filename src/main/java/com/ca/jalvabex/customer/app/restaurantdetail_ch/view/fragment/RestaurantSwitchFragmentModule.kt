/*
 * Carries the settings a restaurant detail screen is opened with, and passes them between Android
 * components through a hand-written Parcelable implementation. Instances come from the primary
 * constructor or from Builder, whose build() hands every field to the private constructor.
 * writeToParcel and Creator.createFromParcel must handle the same fields in the same order, with
 * nullable primitives preceded by a presence int. Whether an order can be committed, and its
 * toast, are looked up per shipping type in supportShippingTypes. isBrandRecommendShowed is
 * declared in the class body, so it is not parceled and is left out of equals, hashCode and copy.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.restaurant.detail.RestaurantGoodsCategoryBean
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean

@Suppress("MemberVisibilityCanBePrivate")
data class RestaurantSwitchFragmentModule(@ShippingTypeInt val shippingType: Int,
         // 购物车相关信息
         val cartId: String? = null, var bulkSn: String? = null,
         var supportShippingTypes: List<ShippingTypeDocsBean>? = null,
         @Deprecated(message = "已废弃") var couldCommitOrder: Boolean? = null, @Deprecated(message = "已废弃") var commitOrderToast: String? = null,
         val restaurantId: String? = null, val goodId: String? = null,
         val rTraceId: String? = null, val gTraceId: String? = null,
         //判断是否是从自动购买返回来的
         var isAutomaticPurchaseGood: Boolean? = null,
         val automaticPurchaseSuccessToast: String? = null, val categoryBean: RestaurantGoodsCategoryBean? = null, val brandId: String? = null, val isFromAgainOrder: Boolean? = false,
         var restaurantState: Int? = null, // 餐厅可使用状态
         val pursuitSessionId: String? = null
) : Parcelable {
    // 是否已经显示过商铺推荐
    var isBrandRecommendShowed: Boolean = false
    /**
     * Passes each Builder field in primary-constructor order, so a new field also needs matching
     * changes here, in writeToParcel and in createFromParcel.
     */
    private constructor(builder: Builder) : this(
            builder.shippingType,
            builder.cartId,
            builder.bulkSn,
            builder.supportShippingTypes,
            builder.couldCommitOrder,
            builder.commitOrderToast,
            builder.restaurantId,
            builder.goodId,
            builder.rTraceId,
            builder.gTraceId,
            builder.isAutomaticPurchaseGood,
            builder.automaticPurchaseSuccessToast,
            builder.categoryBean,
            builder.brandId,
            builder.isFromAgainOrder,
            builder.restaurantState,
            builder.pursuitSessionId
    )

    /**
     * Finds the first supportShippingTypes entry with a matching shippingType and asks its
     * statusEntity; a null list, no match or a null anywhere in the chain gives true, and the
     * deprecated couldCommitOrder field is not consulted.
     */
    fun couldCommitOrderStatus(@ShippingTypeInt shippingType: Int): Boolean {
        return supportShippingTypes?.firstOrNull { it.shippingType == shippingType }?.statusEntity?.shouldCommitOrder()
                ?: true
    }

    /**
     * Uses the same lookup as couldCommitOrderStatus, but returns null rather than a default when
     * nothing is found.
     */
    fun commitOrderToast(@ShippingTypeInt shippingType: Int): String? {
        return supportShippingTypes?.firstOrNull { it.shippingType == shippingType }?.statusEntity?.commitOrderToast
    }

    /**
     * Defaults match the primary constructor, except shippingType, which the constructor requires
     * and which is 1 here unless set.
     */
    class Builder {
        @ShippingTypeInt
        var shippingType: Int = 1
        var cartId: String? = null
        var bulkSn: String? = null
        var supportShippingTypes: List<ShippingTypeDocsBean>? = null
        var couldCommitOrder: Boolean? = null
        var commitOrderToast: String? = null
        var restaurantId: String? = null
        var goodId: String? = null
        var rTraceId: String? = null
        var gTraceId: String? = null
        var isAutomaticPurchaseGood: Boolean? = null
        var automaticPurchaseSuccessToast: String? = null
        var categoryBean: RestaurantGoodsCategoryBean? = null
        var brandId: String? = null
        var isFromAgainOrder: Boolean? = false
        var restaurantState: Int? = null
        var pursuitSessionId: String? = null

        fun build(): RestaurantSwitchFragmentModule {
            return RestaurantSwitchFragmentModule(this)
        }
    }

    /**
     * A list is written as a presence int (0 for null, 1 otherwise), then its size, then each
     * element; for example, a two-entry list writes 1, 2 and two parcelables, and a null list
     * writes only 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(shippingType)
        dest.writeString(cartId)
        dest.writeString(bulkSn)
        if (supportShippingTypes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            val innerSupportShippingTypes = supportShippingTypes!!
            dest.writeInt(innerSupportShippingTypes.size)
            innerSupportShippingTypes.forEach {
                dest.writeParcelable(it, flags)
            }
        }
        // A nullable Boolean takes one int for null, or two ints otherwise: for example, false
        // writes 1 then 0, and true writes 1 then 1.
        when (couldCommitOrder) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (couldCommitOrder!!) 1 else 0)
            }
        }
        dest.writeString(commitOrderToast)
        dest.writeString(restaurantId)
        dest.writeString(goodId)
        dest.writeString(rTraceId)
        dest.writeString(gTraceId)
        when (isAutomaticPurchaseGood) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isAutomaticPurchaseGood!!) 1 else 0)
            }
        }
        dest.writeString(automaticPurchaseSuccessToast)
        // writeParcelable also accepts a null categoryBean, and readParcelable returns it as null.
        dest.writeParcelable(categoryBean, flags)
        dest.writeString(brandId)
        when (isFromAgainOrder) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (isFromAgainOrder!!) 1 else 0)
            }
        }
        // restaurantState uses the same presence-int scheme, so 5 writes 1 then 5, and null writes
        // 0.
        when (restaurantState) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(restaurantState!!)
            }
        }
        dest.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RestaurantSwitchFragmentModule> {
        /**
         * Reads fields in exactly the order writeToParcel writes them; if one read is skipped or
         * reordered, every later field is read from the wrong position.
         */
        override fun createFromParcel(parcel: Parcel): RestaurantSwitchFragmentModule {
            val shippingType = parcel.readInt()
            val cartId = parcel.readString()
            val bulkSn = parcel.readString()
            val supportShippingTypes = when (parcel.readInt()) {
                0 -> null
                else -> {
                    val size = parcel.readInt()
                    // The list is sized from the stored count, and each element is read with this
                    // class's class loader.
                    val types = ArrayList<ShippingTypeDocsBean?>(size)
                    (0 until size).forEach { _ ->
                        types.add(parcel.readParcelable(RestaurantSwitchFragmentModule::class.java.classLoader))
                    }
                    @Suppress("UNCHECKED_CAST")
                    types as List<ShippingTypeDocsBean>
                }
            }
            val couldCommitOrder = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val commitOrderToast = parcel.readString()
            val restaurantId = parcel.readString()
            val goodId = parcel.readString()
            val rTraceId = parcel.readString()
            val gTraceId = parcel.readString()
            val isAutomaticPurchaseGood = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            val automaticPurchaseSuccessToast = parcel.readString()
            val categoryBean = parcel.readParcelable<RestaurantGoodsCategoryBean>(RestaurantSwitchFragmentModule::class.java.classLoader)
            val brandId = parcel.readString()
            val isFromAgainOrder = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt() != 0
            }
            // Mirrors the restaurantState writing: a 0 flag means null, otherwise the next int is
            // the value.
            val restaurantState = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val pursuitSessionId = parcel.readString()
            // isBrandRecommendShowed is not restored, so an unparceled copy always starts with it
            // false.
            return RestaurantSwitchFragmentModule(shippingType, cartId, bulkSn, supportShippingTypes, couldCommitOrder, commitOrderToast, restaurantId, goodId, rTraceId, gTraceId, isAutomaticPurchaseGood, automaticPurchaseSuccessToast, categoryBean, brandId, isFromAgainOrder, restaurantState, pursuitSessionId)
        }

        override fun newArray(size: Int): Array<RestaurantSwitchFragmentModule?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantSwitchFragmentModule> = Creator()
    }
}
