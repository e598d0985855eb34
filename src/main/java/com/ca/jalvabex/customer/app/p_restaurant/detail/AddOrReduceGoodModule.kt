package com.ca.jalvabex.customer.app.p_restaurant.detail

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.DoAddGoodsToShopCartUseCase

data class AddOrReduceGoodModule(
        val request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest? = null,
        val generalKey: String? = null,
        val gioModule: AddOrReduceGioModule? = null,
        var isPlaceOrder:Boolean? = false,
        val pursuitSessionId:String? = null): Parcelable {

    private constructor(builder: Builder) : this(
            builder.request,
            builder.generalKey,
            builder.gioModule,
            builder.isPlaceOrder,
            builder.pursuitSessionId
    )

    class Builder {
        var request: DoAddGoodsToShopCartUseCase.AddGoodsToCartRequest? = null
        var generalKey: String? = null
        var gioModule: AddOrReduceGioModule? = null
        var isPlaceOrder:Boolean? = false
        var pursuitSessionId:String? = null

        fun build() = AddOrReduceGoodModule(this)
    }


    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly. The parcel holds no field names, so
     * reordering either side misreads every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(request, flags)
        dest.writeString(generalKey)
        // A 0/1 marker comes before gioModule because its fields are written inline with no null
        // handling of their own.
        if (gioModule == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            gioModule.writeToParcel(dest, flags)
        }
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0. This way null, true and
        // false all survive the round trip.
        if (isPlaceOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            if (isPlaceOrder!!) {
                dest.writeInt(1)
            } else {
                dest.writeInt(0)
            }
        }
        dest.writeString(pursuitSessionId)
    }

    class Creator : Parcelable.Creator<AddOrReduceGoodModule> {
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
