/*
 * Carries the clientSecret and rTraceId that LoadSelectedPayMethodCase passes to the repository.
 */
package com.ca.jalvabex.customer.app.p_order.create.usecase

import ca.jalvabex.common.base.request.BaseRequest

class LoadSelectedPayMethodRequestData(val clientSecret: String?,
                                       val rTraceId: String?) : BaseRequest()
