/*
 * Callback that AllianceCouponCountDownUseCase calls on the main thread once per second.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

interface OnPollingTimerListener {
	
	fun onTick()
	
}
