/*
 * Generic over the dialog's item type D, so the same three callbacks fit any filter dialog's
 * choices.
 */
package com.ca.jalvabex.customer.app.p_goods.group.dialog

/**
 * 团好饭筛选弹框的操作回调：重置（onClear）和确定（onApply）都带上操作后的已选项；
 * onDialogDismiss 在弹框关闭动画结束后回调，position 为弹框所属筛选条件的位置。
 */
interface OnDialogOperateListener<D> {
    fun onClear(hasChanged: Boolean, selectedList: List<D>)

    fun onApply(hasChanged: Boolean, selectedList: List<D>)

    fun onDialogDismiss(position: Int)
}
