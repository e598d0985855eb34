package com.ca.jalvabex.customer.app.couponsV2.module

import android.os.Parcel
import android.os.Parcelable

import com.ca.jalvabex.customer.app.p_coupon.common.model.CouponViewTypeBean
import com.ca.jalvabex.model.coupon.Banner
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.model.coupon.VoucherPackagesBean

/**
 * 优惠券列表页面展示 bean
 *
 */
data class CouponListV2Entity(
    // 当前页面列表顶部业务模块（如Exclusive）
    val bannerList: ArrayList<Banner>?,
    //  优惠券列表
    val couponList: ArrayList<Coupon>?,
    //  业务模块下的商家优惠券分区
    val merchantVoucherPackages: ArrayList<VoucherPackagesBean>?,
    // 是否有下一页
    val hasNext: Boolean?,
    // 优惠券的总数
    val total: Int?
) : Parcelable {

    /**
     * Declared in the body, so it is not written to the parcel and is null after unparceling. It
     * also takes no part in equals, hashCode or copy.
     */
    var couponItemTypeList: List<CouponViewTypeBean>? = null

    /**
     * 展示EXCLUSIVE的优惠券列表数量
     */
    fun getVoucherListNumber(): String {
        // Example: total 5 gives "(5)"; a total of 0, a negative total or null gives "".
        return total?.let { if (total > 0) "($it)" else "" } ?: ""
    }

    /**
     * Each nullable field is written as a presence int (0 for null, 1 for present) followed by its
     * value. A list value is its size and then each element. createFromParcel must read in exactly
     * this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        bannerList.let { listData ->
            if (listData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listData.size)
                listData.forEach { value ->
                    parcel.writeParcelable(value, flags)
                }
            }
        }
        couponList.let { listData ->
            if (listData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listData.size)
                listData.forEach { value ->
                    parcel.writeParcelable(value, flags)
                }
            }
        }
        merchantVoucherPackages.let { listData ->
            if (listData == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(listData.size)
                listData.forEach { value ->
                    parcel.writeParcelable(value, flags)
                }
            }
        }
        hasNext.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The Boolean is stored as the int 1 or 0.
                parcel.writeInt(if (value) 1 else 0)
            }
        }
        total.let { value ->
            if (value == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(value)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponListV2Entity> {
        override fun createFromParcel(parcel: Parcel): CouponListV2Entity {
            // Fields are read back in the same order writeToParcel wrote them.
            val mBannerList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Banner?>(size)
                for (i in 0 until size) {
                    // Elements are loaded with this class's class loader. The list is built as
                    // nullable because readParcelable may return null, then cast to the declared
                    // type.
                    list.add(parcel.readParcelable(CouponListV2Entity::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<Banner>
            }
            val mCouponList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Coupon?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CouponListV2Entity::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<Coupon>
            }
            val mMerchantVoucherPackages = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<VoucherPackagesBean?>(size)
                for (i in 0 until size) {
                    list.add(parcel.readParcelable(CouponListV2Entity::class.java.classLoader))
                }
                @Suppress("UNCHECKED_CAST")
                list as ArrayList<VoucherPackagesBean>
            }
            // Any non-zero stored value reads back as true.
            val mHasNext = if (parcel.readInt() == 0) null else (parcel.readInt() != 0)
            val mTotal = if (parcel.readInt() == 0) null else parcel.readInt()
            return CouponListV2Entity(mBannerList, mCouponList, mMerchantVoucherPackages, mHasNext, mTotal)
        }

        override fun newArray(size: Int): Array<CouponListV2Entity?> = arrayOfNulls(size)
    }

}
