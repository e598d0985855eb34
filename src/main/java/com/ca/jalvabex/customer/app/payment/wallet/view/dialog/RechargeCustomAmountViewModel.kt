package com.ca.jalvabex.customer.app.payment.wallet.view.dialog

import ca.jalvabex.common.ktx.trimTrailingZeros
import com.ca.jalvabex.model.user.WalletCashBackRule
import java.math.BigDecimal

/**
 * What the custom top-up amount dialog works with: the amount entered last time, the allowed
 * range (inclusive), the currency unit shown before amounts, and the cash-back rules the hint
 * under the field is computed from.
 */
class RechargeCustomAmountViewModel(
    selectedBalance: String?,
    minBalance: Double,
    maxBalance: Double,
    unit: String?,
    cashBackRuleList: List<WalletCashBackRule>?
) {
    /** The amount to prefill; empty when none was chosen before. */
    val amount: String = selectedBalance ?: ""

    val min: Double = minBalance

    val max: Double = maxBalance

    /** Currency unit put before amounts; empty when unknown. */
    val currency: String = unit ?: ""

    val cashBackRule: List<WalletCashBackRule>? = cashBackRuleList

    /** The minimum as shown to the user, without trailing zeros ("10", "10.5"). */
    fun displayMin(): String = display(min)

    /** The maximum as shown to the user; an open upper bound (Double.MAX_VALUE) shows empty. */
    fun displayMax(): String = if (max == Double.MAX_VALUE) "" else display(max)

    private fun display(value: Double): String =
        BigDecimal.valueOf(value).toPlainString().trimTrailingZeros()
}
