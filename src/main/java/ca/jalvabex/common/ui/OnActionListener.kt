/*
 * Two callbacks, one per choice: take new media or pick existing.
 */
package ca.jalvabex.common.ui

/**
 * MediaSelectorBottomDialog 的选择结果：拍摄或从相册选择
 */
interface OnActionListener {

    fun onTakeAction()

    fun onSelectAction()
}
