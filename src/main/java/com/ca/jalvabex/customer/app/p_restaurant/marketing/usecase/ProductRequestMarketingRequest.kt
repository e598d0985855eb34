/*
 * Holds product share parameters: productId is required but nullable, and identity and productType
 * default to null.
 */
package com.ca.jalvabex.customer.app.p_restaurant.marketing.usecase

import ca.jalvabex.common.base.request.BaseRequest

class ProductRequestMarketingRequest(
    val productId: String?,
    val identity: String? = null,
    val productType: String? = null,
) :
    BaseRequest()
