package com.ca.jalvabex.model.order.detail

import androidx.annotation.Keep

/**
 * 催单结果：提示文案，以及打开催单 IM 所需的会话与消息
 */
@Keep
data class UrgeOrderBeanResultBean(
    val alert: String?,
    val sessionId: String?,
    /*是否已经发送过催单消息*/
    val hasSendUrgeOrderMessage: Boolean = false,
    val hurryUpInfo: UrgeOrderHurryUpInfo?
)
