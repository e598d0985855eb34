package com.ca.jalvabex.android.orders.list.view.widgets.card

import com.ca.jalvabex.model.order.common.StatusOptButton

/**
 * Only onLongClick and onDisplaySlotGuide have default bodies (they do nothing). Implementers must
 * supply every other callback.
 */
interface OrderListCardRestaurantAndGoodsListener {

    /**
     * 长按时使用
     */
    fun onLongClick(){}

    /**
     * 点击整个条目跳转到相应的餐厅
     */
    fun goToRestaurantDetailActivity()

    /**
     * 点击状态内容时跳转订单详情页面
     */
    fun goToOrderDetailActivity()

    /**
     * 下面按钮点击时 发放到外面做
     */
    fun onOrderButtonsClick(buttonBean: StatusOptButton)

    /** 内层跳转链接  */
    fun skipToLink(link: String?)

    /** 点击取餐柜/取餐位引导时展示引导弹窗 */
    fun onDisplaySlotGuide(address: String?, photos: List<String>?, openGuideImageUrl: String?) {}

}
