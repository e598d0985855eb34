/*
 * Holds the coupon and the texts a voucher dialog shows, and can be passed through a Parcel.
 * forOrderRetention builds an instance from string resources, picking the texts by whether the
 * coupon has a usable price. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order: the coupon, three required strings, then three nullable ones.
 */
package com.ca.jalvabex.customer.app.p_order.common.dialog

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.model.coupon.VoucherDiscountCouponModel

/**
 * The general data container for dialogs of the exclusive discount voucher feature.
 */

data class VoucherExclusiveDiscountModule(
    val discountCoupon: VoucherDiscountCouponModel,
    val sureBtnName: String,
    val cancelBtnName: String,
    val title: String,
    val subTitle: String? = null,
    val explanation: String? = null,
    val expiryTextTemplate: String? = null
): Parcelable{

    companion object {
        @JvmStatic
        fun forOrderRetention(
            context: Context,
            coupon: VoucherDiscountCouponModel
        ): VoucherExclusiveDiscountModule {
            // The currency (or nothing, if null) goes before the price only when the price is not
            // blank, e.g. currency "$" and price "5" give "$5". A null or blank price gives null.
            val priceTag: String? =
                coupon.price?.takeIf { it.isNotNullOrEmptyOrBlank() }
                    ?.let { "${coupon.currency ?: ""}$it" }

            val price: String = priceTag.orEmpty()
            // When no price tag exists, the dialog uses the generic continue button text. The
            // subtitle string then becomes the title, and the subtitle is left null.
            val isValid: Boolean = price.isNotNullOrEmptyOrBlank()

            val continueText: String =
                if (isValid)
                    context.getString(R.string.order_create_voucher_detainment_sure_btn, price)
                else
                    context.getString(R.string.title_continuePay)

            val cancelText: String =
                context.getString(R.string.order_create_browse_first)

            // The price is HTML-encoded for the title only; the button text gets it unencoded.
            val titleText: String =
                if (isValid) context.getString(
                    R.string.order_create_voucher_detainment_title,
                    TextUtils.htmlEncode(price)
                )
                else context.getString(R.string.order_create_voucher_detainment_subtitle)

            val subtitleText: String? =
                if (isValid) context.getString(R.string.order_create_voucher_detainment_subtitle)
                else null

            // explanation stays null here, while the expiry template is always filled from
            // resources.
            return VoucherExclusiveDiscountModule(
                coupon,
                continueText,
                cancelText,
                titleText,
                subtitleText,
                expiryTextTemplate = context.getString(R.string.order_create_voucher_detainment_expiry_template),
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<VoucherExclusiveDiscountModule> {
            override fun createFromParcel(parcel: Parcel): VoucherExclusiveDiscountModule {
                // Reads must follow the order of writeToParcel. The !! on the coupon and the first
                // three strings throws if the parcel holds null for them.
                return VoucherExclusiveDiscountModule(
                    parcel.readParcelable<VoucherDiscountCouponModel>(VoucherExclusiveDiscountModule::class.java.classLoader)!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<VoucherExclusiveDiscountModule?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must mirror createFromParcel; reordering these calls would shift every field
     * read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(discountCoupon, flags)
        dest.writeString(sureBtnName)
        dest.writeString(cancelBtnName)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(explanation)
        dest.writeString(expiryTextTemplate)
    }
}
