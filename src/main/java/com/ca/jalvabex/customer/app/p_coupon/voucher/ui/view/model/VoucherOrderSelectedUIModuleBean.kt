/*
 * One row of the voucher selection list. Its type code decides which getter returns meaningful
 * data. writeToParcel and the Parcel constructor must keep the same field order. Each nullable
 * Boolean is stored as a presence int followed, only when present, by a 0 or 1 value int.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.coupon.Coupon

class VoucherOrderSelectedUIModuleBean(
    val type: Int,
    var data: Parcelable? = null,
    var isSelected: Boolean? = null,
    var isPackageCoupons: Boolean? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readParcelable(VoucherOrderSelectedUIModuleBean::class.java.classLoader),
        when (parcel.readInt()) {
            0 -> null
            else -> parcel.readInt() != 0
        },
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * This getter and the next both cast to VoucherOrderTitleBean, so only the type check tells a
     * package title from a coupon title.
     */
    fun getPackageTitleBean() = data as? VoucherOrderTitleBean
    fun getCouponTitleBean() = data as? VoucherOrderTitleBean
    fun getPackagesListBean() = data as? VoucherPackagesCouponBean
    fun getCouponBean() = data as? Coupon
    /**
     * These checks compare type with the codes from VoucherOrderSelectedType; an unknown code
     * matches none of them.
     */
    fun isPackageTitleType() = type == VoucherOrderSelectedType.PACKAGE_TITLE_TYPE.type
    fun isCouponTitleType() = type == VoucherOrderSelectedType.COUPON_TITLE_TYPE.type
    fun isPackageCouponsTrue() = isPackageCoupons == true
    fun isPackageType() = type == VoucherOrderSelectedType.PACKAGE_TYPE.type
    fun isCouponType() = type == VoucherOrderSelectedType.COUPON_TYPE.type
    fun isSelectedTrue() = isSelected == true

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        // data may be any Parcelable, and readParcelable restores it with this class's class
        // loader.
        parcel.writeParcelable(data, flags)
        isSelected?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)

        isPackageCoupons?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherOrderSelectedUIModuleBean> {
        override fun createFromParcel(parcel: Parcel): VoucherOrderSelectedUIModuleBean {
            return VoucherOrderSelectedUIModuleBean(parcel)
        }

        override fun newArray(size: Int): Array<VoucherOrderSelectedUIModuleBean?> {
            return arrayOfNulls(size)
        }
    }
}
