/*
 * Evaluation link values: order sn, business type, entrance source and page origin, all nullable.
 */
package com.ca.jalvabex.customer.base.routes.impls

data class PublishEvaluationLinkModel(
    val orderSn: String?,
    val businessType: String?,
    val entranceSource: String?,
    val pageFrom: String?
)
