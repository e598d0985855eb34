/*
 * Holds the parameters for a goods detail request: shipping type, two trace ids, goods,
 * restaurant, cart and group ids, and a school-meal delivery window. It is Parcelable so it can
 * travel inside GoodsDetailPageModel. It can be built with the primary constructor, with the
 * Builder (chainable from Java), or with the companion build { } block. Parcel round-tripping
 * depends on the primary constructor's parameter order, because the Creator fills it positionally.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is mutable and defaults to null, except shippingType, which defaults to 1. A new
 * property needs the same position here, in writeToParcel and in createFromParcel, plus an entry
 * in the Builder and the builder constructor.
 */
class GoodsDetailRequestModel(

    var shippingType: Int = 1,


    /**
     * rTraceId is the id
     * from api getHomePageProducts
     * */
    var rTraceId: String? = null,

    /**
     * gTraceId is the id
     * from api  getStoreInfo
     * */
    var gTraceId: String? = null,

    /**
     * goods id
     * */
    var goodsId: String? = null,

    /**
     *restaurantId
     * */
    var restaurantId: String? = null,


    /**
     * goods cart id
     * */
    var cartId: String? = null,

    /**
     * poster sn
     */
    var sn: String? = null,

    /**
     * pursuit pay id
     */
    var bulkDeliveryId: String? = null,

    var itemId: String? = null,

    //校园用餐用于区分商品
    var goodsIdentity: String? = null,

    //批量采购的商品加上此通用标识
    var generalKey: String? = null,

    //拼单ID
    var groupSn: String? = null,

    //签到吃饭，膳食类型：0 早餐 1 午餐 2 下午茶 3 晚餐
    var fulfillmentType: String? = null,

    //校园batchpick 社区id
    var schoolMealsInstitutionId: String? = null,

    //校园batchpick 接口返回开始时间
    var schoolMealsDeliveryStartTime: String? = null,

    //校园batchpick 接口返回结束时间
    var schoolMealsDeliveryEndTime: String? = null
) : Parcelable {

    /**
     * Mirrors all 16 properties with the same defaults, so a Builder with nothing set builds the
     * same values as GoodsDetailRequestModel().
     */
    class Builder {

        var shippingType = 1
            @JvmSynthetic set

        var rTraceId: String? = null
            @JvmSynthetic set

        var gTraceId: String? = null
            @JvmSynthetic set

        var goodsId: String? = null
            @JvmSynthetic set

        var restaurantId: String? = null
            @JvmSynthetic set


        var cartId: String? = null
            @JvmSynthetic set

        var sn: String? = null
            @JvmSynthetic set

        var bulkDeliveryId: String? = null
            @JvmSynthetic set

        var itemId: String? = null
            @JvmSynthetic set

        var goodsIdentity: String? = null
            @JvmSynthetic set

        var generalKey: String? = null
            @JvmSynthetic set

        //拼单ID
        var groupSn: String? = null
            @JvmSynthetic set

        //签到吃饭，膳食类型：0 早餐 1 午餐 2 下午茶 3 晚餐
        var fulfillmentType: String? = null
            @JvmSynthetic set

        //校园batchpick 社区id
        var schoolMealsInstitutionId: String? = null
            @JvmSynthetic set

        //校园batchpick 接口返回开始时间
        var schoolMealsDeliveryStartTime: String? = null
            @JvmSynthetic set

        //校园batchpick 接口返回结束时间
        var schoolMealsDeliveryEndTime: String? = null
            @JvmSynthetic set

        // Chainable setters: Java callers see only these (the property setters are hidden from Java).
        fun setShippingType(shippingType: Int) = apply { this.shippingType = shippingType }
        fun setRTraceId(rTraceId: String?) = apply { this.rTraceId = rTraceId }
        fun setGTraceId(gTraceId: String?) = apply { this.gTraceId = gTraceId }
        fun setGoodsId(goodsId: String?) = apply { this.goodsId = goodsId }
        fun setRestaurantId(restaurantId: String?) = apply { this.restaurantId = restaurantId }
        fun setCartId(cartId: String?) = apply { this.cartId = cartId }
        fun setSn(sn: String?) = apply { this.sn = sn }
        fun setBulkDeliveryId(bulkDeliveryId: String?) = apply { this.bulkDeliveryId = bulkDeliveryId }
        fun setItemId(itemId: String?) = apply { this.itemId = itemId }
        fun setGoodsIdentity(goodsIdentity: String?) = apply { this.goodsIdentity = goodsIdentity }
        fun setGeneralKey(generalKey: String?) = apply { this.generalKey = generalKey }
        fun setGroupSn(groupSn: String?) = apply { this.groupSn = groupSn }
        fun setFulfillmentType(fulfillmentType: String?) = apply { this.fulfillmentType = fulfillmentType }
        fun setSchoolMealsInstitutionId(schoolMealsInstitutionId: String?) = apply { this.schoolMealsInstitutionId = schoolMealsInstitutionId }
        fun setSchoolMealsDeliveryStartTime(schoolMealsDeliveryStartTime: String?) = apply { this.schoolMealsDeliveryStartTime = schoolMealsDeliveryStartTime }
        fun setSchoolMealsDeliveryEndTime(schoolMealsDeliveryEndTime: String?) = apply { this.schoolMealsDeliveryEndTime = schoolMealsDeliveryEndTime }

        /**
         * Each call makes a new instance from the Builder's current values, so one Builder can
         * produce several independent snapshots.
         */
        fun build(): GoodsDetailRequestModel {
            return GoodsDetailRequestModel(this)
        }
    }

    /**
     * Calls this() so every property starts at its default, then overwrites each one with the
     * Builder's value, including nulls. A property not copied here keeps its constructor default.
     */
    constructor(builder: GoodsDetailRequestModel.Builder) : this() {
        this.shippingType = builder.shippingType
        this.rTraceId = builder.rTraceId
        this.gTraceId = builder.gTraceId
        this.goodsId = builder.goodsId
        this.restaurantId = builder.restaurantId
        this.cartId = builder.cartId
        this.sn = builder.sn
        this.bulkDeliveryId = builder.bulkDeliveryId
        this.itemId = builder.itemId
        this.goodsIdentity = builder.goodsIdentity
        this.generalKey = builder.generalKey
        this.groupSn = builder.groupSn
        this.fulfillmentType = builder.fulfillmentType
        this.schoolMealsInstitutionId = builder.schoolMealsInstitutionId
        this.schoolMealsDeliveryStartTime = builder.schoolMealsDeliveryStartTime
        this.schoolMealsDeliveryEndTime = builder.schoolMealsDeliveryEndTime
    }

    /**
     * Writes shippingType as an int, then the 15 strings in constructor order. writeString accepts
     * null and readString returns it, so absent ids come back as null, not as empty strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(shippingType)
        parcel.writeString(rTraceId)
        parcel.writeString(gTraceId)
        parcel.writeString(goodsId)
        parcel.writeString(restaurantId)
        parcel.writeString(cartId)
        parcel.writeString(sn)
        parcel.writeString(bulkDeliveryId)
        parcel.writeString(itemId)
        parcel.writeString(goodsIdentity)
        parcel.writeString(generalKey)
        parcel.writeString(groupSn)
        parcel.writeString(fulfillmentType)
        parcel.writeString(schoolMealsInstitutionId)
        parcel.writeString(schoolMealsDeliveryStartTime)
        parcel.writeString(schoolMealsDeliveryEndTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Kotlin DSL entry. For example, build { goodsId = "g1"; shippingType = 2 } returns a
         * model with those two values and every other property at its default.
         */
        fun build(block: Builder.() -> Unit) = Builder().apply(block).build()

        /**
         * GoodsDetailPageModel's Creator also calls this CREATOR directly, reading these fields
         * inline after its own presence marker.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsDetailRequestModel> = Creator()
    }

    class Creator : Parcelable.Creator<GoodsDetailRequestModel> {

        /**
         * Feeds reads positionally to the primary constructor: one readInt for shippingType, then
         * 15 readString calls in writeToParcel order. A read out of place would shift every later
         * field.
         */
        override fun createFromParcel(parcel: Parcel): GoodsDetailRequestModel {
            return GoodsDetailRequestModel(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Parcel uses this for typed arrays. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<GoodsDetailRequestModel?> {
            return arrayOfNulls(size)
        }
    }
}
