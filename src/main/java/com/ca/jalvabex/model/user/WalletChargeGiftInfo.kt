package com.ca.jalvabex.model.user

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The gifts offered with the selected recharge amount, handed to the recharge dialog. No caller
 * reads a field of it yet: the coupon card that shows it is not in the tree.
 */
@Parcelize
class WalletChargeGiftInfo : Parcelable
