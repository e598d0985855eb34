/*
 * Holds the arguments for opening a restaurant detail page and carries them between Android
 * components as a Parcelable. A model comes from the primary constructor, from a Builder via
 * build() or the companion's lambda build, or from Creator reading a Parcel. writeToParcel and
 * createFromParcel must handle the same fields in the same order. Each nullable Boolean and the
 * nullable Int is written as a presence flag (0 or 1), followed by its value only when the flag is
 * 1.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.module

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.restaurant.detail.GoodsCouponInfoBean

class RestaurantDetailPageModel(
    var encryptedRestaurantId: String? = null, // 餐厅id
    var goodId: String? = null, // 商品id
    var sn: String? = null, // 桌台编号，扫桌台编号进入
    var rTraceId: String? = null, // 餐厅对应参与的营销活动id
    var gTraceId: String? = null, // 商品对应参与的营销活动id
    var shippingType: Int = 1, // 餐厅购物车对应的配送类型
    var isFromAgainOrder: Boolean? = false, // 是否是再次下单过来的
    var isAutomaticPurchaseGood: Boolean? = null, // 是否是自动买单商品
    var automaticPurchaseSuccessToast: String? = null, // 自动购买成功toast
    var autoShowPoints: Int? = null, // 是否展示专属礼
    var goodsCouponInfo: GoodsCouponInfoBean? = null, // 优惠券信息
    var traceSource: String? = null, // 埋点专用 显示来源可固定特定值
    var isBrandRecommendHandled: Boolean = false,
    var pursuitSessionId: String? = null,
) : Parcelable {

    /**
     * Starts from the primary constructor's defaults and then overwrites every field from the
     * builder, so any builder field left unset keeps the builder's own default. The builder's
     * restaurantId is stored as encryptedRestaurantId.
     */
    constructor(builder: Builder) : this() {
        encryptedRestaurantId = builder.restaurantId
        goodId = builder.goodId
        sn = builder.sn
        rTraceId = builder.rTraceId
        gTraceId = builder.gTraceId
        shippingType = builder.shippingType
        isFromAgainOrder = builder.isFromAgainOrder
        isAutomaticPurchaseGood = builder.isAutomaticPurchaseGood
        automaticPurchaseSuccessToast = builder.automaticPurchaseSuccessToast
        autoShowPoints = builder.autoShowPoints
        goodsCouponInfo = builder.goodsCouponInfo
        traceSource = builder.traceSource
        isBrandRecommendHandled = builder.isBrandRecommendHandled
        pursuitSessionId = builder.pursuitSessionId
    }

    /**
     * Only the exact value 1 counts as true, so null, 0 or 2 all return false.
     */
    fun isAutoShowPoints(): Boolean {
        return autoShowPoints == 1
    }

    /**
     * Its defaults match the primary constructor's: shippingType 1, isFromAgainOrder false,
     * isBrandRecommendHandled false, and null for everything else.
     */
    class Builder {
        var restaurantId: String? = null
            @JvmSynthetic set
        var goodId: String? = null
            @JvmSynthetic set
        var sn: String? = null
            @JvmSynthetic set
        var rTraceId: String? = null
            @JvmSynthetic set
        var gTraceId: String? = null
            @JvmSynthetic set
        var shippingType: Int = 1
            @JvmSynthetic set
        var isFromAgainOrder: Boolean? = false
            @JvmSynthetic set
        var isAutomaticPurchaseGood: Boolean? = null
            @JvmSynthetic set
        var automaticPurchaseSuccessToast: String? = null
            @JvmSynthetic set
        var autoShowPoints: Int? = null
            @JvmSynthetic set
        var goodsCouponInfo: GoodsCouponInfoBean? = null
            @JvmSynthetic set
        var traceSource: String? = null
            @JvmSynthetic set
        var isBrandRecommendHandled: Boolean = false
            @JvmSynthetic set
        var pursuitSessionId: String? = null
            @JvmSynthetic set

        // Chainable setters: Java callers see only these (the property setters are hidden from Java).
        fun setRestaurantId(restaurantId: String?) = apply { this.restaurantId = restaurantId }
        fun setGoodId(goodId: String?) = apply { this.goodId = goodId }
        fun setSn(sn: String?) = apply { this.sn = sn }
        fun setRTraceId(rTraceId: String?) = apply { this.rTraceId = rTraceId }
        fun setGTraceId(gTraceId: String?) = apply { this.gTraceId = gTraceId }
        fun setShippingType(shippingType: Int) = apply { this.shippingType = shippingType }
        fun setFromAgainOrder(isFromAgainOrder: Boolean?) = apply { this.isFromAgainOrder = isFromAgainOrder }
        fun setAutomaticPurchaseGood(isAutomaticPurchaseGood: Boolean?) = apply { this.isAutomaticPurchaseGood = isAutomaticPurchaseGood }
        fun setAutomaticPurchaseSuccessToast(automaticPurchaseSuccessToast: String?) = apply { this.automaticPurchaseSuccessToast = automaticPurchaseSuccessToast }
        fun setAutoShowPoints(autoShowPoints: Int?) = apply { this.autoShowPoints = autoShowPoints }
        fun setGoodsCouponInfo(goodsCouponInfo: GoodsCouponInfoBean?) = apply { this.goodsCouponInfo = goodsCouponInfo }
        fun setTraceSource(traceSource: String?) = apply { this.traceSource = traceSource }
        fun setBrandRecommendHandled(isBrandRecommendHandled: Boolean) = apply { this.isBrandRecommendHandled = isBrandRecommendHandled }
        fun setPursuitSessionId(pursuitSessionId: String?) = apply { this.pursuitSessionId = pursuitSessionId }

        /**
         * Each call makes a new model, but that model holds the same GoodsCouponInfoBean reference
         * the builder was given.
         */
        fun build() = RestaurantDetailPageModel(this)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RestaurantDetailPageModel> = Creator()

        /**
         * Runs the block against a fresh Builder, so Kotlin callers can set fields with property
         * syntax. For example, build { restaurantId = "a"; shippingType = 2 } yields a model with
         * those two values and defaults elsewhere.
         */
        inline fun build(block: (Builder.() -> Unit)): RestaurantDetailPageModel {
            val builder = Builder()
            block.invoke(builder)
            return builder.build()
        }
    }

    class Creator : Parcelable.Creator<RestaurantDetailPageModel> {

        override fun createFromParcel(parcel: Parcel): RestaurantDetailPageModel {
            // Kotlin evaluates arguments in the order they are written, so the order of these
            // reads is the order of the Parcel. Keep it in step with writeToParcel. For a flagged
            // field, the flag is read first and the value is read only when the flag is nonzero.
            return RestaurantDetailPageModel(
                encryptedRestaurantId = parcel.readString(),
                goodId = parcel.readString(),
                sn = parcel.readString(),
                rTraceId = parcel.readString(),
                gTraceId = parcel.readString(),
                shippingType = parcel.readInt(),
                isFromAgainOrder = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isAutomaticPurchaseGood = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                automaticPurchaseSuccessToast = parcel.readString(),
                autoShowPoints = if (parcel.readInt() != 0) parcel.readInt() else null,
                goodsCouponInfo = parcel.readParcelable(RestaurantDetailPageModel::class.java.classLoader),
                traceSource = parcel.readString(),
                isBrandRecommendHandled = parcel.readInt() != 0,
                pursuitSessionId = parcel.readString(),
            )
        }

        /**
         * Gives the framework a typed array with every slot null, to be filled as elements are
         * read.
         */
        override fun newArray(size: Int): Array<RestaurantDetailPageModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field added here needs a read at the same position in createFromParcel, or every later
     * read lands on the wrong value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(encryptedRestaurantId)
        dest.writeString(goodId)
        dest.writeString(sn)
        dest.writeString(rTraceId)
        dest.writeString(gTraceId)
        dest.writeInt(shippingType)
        // true writes 1 then 1, false writes 1 then 0, and null writes only 0. The reader
        // therefore sees a 0 flag and skips the value.
        if (isFromAgainOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isFromAgainOrder!!) 1 else 0)
        }

        if (isAutomaticPurchaseGood == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAutomaticPurchaseGood!!) 1 else 0)
        }
        dest.writeString(automaticPurchaseSuccessToast)
        // For example, 3 is written as 1 then 3 and read back as 3, while null is written as a
        // lone 0 and read back as null.
        if (autoShowPoints == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(autoShowPoints!!)
        }
        // A null coupon writes a null marker and reads back as null. The reader loads it with this
        // class's class loader.
        dest.writeParcelable(goodsCouponInfo, flags)
        dest.writeString(traceSource)
        // A non-null Boolean needs no flag, so it is written as a single 1 or 0.
        dest.writeInt(if (isBrandRecommendHandled) 1 else 0)
        dest.writeString(pursuitSessionId)
    }

}
