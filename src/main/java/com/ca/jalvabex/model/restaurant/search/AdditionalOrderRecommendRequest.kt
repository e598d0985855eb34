package com.ca.jalvabex.model.restaurant.search

import ca.jalvabex.common.base.request.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * 加单推荐列表请求参数。
 */
data class AdditionalOrderRecommendRequest(
    @SerializedName("sn")
    val sn: String,
    /** 来源页。 */
    @SerializedName("source")
    val source: String? = null,
    /** 请求页码，默认 1。 */
    @SerializedName("page")
    val page: Int = 1,
    /** 加单链路标识。 */
    @SerializedName("sessionId")
    val sessionId: String? = null,
    /** 指定置顶店铺 ID。 */
    @SerializedName("topShopId")
    val topShopId: Int? = null,
    /** 选中的筛选标签 code。 */
    @SerializedName("selectedFilterCode")
    val selectedFilterCode: String? = null,
    /** 请求类型：首次请求为空，追单店铺列表为其类型值。 */
    @SerializedName("type")
    val type: String? = null
) : BaseRequest() {

    /**
     * The form the recommendation view model uses: the order sn, the request type, the pursuit
     * session and the selected filter under their own names.
     */
    constructor(
        orderSn: String,
        type: String?,
        page: Int,
        pursuitSessionId: String?,
        source: String?,
        filterCode: String?
    ) : this(
        sn = orderSn,
        source = source,
        page = page,
        sessionId = pursuitSessionId,
        selectedFilterCode = filterCode,
        type = type
    )
}
