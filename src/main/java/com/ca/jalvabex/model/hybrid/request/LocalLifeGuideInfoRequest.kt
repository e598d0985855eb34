package com.ca.jalvabex.model.hybrid.request

import ca.jalvabex.common.base.request.BaseRequest

/**
 * 类描述: 本地生活企微群引导信息的请求参数; an empty source asks for the default guide.
 */
class LocalLifeGuideInfoRequest(

    /**
     * 来源
     */
    val source: String

) : BaseRequest()
