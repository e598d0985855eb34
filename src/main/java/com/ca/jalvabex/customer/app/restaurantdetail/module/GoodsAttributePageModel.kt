/*
 * Holds the state of the goods attribute page (mode, request, goods detail, UI model,
 * recommendations and order options) and moves it through a Parcel. Callers fill a Builder, often
 * through buildNormalModel or buildEditModel, which fix the mode after the init block has run.
 * build() then hands the Builder to the private constructor. writeToParcel and CREATOR share one
 * field order, and the nullable fields written inline carry a presence int in front of them.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.good.GoodsDetailsBean

/**
 * @action: 商品属性page主数据模型
 */
data class GoodsAttributePageModel constructor(
    var model: Int = 0, //0代表正常 1代表编辑
    var requestModel: GoodsDetailRequestModel,
    var goodsDetail: GoodsDetailsBean? = null,
    var uiModel: GoodsAttributeUIModel? = null,
    var recommendData: RecommendGoodsListBean? = null,
    var isLatest: Boolean? = false,  //是否需要一直重新加载商品详情 正常逻辑下认为只需要加载一次
    var isPlaceOrder: Boolean? = false,   //直接adTocart还是placeOrder
    var couponId: String? = null,
    var pursuitSessionId: String? = null //是否爬楼
) : Parcelable {

    /**
     * isLatest is not taken from the Builder, so every built model starts with isLatest false and
     * can change only through the var afterwards. Reading requestModel or uiModel here throws
     * UninitializedPropertyAccessException if the Builder never set them.
     */
    private constructor(builder: Builder) : this(
        builder.model,
        builder.requestModel,
        builder.goodsDetail,
        builder.uiModel,
        builder.recommendData,
        isPlaceOrder = builder.isPlaceOrder,
        couponId = builder.couponId,
        pursuitSessionId = builder.pursuitSessionId
    )

    class Builder {
        var model: Int = 0 //0代表正常 1代表编辑
            @JvmSynthetic set
        // lateinit has no default, so this must be set before build().
        lateinit var requestModel: GoodsDetailRequestModel
            @JvmSynthetic set
        var goodsDetail: GoodsDetailsBean? = null
            @JvmSynthetic set
        // The Builder requires this even though the page model's uiModel is nullable. A null
        // uiModel can arise only through the primary constructor, the var or a parcel.
        lateinit var uiModel: GoodsAttributeUIModel
            @JvmSynthetic set
        var recommendData: RecommendGoodsListBean? = null
            @JvmSynthetic set
        var isPlaceOrder: Boolean? = false
            @JvmSynthetic set
        var couponId: String? = null
            @JvmSynthetic set
        var pursuitSessionId: String? = null //是否爬楼
            @JvmSynthetic set

        // Chainable setters, as GoodsDetailPageModel.Builder has: Java and the set-style Kotlin callers
        // use these (the property setters are hidden from Java).
        fun setModel(model: Int) = apply { this.model = model }
        fun setRequestModel(requestModel: GoodsDetailRequestModel) = apply { this.requestModel = requestModel }
        fun setGoodsDetail(goodsDetail: GoodsDetailsBean?) = apply { this.goodsDetail = goodsDetail }
        fun setUiModel(uiModel: GoodsAttributeUIModel) = apply { this.uiModel = uiModel }
        fun setRecommendData(recommendData: RecommendGoodsListBean?) = apply { this.recommendData = recommendData }
        fun setPlaceOrder(isPlaceOrder: Boolean?) = apply { this.isPlaceOrder = isPlaceOrder }
        fun setCouponId(couponId: String?) = apply { this.couponId = couponId }
        fun setPursuitSessionId(pursuitSessionId: String?) = apply { this.pursuitSessionId = pursuitSessionId }

        fun build(): GoodsAttributePageModel {
            return GoodsAttributePageModel(this)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(model)
            // requestModel is non-null, so it is written with no presence flag and with its fields
            // inline, and CREATOR reads it back the same way.
            requestModel.writeToParcel(dest, flags)
            // writeParcelable records the class name ahead of the object and also accepts null,
            // which is why the reader needs a class loader.
            writeParcelable(goodsDetail, flags)
            if (uiModel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                uiModel!!.writeToParcel(dest, flags)
            }
            writeParcelable(recommendData, flags)
            // Follows the same pattern as isPlaceOrder: null writes [0], true writes [1,1] and
            // false writes [1,0].
            if (isLatest == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isLatest == true) 1 else 0)
            }
            if (isPlaceOrder == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isPlaceOrder == true) 1 else 0)
            }
            writeString(couponId)
            writeString(pursuitSessionId)
        }
    }

    companion object {
        inline fun buildNormalModel(init: Builder.() -> Unit): GoodsAttributePageModel {
            val builder = Builder()
            builder.init()
            // Set after init, so any model assigned inside the block is overridden:
            // buildNormalModel { model = 1 } still yields model 0.
            builder.model = 0
            return builder.build()
        }

        inline fun buildEditModel(init: Builder.() -> Unit): GoodsAttributePageModel {
            val builder = Builder()
            builder.init()
            // In the same way, this forces mode 1 whatever the block set.
            builder.model = 1
            return builder.build()
        }

        inline fun buildModel(init: Builder.() -> Unit): GoodsAttributePageModel {
            // Unlike the two builders above, this keeps whatever model the block sets, or 0 if the
            // block sets none.
            return Builder().apply(init).build()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsAttributePageModel> =
            object : Parcelable.Creator<GoodsAttributePageModel> {
                override fun createFromParcel(parcel: Parcel): GoodsAttributePageModel {
                    // The arguments are evaluated left to right to match the write order. A 0 flag
                    // yields null and skips the value read, so an absent uiModel, written as [0],
                    // uses up only one int.
                    return GoodsAttributePageModel(
                        parcel.readInt(),
                        GoodsDetailRequestModel.CREATOR.createFromParcel(parcel),
                        parcel.readParcelable(GoodsAttributePageModel::class.java.classLoader),
                        if (parcel.readInt() == 0) null else GoodsAttributeUIModel.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readParcelable(GoodsAttributePageModel::class.java.classLoader),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<GoodsAttributePageModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
