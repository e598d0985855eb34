/*
 * Parcelable holder for a list of voucher packages. writeToParcel writes the list size and then
 * each package, and CREATOR reads them back in that same order, so the two sides must stay in
 * step.
 */
package com.ca.jalvabex.customer.app.p_coupon.voucher.ui.view.model

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

data class VoucherPackagesCouponBean(
    val packagesCouponList: List<VoucherPackagesBean>
) : Parcelable {

    fun getFirstCouponBean(): Coupon? {
        // Returns null when the list is empty, when the first package has no couponList, or when
        // that list is empty.
        return packagesCouponList.firstOrNull()?.couponList?.firstOrNull()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(packagesCouponList.size)
        packagesCouponList.forEach {
            dest.writeParcelable(it, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VoucherPackagesCouponBean> {
        override fun createFromParcel(parcel: Parcel): VoucherPackagesCouponBean {
            val size = parcel.readInt()
            // Reads exactly size entries using this class's loader; a null entry would get past
            // the unchecked cast below.
            val couponList = MutableList(size) {
                parcel.readParcelable<VoucherPackagesBean>(VoucherPackagesCouponBean::class.java.classLoader)
            }
            @Suppress("UNCHECKED_CAST")
            return VoucherPackagesCouponBean(couponList as List<VoucherPackagesBean>)
        }

        override fun newArray(size: Int): Array<VoucherPackagesCouponBean?> {
            return arrayOfNulls(size)
        }
    }
}
