/*
 * Request carrying the institution id for the corporate binding query; it may be null.
 */
package com.ca.jalvabex.domain.user

import ca.jalvabex.common.base.request.BaseRequest

data class QueryCorporateBindStatusRequest(
    val institutionId: String?
) : BaseRequest()
