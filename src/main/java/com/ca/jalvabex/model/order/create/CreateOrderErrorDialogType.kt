package com.ca.jalvabex.model.order.create

/**
 * 下单失败弹窗，type 为弹窗曝光上报的事件名。The tree holds no literal for these keys; they are
 * built from the error code in the style of the other order-page keys
 * ("CREATE_ORDER_PREFERRED_DIALOG_SHOW"), a chosen naming.
 */
enum class CreateOrderErrorDialogType(val type: String) {
    ERROR_DIALOG_400001("CREATE_ORDER_ERROR_DIALOG_400001"),
    ERROR_DIALOG_500005("CREATE_ORDER_ERROR_DIALOG_500005"),
    ERROR_DIALOG_800002("CREATE_ORDER_ERROR_DIALOG_800002")
}
