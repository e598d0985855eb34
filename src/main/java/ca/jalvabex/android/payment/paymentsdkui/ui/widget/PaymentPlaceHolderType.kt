package ca.jalvabex.android.payment.paymentsdkui.ui.widget

import androidx.annotation.DrawableRes
import ca.jalvabex.android.payment.R

/**
 * The kinds of placeholder the payment pages show instead of their content, with their icons.
 */
enum class PaymentPlaceHolderType(@DrawableRes val iconRes: Int) {
    CONTENT_EMPTY(R.drawable.common_server_empty_icon),
    NET_ERROR(R.drawable.common_icon_place_holder_no_network)
}
