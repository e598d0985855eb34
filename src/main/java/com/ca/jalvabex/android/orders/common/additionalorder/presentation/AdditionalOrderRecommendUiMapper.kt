/*
 * Turns AdditionalOrderRecommendData into the UI models for the additional-order screen. map
 * builds the content model and either reuses a header passed in or builds a new one through
 * createHeader. createHeader chooses string resources by the benefit display type, joins the
 * currency symbol to the threshold amount, converts the filter tabs, and hands off to createPrompt
 * and createCountdownDeadline. The mapper keeps no state of its own besides Resources and the
 * injected providers. Those providers are read each time a header is built, so their values are
 * never cached.
 */
package com.ca.jalvabex.android.orders.common.additionalorder.presentation

import android.content.res.Resources
import android.os.SystemClock
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import com.ca.jalvabex.model.restaurant.search.AdditionalOrderRecommendData
import com.ca.jalvabex.customer.utils.DateUtils
import java.util.function.Supplier

class AdditionalOrderRecommendUiMapper @JvmOverloads constructor(
    private val resources: Resources,
    private val serverTimeMillisProvider: java.util.function.LongSupplier,
    private val elapsedRealtimeMillisProvider: java.util.function.LongSupplier = java.util.function.LongSupplier { SystemClock.elapsedRealtime() },
    private val currencySymbolProvider: Supplier<String> = Supplier { "" },
) {
    fun map(
        data: AdditionalOrderRecommendData,
        retainedHeader: AdditionalOrderHeaderUiModel? = null,
    ): AdditionalOrderContentUiModel {
        // A retained header keeps its title, prompt and countdown deadline across calls.
        // Restaurants, session id and display type always come from the new data.
        val header = retainedHeader ?: createHeader(data)
        val benefitDisplayType = AdditionalOrderBenefitDisplayType.from(data.pursuitConfig)
        return AdditionalOrderContentUiModel(
            header = header,
            restaurants = data.restaurantList.orEmpty(),
            pursuitSessionId = data.sessionId,
            restaurantBenefitDisplayType = benefitDisplayType,
        )
    }

    private fun createHeader(data: AdditionalOrderRecommendData): AdditionalOrderHeaderUiModel {
        // A null or blank symbol from the supplier becomes "" (for example " " gives ""), so later
        // concatenation and formatting never see null.
        val currencySymbol = currencySymbolProvider.get().orEmpty().takeIf { it.isNotBlank() }.orEmpty()
        val benefitDisplayType = AdditionalOrderBenefitDisplayType.from(data.pursuitConfig)
        // The display type's serviceFeeWaived flag picks the "second" variants of the info and
        // description strings; otherwise the "first" variants are used.
        val discountInfoRes = if (benefitDisplayType.serviceFeeWaived) {
            R.string.additional_order_discount_info_second
        } else {
            R.string.additional_order_discount_info_first
        }
        val discountDescRes = if (benefitDisplayType.serviceFeeWaived) {
            R.string.additional_order_discount_desc_second
        } else {
            R.string.additional_order_discount_desc_first
        }
        val thresholdAmount = data.pursuitConfig?.thresholdAmount.orEmpty()
        // With symbol "$" and threshold "15" this yields "$15". A missing or blank threshold
        // yields "", which later suppresses the threshold-based texts.
        val amountText = if (thresholdAmount.isNotNullOrEmptyOrBlank()) {
            "$currencySymbol$thresholdAmount"
        } else {
            ""
        }
        // No-threshold types use their own description resource without arguments. Other types
        // need an amount, and without one the subtitle is empty.
        val desc = if (benefitDisplayType.noThreshold) {
            resources.getString(benefitDisplayType.descriptionRes)
        } else if (amountText.isNotNullOrEmptyOrBlank()) {
            resources.getString(discountDescRes, amountText)
        } else {
            ""
        }
        return AdditionalOrderHeaderUiModel(
            // The first placeholder is kept for later formatting; '%' in the symbol is escaped.
            title = resources.getString(discountInfoRes, "%1\$s", currencySymbol.replace("%", "%%")),
            subTitle = desc,
            stickyTitle = data.statusDesc,
            filters = data.filterTabs.orEmpty().map {
                AdditionalOrderFilterUiModel(
                    code = it.code,
                    name = it.name.orEmpty(),
                    selected = it.selected == true,
                    icon = it.icon,
                )
            },
            prompt = createPrompt(benefitDisplayType, amountText, currencySymbol),
            countdownDeadlineElapsedRealtime = createCountdownDeadline(data),
            benefitDisplayType = benefitDisplayType,
        )
    }

    private fun createPrompt(
        benefitDisplayType: AdditionalOrderBenefitDisplayType,
        amountText: String,
        currencySymbol: String,
    ): AdditionalOrderPromptUiModel {
        val benefitTitleRes = if (benefitDisplayType.serviceFeeWaived) {
            R.string.additional_order_prompt_benefit_title_delivery_service
        } else {
            R.string.additional_order_prompt_benefit_title_delivery
        }
        // The when expression lists all four display types and has no else branch. A new display
        // type therefore has to be mapped here before the code compiles.
        val benefitContentRes = when (benefitDisplayType) {
            AdditionalOrderBenefitDisplayType.DELIVERY -> R.string.additional_order_prompt_benefit_content_delivery
            AdditionalOrderBenefitDisplayType.DELIVERY_SERVICE -> R.string.additional_order_prompt_benefit_content_delivery_service
            AdditionalOrderBenefitDisplayType.NO_THRESHOLD_DELIVERY -> R.string.additional_order_prompt_benefit_content_no_threshold_delivery
            AdditionalOrderBenefitDisplayType.NO_THRESHOLD_DELIVERY_SERVICE -> R.string.additional_order_prompt_benefit_content_no_threshold_delivery_service
        }
        return AdditionalOrderPromptUiModel(
            title = resources.getString(R.string.additional_order_prompt_title),
            button = resources.getString(R.string.additional_order_prompt_button),
            tips = resources.getString(R.string.additional_order_prompt_tips),
            content = listOf(
                AdditionalOrderPromptItemUiModel(
                    iconRes = R.drawable.additional_order_prompt_nearby_icon,
                    title = resources.getString(R.string.additional_order_prompt_nearby_title),
                    content = resources.getString(R.string.additional_order_prompt_nearby_content),
                ),
                AdditionalOrderPromptItemUiModel(
                    iconRes = R.drawable.additional_order_prompt_benefit_icon,
                    title = resources.getString(benefitTitleRes, currencySymbol),
                    content = when {
                        // The argument order must match the resources. The no-threshold content
                        // takes only the symbol, while the threshold content takes the amount
                        // first and then the symbol.
                        benefitDisplayType.noThreshold -> {
                            resources.getString(benefitContentRes, currencySymbol)
                        }
                        amountText.isNotNullOrEmptyOrBlank() -> {
                            resources.getString(benefitContentRes, amountText, currencySymbol)
                        }
                        else -> ""
                    },
                ),
                AdditionalOrderPromptItemUiModel(
                    iconRes = R.drawable.additional_order_prompt_combined_icon,
                    title = resources.getString(R.string.additional_order_prompt_combined_title),
                    content = resources.getString(R.string.additional_order_prompt_combined_content),
                ),
            ),
        )
    }

    // Converts the server-side expiry into a deadline on the elapsed-realtime clock.
    private fun createCountdownDeadline(data: AdditionalOrderRecommendData): Long? {
        // A missing, zero or negative expiry means no countdown, so the method returns null.
        val expireAt = data.expireAt?.takeIf { it > 0L } ?: return null
        val expireAtMs = DateUtils.getThirteenTimeStamp(expireAt)
        // The server time sent in the payload is preferred. The injected provider is used only
        // when the payload has no positive value.
        val serverTimeMs = data.serverTime?.takeIf { it > 0L }?.let(DateUtils::getThirteenTimeStamp)
            ?: serverTimeMillisProvider.asLong
        // Example: expiry 1,000,000 and server time 940,000 leave 60,000 remaining. If the server
        // time is already past the expiry, the remaining time is clamped to 0.
        val remainingMs = (expireAtMs - serverTimeMs).coerceAtLeast(0L)
        // With an elapsed time of 5,000 the deadline in the example becomes 65,000. Because the
        // deadline is measured on the elapsed clock, changes to the device wall clock do not shift
        // it.
        return elapsedRealtimeMillisProvider.asLong + remainingMs
    }

}
