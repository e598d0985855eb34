package com.ca.jalvabex.customer.app.p_order.create.usecase

/**
 * The restaurant and the delivery address whose distance CheckOrderAddressUseCase checks.
 */
data class CheckOrderAddressRequest(
    val restaurantId: String?,
    val addressId: String?
)
