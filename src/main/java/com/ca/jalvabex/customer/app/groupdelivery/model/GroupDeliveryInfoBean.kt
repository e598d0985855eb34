package com.ca.jalvabex.customer.app.groupdelivery.model

import android.content.Context
import androidx.core.text.HtmlCompat

/**
 * @Description: 一个拼单：标题、价格、状态、成团条件和参与的商家
 */
class GroupDeliveryInfoBean(
    val name: String? = null,
    //划线价
    val linePrice: String? = null,
    val price: String? = null,
    //0 可下单，其他为不可下单的状态（如已截单），此时展示 statusDesc
    val status: Int? = null,
    val statusDesc: String? = null,
    //成团条件描述，可带 html 样式
    val limitDesc: String? = null,
    //1 在配送范围内
    val inRange: Int? = null,
    val merchantList: MutableList<GroupDeliveryMerchantBean>? = null
) {
    /**
     * A null inRange or any value other than 1 counts as out of range.
     */
    val isInRange: Boolean
        get() = inRange == 1

    fun getLimitDescInfo(context: Context): CharSequence {
        return HtmlCompat.fromHtml(limitDesc.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
    }
}
