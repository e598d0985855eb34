package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.model

import android.os.Parcelable
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.VoucherSharingDescBean
import kotlinx.parcelize.Parcelize

/**
 * A title row of the voucher list in the discounts dialog, with an optional description. A title
 * that got the voucher sharing explanation shows an icon that opens it.
 */
@Parcelize
data class VoucherTitleBean(
    val title: String,
    val desc: String? = null,
    var voucherSharingDesc: VoucherSharingDescBean? = null
) : Parcelable {

    /** The explanation icon shows only when there is explanation text. */
    val isShowExplanation: Boolean
        get() = voucherSharingDesc?.sharingText.isNotNullOrEmptyOrBlank()

    fun updateSharingInfo(voucherSharingDesc: VoucherSharingDescBean?) {
        this.voucherSharingDesc = voucherSharingDesc
    }
}
