/*
 * Carries the context that the menu search page needs, as a Parcelable so it can be written to and
 * read back from a Parcel. The private constructors leave two ways to create an instance:
 * Builder.build, which passes every builder field to the secondary constructor, and
 * Creator.createFromParcel. writeToParcel and createFromParcel must keep the same field order and
 * the same flag-then-value layout for nullable numbers, so a change to one needs the matching
 * change in the other. checkCouldSubmitOrder reads couldCommitOrder from a model to decide whether
 * an order may go ahead.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.module

import android.os.Parcel
import android.os.Parcelable

import ca.jalvabex.common.ktx.showToast
import com.ca.jalvabex.model.good.MiniShopCartBean

/**
 * 菜单搜索页面实体类
 *
 * @property rTraceId       餐馆埋点标识
 * @property gTraceId       商品埋点标识
 * @property restaurantId   餐馆 ID
 * @property sn             用户配送信息（独立配送）
 * @property bulkDeliveryId 用户配送信息（集单配送）
 * @property shippingType   餐馆配送类型
 * @property cartId         购物车 ID
 * @property miniShopCartBean 购物车对象
 */
class GoodsSearchPageModel private constructor(
    val rTraceId: String? = null,
    val gTraceId: String? = null,
    val restaurantId: String? = null,
    val sn: String? = null,
    val bulkDeliveryId: String? = null,
    val shippingType: Int? = 1,
    val cartId: String? = null,
    val miniShopCartBean: MiniShopCartBean? = null,
    val couldCommitOrder: Boolean? = true,
    val disableCommitOrderMessage: String? = null,
    val groupSn:String? = null,
    val restaurantState: Int? = null,
    val flashSaleEndTime: Long? = null,
    val pursuitSessionId: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsSearchPageModel> = Creator()
    }

    class Creator : Parcelable.Creator<GoodsSearchPageModel> {
        override fun createFromParcel(parcel: Parcel): GoodsSearchPageModel {
            // Reads the fields in exactly the order writeToParcel writes them. Each nullable
            // number is an int flag followed by the value, and the value is read only when the
            // flag is non-zero: a shippingType of 2 is stored as 1, 2 and read back as 2, while
            // null is stored as a single 0.
            return GoodsSearchPageModel(
                rTraceId = parcel.readString(),
                gTraceId = parcel.readString(),
                restaurantId = parcel.readString(),
                sn = parcel.readString(),
                bulkDeliveryId = parcel.readString(),
                shippingType = if (parcel.readInt() == 0) null else parcel.readInt(),
                cartId = parcel.readString(),
                miniShopCartBean = parcel.readParcelable(GoodsSearchPageModel::class.java.classLoader),
                couldCommitOrder = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                disableCommitOrderMessage = parcel.readString(),
                groupSn = parcel.readString(),
                restaurantState = if (parcel.readInt() == 0) null else parcel.readInt(),
                flashSaleEndTime = if (parcel.readInt() == 0) null else parcel.readLong(),
                pursuitSessionId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GoodsSearchPageModel?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * Copies the builder's fields in the primary constructor's positional order. Swapping two
     * arguments of the same type would compile but mix up the values.
     */
    private constructor(builder: Builder) : this(
        builder.rTraceId,
        builder.gTraceId,
        builder.restaurantId,
        builder.sn,
        builder.bulkDeliveryId,
        builder.shippingType,
        builder.cartId,
        builder.miniShopCartBean,
        builder.couldCommitOrder,
        builder.disableCommitOrderMessage,
        builder.groupSn,
        builder.restaurantState,
        builder.flashSaleEndTime,
        builder.pursuitSessionId
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rTraceId)
        dest.writeString(gTraceId)
        dest.writeString(restaurantId)
        dest.writeString(sn)
        dest.writeString(bulkDeliveryId)
        // Parcel.writeInt cannot encode null, so a leading 0 or 1 flag records whether a value
        // follows.
        if (shippingType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(shippingType!!.toInt())
        }
        dest.writeString(cartId)
        // writeParcelable also accepts a null bean. The reader restores it with this class's class
        // loader.
        dest.writeParcelable(miniShopCartBean, flags)
        if (couldCommitOrder == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Stored as 1 or 0 after the presence flag and read back as value != 0, so all three
            // states of the Boolean? survive.
            dest.writeInt(if (couldCommitOrder == true) 1 else 0)
        }
        dest.writeString(disableCommitOrderMessage)
        dest.writeString(groupSn)
        if (restaurantState == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(restaurantState!!.toInt())
        }
        // Uses writeLong, so the reader must use readLong after the flag. Mixing this up with
        // readInt would shift every field after it.
        if (flashSaleEndTime == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(flashSaleEndTime!!.toLong())
        }
        dest.writeString(pursuitSessionId)
    }

    /**
     * The defaults are shippingType 1 and couldCommitOrder true, so a model built without setting
     * them lets checkCouldSubmitOrder pass.
     */
    class Builder {
        var rTraceId: String? = null
        var gTraceId: String? = null
        var restaurantId: String? = null
        var sn: String? = null
        var bulkDeliveryId: String? = null
        var shippingType: Int? = 1
        var cartId: String? = null
        var miniShopCartBean: MiniShopCartBean? = null
        var couldCommitOrder: Boolean? = true
        var disableCommitOrderMessage: String? = null
        var groupSn:String? = null
        var restaurantState: Int? = null
        var flashSaleEndTime: Long? = null
        var pursuitSessionId:String? = null
        /**
         * Values are copied at build time, so later changes to the builder's vars do not affect a
         * model that was already built.
         */
        fun build(): GoodsSearchPageModel {
            return GoodsSearchPageModel(this)
        }
    }
}

/**
 * Same rule as the other checkCouldSubmitOrder functions: only couldCommitOrder == false blocks,
 * with a toast of disableCommitOrderMessage (empty when there is none). A missing page model or a
 * null couldCommitOrder lets the order through.
 */
fun checkCouldSubmitOrder(pageModel: GoodsSearchPageModel?): Boolean {
    return if (pageModel != null && pageModel.couldCommitOrder == false) {
        (pageModel.disableCommitOrderMessage ?: "").showToast()
        false
    } else {
        true
    }
}
