/*
 * Carries the inputs for a goods detail page (a request model, an auto-buy flag and a session id)
 * as a Parcelable. Instances come from the primary constructor, from Builder via build(), or from
 * the buildModel DSL. writeToParcel and CREATOR must write and read the fields in the same order.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class FanDealsGoodsDetailPageModel constructor(
    var requestModel: GoodsDetailRequestModel? = null,
    var isAutoBuy: Boolean? = false,
    var pursuitSessionId: String? = null
) : Parcelable {

    /**
     * Copies the builder's three values as they are at call time, so later builder setter calls do
     * not change this model.
     */
    constructor(builder: Builder) : this(builder.requestModel, builder.isAutoBuy, builder.pursuitSessionId)

    class Builder {
        var requestModel: GoodsDetailRequestModel? = null
            @JvmSynthetic set
        var pursuitSessionId: String? = null //是否爬楼
            @JvmSynthetic set
        var isAutoBuy: Boolean? = false
            @JvmSynthetic set

        // Chainable setters: Java callers see only these (the property setters are hidden from Java).
        fun setRequestModel(requestModel: GoodsDetailRequestModel?) = apply { this.requestModel = requestModel }
        fun setPursuitSessionId(pursuitSessionId: String?) = apply { this.pursuitSessionId = pursuitSessionId }
        fun setAutoBuy(isAutoBuy: Boolean?) = apply { this.isAutoBuy = isAutoBuy }

        fun build(): FanDealsGoodsDetailPageModel {
            return FanDealsGoodsDetailPageModel(this)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A presence int comes before each nullable field. A null requestModel writes [0]; otherwise
     * [1] is followed by its own fields, written inline rather than through writeParcelable, so no
     * class name enters the parcel. isAutoBuy true writes [1,1], false writes [1,0] and null
     * writes [0].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (requestModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            requestModel!!.writeToParcel(dest, flags)
        }
        if (isAutoBuy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isAutoBuy!!) 1 else 0)
        }
        // writeString handles null itself, so pursuitSessionId needs no presence flag.
        dest.writeString(pursuitSessionId)
    }

    companion object {
        /**
         * Runs the block on a fresh Builder and then builds, as in buildModel { isAutoBuy = true
         * }. Fields left unset keep the Builder defaults: isAutoBuy false, the others null.
         */
        inline fun buildModel(init: Builder.() -> Unit): FanDealsGoodsDetailPageModel {
            return Builder().apply(init).build()
        }

        @JvmField
        val CREATOR: Creator<FanDealsGoodsDetailPageModel> =
            object : Creator<FanDealsGoodsDetailPageModel> {
                override fun createFromParcel(parcel: Parcel): FanDealsGoodsDetailPageModel {
                    // Kotlin evaluates the arguments left to right, matching the write order, so
                    // each flag int is read before the value it guards.
                    return FanDealsGoodsDetailPageModel(if (parcel.readInt() == 0) null else GoodsDetailRequestModel.CREATOR.createFromParcel(
                        parcel
                    ),
                        (if (parcel.readInt() == 0) null else parcel.readInt() != 0),
                        parcel.readString())
                }

                override fun newArray(size: Int): Array<FanDealsGoodsDetailPageModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


}
