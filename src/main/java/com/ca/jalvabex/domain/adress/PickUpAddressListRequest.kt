/*
 * Request carrying the nullable restaurant id used to list pickup points.
 */
package com.ca.jalvabex.domain.adress

import ca.jalvabex.common.base.request.BaseRequest

data class PickUpAddressListRequest(val restaurantId: String?) : BaseRequest() {
}
