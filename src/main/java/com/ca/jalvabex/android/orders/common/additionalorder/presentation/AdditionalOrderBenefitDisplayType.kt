/*
 * Turns two benefit flags, threshold-free and service fee waived, into one of four display
 * variants, each with a string resource describing the benefit. from and fromMiniCart read the
 * flags from two different source types and both pass them to resolve. Because each flag is
 * compared with true, a null source gives false for both flags and yields DELIVERY. Each
 * constant's noThreshold and serviceFeeWaived values match the flag pair that resolve maps to it.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

import ca.jalvabex.android.order.R
import com.ca.jalvabex.model.order.common.ChaseOrderBenefitType
import com.ca.jalvabex.model.restaurant.detail.MiniShopCartPursuitBenefitBean
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderPursuitConfig

enum class AdditionalOrderBenefitDisplayType(
    val noThreshold: Boolean,
    val serviceFeeWaived: Boolean,
    val descriptionRes: Int
) {
    NO_THRESHOLD_DELIVERY(
        noThreshold = true,
        serviceFeeWaived = false,
        descriptionRes = R.string.additional_order_no_threshold_delivery
    ),
    NO_THRESHOLD_DELIVERY_SERVICE(
        noThreshold = true,
        serviceFeeWaived = true,
        descriptionRes = R.string.additional_order_no_threshold_delivery_service
    ),
    DELIVERY_SERVICE(
        noThreshold = false,
        serviceFeeWaived = true,
        descriptionRes = R.string.additional_order_restaurant_free_delivery_service
    ),
    DELIVERY(
        noThreshold = false,
        serviceFeeWaived = false,
        descriptionRes = R.string.additional_order_restaurant_free_delivery
    );

    companion object {
        /**
         * A null config, or a null result from its checks, counts as false for that flag.
         */
        fun from(config: AdditionalOrderPursuitConfig?): AdditionalOrderBenefitDisplayType {
            return resolve(
                noThreshold = config?.isThresholdFree() == true,
                serviceFeeWaived = config?.hasBenefit(ChaseOrderBenefitType.FREE_SERVICE_FEE) == true
            )
        }

        fun fromMiniCart(benefit: MiniShopCartPursuitBenefitBean?): AdditionalOrderBenefitDisplayType {
            return resolve(
                noThreshold = benefit?.isThresholdFree == true,
                serviceFeeWaived = benefit?.hasBenefit(ChaseOrderBenefitType.FREE_SERVICE_FEE) == true
            )
        }

        private fun resolve(
            noThreshold: Boolean,
            serviceFeeWaived: Boolean
        ): AdditionalOrderBenefitDisplayType {
            return when {
                // The combined case must be tested first, or the noThreshold branch would catch
                // it. For example, true and false gives NO_THRESHOLD_DELIVERY, while false and
                // true gives DELIVERY_SERVICE.
                noThreshold && serviceFeeWaived -> NO_THRESHOLD_DELIVERY_SERVICE
                noThreshold -> NO_THRESHOLD_DELIVERY
                serviceFeeWaived -> DELIVERY_SERVICE
                else -> DELIVERY
            }
        }
    }
}
