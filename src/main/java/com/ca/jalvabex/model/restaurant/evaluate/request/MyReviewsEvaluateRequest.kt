package com.ca.jalvabex.model.restaurant.evaluate.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 查询“我的评价”列表的请求
 *
 * @param page 页码
 * @param sessionId 分页会话 id
 * @param orderSn 只看某个订单的评价时传订单号
 */
class MyReviewsEvaluateRequest(val page: Int, val sessionId: String?, val orderSn: String?) : BaseRequest()
