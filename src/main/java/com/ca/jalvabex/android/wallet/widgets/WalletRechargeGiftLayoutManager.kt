package com.ca.jalvabex.android.wallet.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager of the recharge gift row (the view sets it horizontal).
 */
class WalletRechargeGiftLayoutManager(context: Context) : LinearLayoutManager(context)
