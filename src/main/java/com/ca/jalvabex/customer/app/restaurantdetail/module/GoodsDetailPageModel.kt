/*
 * Carries what a goods detail page needs: a mode flag, request and UI sub-models, a cart snapshot,
 * a coupon id and a session id. It is Parcelable so it can cross Android component boundaries.
 * Instances come from the primary constructor, from Builder.build(), or from
 * buildModel/buildEditModel, which run a configuration block on a fresh Builder and then set model
 * to 0 or 1. writeToParcel and Creator.createFromParcel must handle the same fields in the same
 * order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.good.MiniShopCartBean

class GoodsDetailPageModel(

    //   0 : 匹配商品
    //  1 : 编辑商品
    @set:JvmSynthetic
    var model: Int = 0,

    var requestModel: GoodsDetailRequestModel? = null,

    var uiModel: GoodsDetailUIModel? = null,

    var shopCartData: MiniShopCartBean? = null,

    var couponId: String? = null,

    //跟团id
    var pursuitSessionId: String? = null
) : Parcelable {

    /** Sets the mode (0 match, 1 edit) on a built model, as the Builder's setModel does. */
    fun setModel(model: Int) = apply { this.model = model }

    /**
     * Returns true only when no coupon id is set. For example, null or "" gives true and "C1"
     * gives false.
     */
    fun isCouldAdd():Boolean{
        return couponId.isNullOrEmpty()
    }

    /**
     * Holds values until build(). The secondary constructor copies them, so changing the Builder
     * later does not alter a model that is already built.
     */
    class Builder {

        var model=0
            @JvmSynthetic set

        var requestModel: GoodsDetailRequestModel? = null
            @JvmSynthetic set

        var uiModel: GoodsDetailUIModel? = null
            @JvmSynthetic set

        var shopCartData: MiniShopCartBean? = null
            @JvmSynthetic set

        var couponId:String?=null
            @JvmSynthetic set

        var pursuitSessionId: String? = null
            @JvmSynthetic set

        // Chainable setters: Java callers see only these (the property setters are hidden from Java).
        fun setRequestModel(requestModel: GoodsDetailRequestModel?) = apply { this.requestModel = requestModel }
        fun setUiModel(uiModel: GoodsDetailUIModel?) = apply { this.uiModel = uiModel }
        fun setShopCartData(shopCartData: MiniShopCartBean?) = apply { this.shopCartData = shopCartData }
        fun setPursuitSessionId(pursuitSessionId: String?) = apply { this.pursuitSessionId = pursuitSessionId }
        fun setModel(model: Int) = apply { this.model = model }
        fun setCouponId(couponId: String?) = apply { this.couponId = couponId }

        fun build(): GoodsDetailPageModel {
            return GoodsDetailPageModel(this)
        }
    }


    // model is not taken from the builder; buildModel / buildEditModel set it
    constructor(builder: Builder) : this(
        requestModel = builder.requestModel,
        uiModel = builder.uiModel,
        shopCartData = builder.shopCartData,
        couponId = builder.couponId,
        pursuitSessionId = builder.pursuitSessionId
    )


    /**
     * Writes model, then a 0/1 presence marker before each sub-model. A present sub-model's fields
     * are written inline, without a class name, so createFromParcel relies on the marker to decide
     * whether to call that sub-model's CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(model)
        if (requestModel==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            requestModel?.writeToParcel(parcel,flags)
        }
        if (uiModel==null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            uiModel?.writeToParcel(parcel,flags)
        }
        // writeParcelable records the object's class along with its data, which is why the read
        // side uses readParcelable with a class loader.
        parcel.writeParcelable(shopCartData,flags)
        parcel.writeString(couponId)
        parcel.writeString(pursuitSessionId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Runs block on a new Builder, builds, then forces model to 0. For example, buildModel {
         * couponId = "C1" } yields model 0 with couponId "C1".
         */
        fun buildModel(block: Builder.() -> Unit) = Builder().apply(block).run{
            val pageModelData=build()
            pageModelData.model=0
            pageModelData
        }

        /**
         * Same as buildModel except the built model gets model 1.
         */
        fun buildEditModel(block: Builder.() -> Unit) = Builder().apply(block).run{
            val pageModelData=build()
            pageModelData.model=1
            pageModelData
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsDetailPageModel> = Creator()
    }

    class Creator : Parcelable.Creator<GoodsDetailPageModel> {
        /**
         * Reads in writeToParcel order: model, request marker and fields, UI marker and fields,
         * cart, coupon id, session id. The two marker tests are phrased oppositely, but both treat
         * 0 as null.
         */
        override fun createFromParcel(parcel: Parcel): GoodsDetailPageModel {
            return GoodsDetailPageModel(
                parcel.readInt(),
                if (parcel.readInt() == 0) null else GoodsDetailRequestModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) GoodsDetailUIModel.CREATOR.createFromParcel(parcel) else null,
                parcel.readParcelable(GoodsDetailPageModel::class.java.classLoader),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsDetailPageModel?> {
            return arrayOfNulls(size)
        }
    }
}
