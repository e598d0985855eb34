/*
 * Adds nothing to BaseRequest and serves as the cooperation query's request type.
 */
package com.ca.jalvabex.domain.user

import ca.jalvabex.common.base.request.BaseRequest

class QueryMineCooperationRequest : BaseRequest()
