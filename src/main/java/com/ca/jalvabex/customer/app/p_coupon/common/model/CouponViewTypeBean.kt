/*
 * Models one row of a coupon list: viewType chooses the row kind, and only the nullable fields
 * that kind needs are filled. The companion factories build the common kinds, each setting one
 * type constant and its payload. Rows are made Parcelable by hand, so writeToParcel and the
 * Creator must read and write the same fields in the same order. Adding a field means changing the
 * constructor, the writer and the reader together.
 */
package com.ca.jalvabex.customer.app.p_coupon.common.model

import android.os.Parcel
import android.os.Parcelable
import com.ca.jalvabex.model.coupon.Banner
import com.ca.jalvabex.model.coupon.Coupon
import com.ca.jalvabex.customer.app.p_coupon.deitypack.model.DeityPackModel

data class CouponViewTypeBean(
    val viewType: Int,
    val couponData: Coupon? = null,
    val couponCategory: String? = null,
    val couponTotal: String? = null,
    val summaryDesc: String? = null,
    val failedDesc: String? = null,
    val couponAvailabilityTitle: String? = null,
    val orderSelectTitle: Pair<String, String>? = null,
    val bannerList: ArrayList<Banner>? = null,
    /**
     * The deity pack offered in the order coupon list (the viewType 10 row).
     */
    val deityPackModel: DeityPackModel? = null,
): Parcelable {
    /**
     * Adapters switch on these values in onCreateViewHolder, so each must stay distinct; they are
     * not contiguous.
     */
    companion object {
        const val COUPON_ITEM = 1
        const val CATEGORY_COUPON = 3
        const val CATEGORY_WECHAT_COUPON_TITLE = 8
        const val REDEEM_SUCCESS_PROMPT = 4
        const val REDEEM_FAILURE_PROMPT = 5
        const val BANNER_COUPON = 6
        const val ORDER_SELECT_TITLE = 7
        /** The row at the end of my coupons that opens the invalid (used and expired) ones. */
        const val INVALID_COUPONS_ENTRY = 11

        @JvmField
        val CREATOR: Parcelable.Creator<CouponViewTypeBean> = Creator()

        fun createCouponView(coupon: Coupon) = CouponViewTypeBean(COUPON_ITEM, coupon)

        fun createCategoryLabelView(couponCategory: String?, couponTotal: String?) =
            CouponViewTypeBean(CATEGORY_COUPON, couponCategory = couponCategory, couponTotal = couponTotal)

        fun createWechatCategoryTitle() = CouponViewTypeBean(CATEGORY_WECHAT_COUPON_TITLE)

        fun createSuccessPromptView(summaryDesc: String) =
            CouponViewTypeBean(REDEEM_SUCCESS_PROMPT, summaryDesc = summaryDesc)

        fun createFailurePromptView(failedDesc: String) =
            CouponViewTypeBean(REDEEM_FAILURE_PROMPT, failedDesc = failedDesc)

        fun createBannerView(bannerList: ArrayList<Banner>) =
            CouponViewTypeBean(BANNER_COUPON, bannerList = bannerList)

        fun createOrderSelectTitleView(pair: Pair<String, String>) =
            CouponViewTypeBean(ORDER_SELECT_TITLE, orderSelectTitle = pair)
    }

    class Creator : Parcelable.Creator<CouponViewTypeBean> {
        override fun createFromParcel(parcel: Parcel): CouponViewTypeBean {
            // The constructor arguments are positional, so this read order must match both
            // writeToParcel and the parameter order.
            return CouponViewTypeBean(
                parcel.readInt(),
                parcel.readParcelable<Coupon?>(CouponViewTypeBean::class.java.classLoader),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Pair<String, String>?,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // Only a flag of 1 is followed by the size and then that many banners.
                    val size = parcel.readInt()
                    (0 until size).mapTo(ArrayList<Banner>(size)) {
                        // Each banner must read back non-null, or the !! throws while the whole
                        // row is being restored.
                        parcel.readParcelable<Banner>(CouponViewTypeBean::class.java.classLoader)!!
                    }
                },
                parcel.readParcelable<DeityPackModel?>(CouponViewTypeBean::class.java.classLoader),
            )
        }

        override fun newArray(size: Int): Array<CouponViewTypeBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Alias of viewType.
     */
    val type: Int
        get() = viewType

    /**
     * Alias of couponData.
     */
    val data: Coupon?
        get() = couponData

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(viewType)
        dest.writeParcelable(couponData, flags)
        dest.writeString(couponCategory)
        dest.writeString(couponTotal)
        dest.writeString(summaryDesc)
        dest.writeString(failedDesc)
        dest.writeString(couponAvailabilityTitle)
        // Kotlin's Pair is Serializable, which lets the reader restore it with readSerializable
        // and a cast.
        dest.writeSerializable(orderSelectTitle)
        // The 0/1 flag keeps null apart from an empty list: null writes only 0, while two banners
        // write 1, 2 and then both banners.
        if (bannerList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(bannerList.size)
            for (item in bannerList) {
                dest.writeParcelable(item, flags)
            }
        }
        // Written last, so the Creator reads it last.
        dest.writeParcelable(deityPackModel, flags)
    }
}
