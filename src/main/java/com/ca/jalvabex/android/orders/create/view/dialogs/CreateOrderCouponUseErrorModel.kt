package com.ca.jalvabex.android.orders.create.view.dialogs

import android.os.Parcelable
import androidx.annotation.StringRes
import ca.jalvabex.android.order.R
import kotlinx.parcelize.Parcelize

/**
 * Copy of the dialog shown when the coupon chosen for an order can no longer be used: the
 * server's reason ([content]) and, for the title, label and two buttons, the server's text when
 * given, else the local fallback resource.
 */
@Parcelize
data class CreateOrderCouponUseErrorModel @JvmOverloads constructor(
    val content: String?,
    val dialogTitle: String? = null,
    val label: String? = null,
    val buttonSure: String? = null,
    val buttonChange: String? = null,
    @StringRes val dialogTitleResId: Int = R.string.order_coupon_use_error_title,
    @StringRes val labelResId: Int = R.string.order_coupon_use_error_label,
    @StringRes val buttonSureResId: Int = R.string.order_coupon_use_error_sure,
    @StringRes val buttonChangeResId: Int = R.string.order_coupon_use_error_change
) : Parcelable
