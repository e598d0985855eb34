package com.ca.jalvabex.model.hybrid.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 类描述: 红包弹窗展示上报的请求参数, by the behaviour code the popup came with.
 */
class ReportRedPackageShowRequest(

    /**
     * 弹窗的行为码
     */
    val behaviorCode: String

) : BaseRequest()
