/*
 * Holds a shop's goods categories together with a message, a shipping type, identifiers and the
 * storePointsV4Ab flag. Gson maps these through SerializedName onto private mutable fields, which
 * callers see only through read-only getters. When parcelled, nullable non-string fields get a 0/1
 * presence flag before the value, strings are written directly, and the category list adds a size
 * and a per-element flag. MessageBean uses the same scheme.
 */
package com.ca.jalvabex.model.restaurant.detail

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class RestaurantGoodsCategoryBean private constructor(
        @SerializedName("msgInfo")
        private var _msgInfo: MessageBean? = null,
        @SerializedName("shippingType")
        private var _shippingType: Int? = null,
        @SerializedName("shopId")
        private var _shopId: String? = null,
        @SerializedName("sn")
        private var _sn: String? = null,
        @SerializedName("cartId")
        private var _cartId: String? = null,
        @SerializedName("storePointsV4Ab")
        private var _storePointsV4Ab: String? = null,
        @SerializedName("categories")
        private var _categories: List<GoodsCategoryBean?>? = null) : Parcelable {

    val categories: List<GoodsCategoryBean?>?
        get() = _categories

    val msgInfo: MessageBean?
        get() = _msgInfo

    val shippingType: Int?
        get() = _shippingType

    val shopId: String?
        get() = _shopId

    val sn: String?
        get() = _sn

    val cartId: String?
        get() = _cartId

    val storePointsV4Ab: String?
        get() = _storePointsV4Ab

    /**
     * Only the exact string "T" counts; null, "t" or any other value yields false.
     */
    fun isStorePointsNewStyle(): Boolean {
        return storePointsV4Ab == "T"
    }

    /**
     * Yields msg only when the message code is exactly 1. A missing msgInfo, a null or different
     * code, or a null msg all yield an empty string.
     */
    val message: String
        get() = msgInfo?.takeIf { it.code == 1 }?.msg ?: ""

    /**
     * Kotlin evaluates these arguments left to right, which keeps the reads in writeToParcel's
     * order. The last argument reads the list flag, then the size, then one flag-plus-body per
     * element, so an empty list comes back empty rather than null.
     */
    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else MessageBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else (0 until parcel.readInt()).map {
            if (parcel.readInt() == 0) null else GoodsCategoryBean.CREATOR.createFromParcel(
                parcel
            )
        }.toList()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The !! calls are needed because var properties cannot be smart-cast after a null check.
        if (_msgInfo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            _msgInfo!!.writeToParcel(parcel, flags)
        }
        if (_shippingType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_shippingType!!)
        }
        parcel.writeString(_shopId)
        parcel.writeString(_sn)
        parcel.writeString(_cartId)
        parcel.writeString(_storePointsV4Ab)
        // Example: categories [a, null] is written as 1, 2, 1, a's data, 0.
        if (_categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(_categories!!.size)
            for (c in _categories!!) {
                if (c == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    c.writeToParcel(parcel, flags)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<RestaurantGoodsCategoryBean> {
            override fun createFromParcel(parcel: Parcel): RestaurantGoodsCategoryBean {
                return RestaurantGoodsCategoryBean(parcel)
            }

            override fun newArray(size: Int): Array<RestaurantGoodsCategoryBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The response message's code and text; only code 1 lets the text reach
     * RestaurantGoodsCategoryBean.message.
     */
    class MessageBean private constructor(@SerializedName("code")
                      private var _code: Int? = null,
                      @SerializedName("msg")
                      private var _msg: String? = null) : Parcelable {
        private constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        ) {
        }

        /**
         * Layout is a presence flag, the code if present, then msg as a string, which the Parcel
         * constructor above reads back in this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (_code == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(_code!!)
            }
            parcel.writeString(_msg)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<MessageBean> {
                override fun createFromParcel(parcel: Parcel): MessageBean {
                    return MessageBean(parcel)
                }

                override fun newArray(size: Int): Array<MessageBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        val code: Int?
            get() = _code

        val msg: String?
            get() = _msg
    }
}
