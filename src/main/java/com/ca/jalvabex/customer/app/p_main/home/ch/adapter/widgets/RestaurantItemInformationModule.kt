/*
 * Immutable holder for a restaurant item's display fields. restaurantRate is the only non-null
 * field, and the rest may be null.
 */
package com.ca.jalvabex.customer.app.p_main.home.ch.adapter.widgets

import com.ca.jalvabex.customer.app.p_main.home.ch.model.ShippingLabelOrEfficiencyType

/**
 * 餐厅item组件数据类
 * [shippingLabelOrEtaTimeStr] 可以在相关列表中配置shipping的标签或者是eta的时间
 */
data class RestaurantItemInformationModule(
	val shippingFeeNum: String?,
	val isShowLiftLabel: Boolean? = null,
	val restaurantRate: Double,
	val monthSale: String?,
	val perCapitaNum: String?,
	val shippingLabelOrEtaTimeStr: Pair<ShippingLabelOrEfficiencyType, String>?,
	val chargeOrEfficiencyWithPrefix: String?,
	val intro: String?,
	val etaTimeStrOrDistance: String?,
	val landingCharges: String?,
	val publicizeInfo: String? = null
) {
	/**
	 * Null counts as false, so callers get a plain Boolean from the nullable flag.
	 */
	fun isShowLiftLabelTrue(): Boolean {
		return isShowLiftLabel == true
	}
}
