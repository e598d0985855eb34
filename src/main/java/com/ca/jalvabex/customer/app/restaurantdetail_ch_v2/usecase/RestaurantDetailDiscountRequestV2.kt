package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase

import ca.jalvabex.common.base.request.BaseRequest
import ca.jalvabex.common.entity.AppAbGroup

/**
 *    desc   : 优惠券详细请求实体
 */
class RestaurantDetailDiscountRequestV2(

    /**
     * 商店id
     */
    var id: String? = null,

    /**
     * 配送类型
     */
    var shippingType: Int,

    /**
     * 拉取优惠券的场景
     */
    var sn: String? = null,
    //链路跟踪

    /**
     * R推荐埋点排序
     */
    var rTraceId: String? = null,

    /**
     * 搜索ID 推荐逻辑
     */
    var sessionId: String? = null,

    /**
     * AB因子
     */
    var appAbGroup: AppAbGroup? = null,

    /**
     * 首页ID的tag 推荐逻辑
     */
    var pursuitSessionId: String? = null,

    ) : BaseRequest()
