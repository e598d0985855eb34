package com.ca.jalvabex.customer.app.groupdelivery.model

import ca.jalvabex.common.base.request.BaseRequest

/**
 * @Description: 请求参数
 */
class GroupDeliveryRequest : BaseRequest() {

    /**
     * @Description: 列表ID
     */
    var sn: String? = null

    /**
     * @Description: 机构ID
     */
    var institutionId: String? = null
}
