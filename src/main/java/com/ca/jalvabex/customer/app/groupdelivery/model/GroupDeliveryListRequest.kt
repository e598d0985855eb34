/*
 * Holds the parameters for one page of the group delivery list; every field starts null, so a
 * caller sets only the keys it needs.
 */
package com.ca.jalvabex.customer.app.groupdelivery.model

import ca.jalvabex.common.base.request.BaseRequest

/**
 * @Description: 拼单列表请求参数
 */
class GroupDeliveryListRequest : BaseRequest() {
    var page: Int? = null
    //列表ID
    var sn: String? = null
    var dayKey: String? = null
    var categoryKey: String? = null
    var mealTimeKey: String? = null
    //机构ID
    var institutionId: String? = null
}
