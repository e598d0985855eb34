package com.ca.jalvabex.model.order.deliverer

import androidx.annotation.Keep

/**
 * 打赏支付结果查询的返回体。The caller only waits for the call to succeed and then reloads the
 * deliverer info, so no field of the body is read.
 */
@Keep
class RewardPayResult
