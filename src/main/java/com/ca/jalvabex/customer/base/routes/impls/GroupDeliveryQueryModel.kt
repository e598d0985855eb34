package com.ca.jalvabex.customer.base.routes.impls

/**
 * 亲友送请求参数
 *
 */
class GroupDeliveryQueryModel(val groupSn: String?, val type: String?, val institutionId: String?)
