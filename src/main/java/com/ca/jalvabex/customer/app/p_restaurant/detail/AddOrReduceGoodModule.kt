/*
 * Carries an add-to-cart request, its key, a tracking module, a place-order flag and a session id
 * between components as a Parcelable. Values are set on Builder, through property setters in
 * Kotlin or the chained set methods, and build() copies them into a new instance through the
 * private constructor. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order: request, generalKey, gioModule behind a presence int, isPlaceOrder as a presence int
 * plus a value int, then pursuitSessionId.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase

/**
 * isPlaceOrder is the only var field; it defaults to false but may be null, and the parcel format
 * keeps null distinct from false.
 */
data class AddOrReduceGoodModule(
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest? = null,
        val generalKey: String? = null,
        val gioModule: AddOrReduceGioModule? = null,
        var isPlaceOrder:Boolean? = false,
        val pursuitSessionId:String? = null): Parcelable {

    /**
     * Only build() reaches this constructor; each call snapshots the builder's current values, so
     * one builder can produce several independent instances.
     */
    private constructor(builder: Builder) : this(
            builder.request,
            builder.generalKey,
            builder.gioModule,
            builder.isPlaceOrder,
            builder.pursuitSessionId
    )

    class Builder {
        var request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest? = null
            @JvmSynthetic set
        var generalKey: String? = null
            @JvmSynthetic set
        var gioModule: AddOrReduceGioModule? = null
            @JvmSynthetic set
        var isPlaceOrder:Boolean? = false
            @JvmSynthetic set
        var pursuitSessionId:String? = null
            @JvmSynthetic set

        // Chainable setters, as GoodsAttributePageModel.Builder has: Java and the set-style Kotlin
        // callers use these (the property setters are hidden from Java).
        fun setRequest(request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest?) = apply { this.request = request }
        fun setGeneralKey(generalKey: String?) = apply { this.generalKey = generalKey }
        fun setGioModule(gioModule: AddOrReduceGioModule?) = apply { this.gioModule = gioModule }
        fun setPlaceOrder(isPlaceOrder: Boolean?) = apply { this.isPlaceOrder = isPlaceOrder }
        fun setPursuitSessionId(pursuitSessionId: String?) = apply { this.pursuitSessionId = pursuitSessionId }

        fun build() = AddOrReduceGoodModule(this)
    }


    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(request, flags)
        dest.writeString(generalKey)
        // The 0/1 marker tells the reader whether to call AddOrReduceGioModule.CREATOR at all;
        // without it a null could not be told apart from the module's own fields.
        if (gioModule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gioModule.writeToParcel(dest, flags)
        }
        // Three states use two ints: null writes 0, true writes 1 then 1, and false writes 1 then
        // 0.
        if (isPlaceOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The !! is needed because isPlaceOrder is a var, so the null check above cannot
            // smart-cast it.
            if (isPlaceOrder!!) {
                dest.writeInt(1)
            } else {
                dest.writeInt(0)
            }
        }
        dest.writeString(pursuitSessionId)
    }

    class Creator : Parcelable.Creator<AddOrReduceGoodModule> {
        /**
         * Reads must match the writer's order exactly; changing one side shifts every later field.
         */
        override fun createFromParcel(parcel: Parcel)= AddOrReduceGoodModule(
                request = parcel.readParcelable(AddOrReduceGoodModule::class.java.classLoader),
                generalKey = parcel.readString(),
                gioModule = if (parcel.readInt() == 0) null else AddOrReduceGioModule.CREATOR.createFromParcel(parcel),
                isPlaceOrder = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                pursuitSessionId = parcel.readString()
        )

        override fun newArray(size: Int): Array<AddOrReduceGoodModule?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddOrReduceGoodModule> = Creator()
    }

}
