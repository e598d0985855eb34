package ca.jalvabex.common.ui.deliveryoptions

/**
 * 打开配送选项弹窗时点击的 View：配送选项、地址备注、地址照片；
 * 弹窗据此聚焦备注输入框或滚动到照片卡片
 */
enum class DeliveryOptionClickViewType {

    // 配送选项
    ADDRESS_OPTION,

    // 地址备注
    ADDRESS_NOTES,

    // 地址照片
    ADDRESS_PHOTO
}
