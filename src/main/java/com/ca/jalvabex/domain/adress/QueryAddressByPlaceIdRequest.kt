/*
 * Immutable request pairing a nullable place id with a nullable keyword; either may be absent.
 */
package com.ca.jalvabex.domain.adress

import ca.jalvabex.common.base.request.BaseRequest

data class QueryAddressByPlaceIdRequest(
    val placeId: String?,
    val keyword: String?
): BaseRequest() {
}
