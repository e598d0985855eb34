/*
 * Packs goods display data into a Parcelable model that is built in one of two ways: directly
 * through the public constructor with named defaults, or by filling a Builder (the inline build
 * block or chained setters) whose build copies its fields into the immutable model. writeToParcel
 * and CREATOR.createFromParcel must handle the nine values in the same order. A Parcel holds no
 * field names, so one out-of-order read shifts every value after it. Nullable Int and Boolean
 * values carry their own presence int, while strings, the CharSequence and the IntArray rely on
 * Parcel's own null handling.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * What the goods attributes page shows before the goods detail is loaded (name, photo, prices),
 * whether the restaurant can take the order now and the message shown when it cannot, and the
 * screen location of the add button the cart animation starts from.
 */
class GoodsAttributeUIModel(
    val goodsName: String? = null,
    val goodsPrice: String? = null,
    val goodsPriceColor: Int? = null,
    val goodsVipPrice: CharSequence? = null,
    val goodsDashPrice: String? = null,
    val goodsPhotoUrl: String? = null,
    val couldCommitOrder: Boolean? = null,
    val displayCouldCommitOrderMessage: String? = null,
    val location: IntArray? = null
) : Parcelable {

    /**
     * Passes the builder's values by position, so this order must match the primary constructor's
     * parameter order.
     */
    private constructor(builder: Builder) : this(
        builder.goodsName,
        builder.goodsPrice,
        builder.goodsPriceColor,
        builder.goodsVipPrice,
        builder.goodsDashPrice,
        builder.goodsPhotoUrl,
        builder.couldCommitOrder,
        builder.displayCouldCommitOrderMessage,
        builder.location
    )

    /**
     * Kotlin callers assign the fields inside [build]; Java callers and chained Kotlin code use
     * the setters.
     */
    class Builder {
        // Java sees these as plain public fields, so Java code may also assign them directly
        // instead of calling the setters.
        @JvmField var goodsName: String? = null
        @JvmField var goodsPrice: String? = null
        @JvmField var goodsPriceColor: Int? = null
        @JvmField var goodsVipPrice: CharSequence? = null
        @JvmField var goodsDashPrice: String? = null
        @JvmField var goodsPhotoUrl: String? = null
        @JvmField var couldCommitOrder: Boolean? = null
        @JvmField var displayCouldCommitOrderMessage: String? = null
        @JvmField var location: IntArray? = null

        // Each setter returns this Builder through apply, so calls can be chained and end in
        // build().
        fun setGoodsName(goodsName: String?) = apply { this.goodsName = goodsName }
        fun setGoodsPrice(goodsPrice: String?) = apply { this.goodsPrice = goodsPrice }
        fun setGoodsPriceColor(goodsPriceColor: Int?) = apply { this.goodsPriceColor = goodsPriceColor }
        fun setGoodsVipPrice(goodsVipPrice: CharSequence?) = apply { this.goodsVipPrice = goodsVipPrice }
        fun setGoodsDashPrice(goodsDashPrice: String?) = apply { this.goodsDashPrice = goodsDashPrice }
        fun setGoodsPhotoUrl(goodsPhotoUrl: String?) = apply { this.goodsPhotoUrl = goodsPhotoUrl }
        fun setCouldCommitOrder(couldCommitOrder: Boolean?) = apply { this.couldCommitOrder = couldCommitOrder }
        fun setDisplayCouldCommitOrderMessage(message: String?) = apply { this.displayCouldCommitOrderMessage = message }
        fun setLocation(location: IntArray?) = apply { this.location = location }

        // Each call makes a new model from the current field values, so one Builder can build
        // several models.
        fun build(): GoodsAttributeUIModel = GoodsAttributeUIModel(this)
    }

    override fun describeContents(): Int = 0

    /**
     * Nullable numbers and booleans are written as a presence flag then the value; the read
     * order in CREATOR matches.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(goodsName)
            writeString(goodsPrice)
            // goodsPriceColor is a val, so it is smart-cast to Int in the else branch and writeInt
            // gets a plain int.
            if (goodsPriceColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(goodsPriceColor)
            }
            // TextUtils writes the text together with its parcelable styling spans, so a styled
            // VIP price keeps its look after it is unparcelled.
            TextUtils.writeToParcel(goodsVipPrice, dest, flags)
            writeString(goodsDashPrice)
            writeString(goodsPhotoUrl)
            if (couldCommitOrder == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // Example: false is written as 1 then 0, and null as a single 0. createFromParcel
                // reads one int and reads the second one only when the first is not 0.
                writeInt(if (couldCommitOrder) 1 else 0)
            }
            writeString(displayCouldCommitOrderMessage)
            // writeIntArray writes a length of -1 for a null array, and createIntArray then gives
            // back null.
            writeIntArray(location)
        }
    }

    companion object {
        inline fun build(init: Builder.() -> Unit): GoodsAttributeUIModel {
            return Builder().apply(init).build()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GoodsAttributeUIModel> =
            object : Parcelable.Creator<GoodsAttributeUIModel> {
                override fun createFromParcel(parcel: Parcel): GoodsAttributeUIModel {
                    // Kotlin evaluates these arguments left to right, so the reads happen in
                    // exactly the order writeToParcel wrote them.
                    return GoodsAttributeUIModel(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.createIntArray()
                    )
                }

                override fun newArray(size: Int): Array<GoodsAttributeUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
