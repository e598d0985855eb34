/*
 * Serves as the base for the popup type views. It holds the CMS meta and two callbacks registered
 * by the host: one closes the popup, the other supplies a FragmentActivity. Subclasses use
 * dismissDialog, skipToPage and getFragmentActivity instead of reaching the host directly. Until
 * the callbacks are set, dismissDialog does nothing and getFragmentActivity returns null.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ui.activitypopup.model.ActivityPopupMeta

import com.ca.jalvabex.domain.logic.route.LinkRouteManager

/**
 * 运营首页弹窗控件
 */
abstract class BaseActivityPopupTypeView<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<V, D>(
    context, attrs, defStyleAttr
) {
    /**
     * 用来获取页面展示的cms的metadata信息
     */
    protected var meta: ActivityPopupMeta? = null

    /**
     * 用来存储关闭点击的接口
     */
    private var onCloseDialogBlock: (() -> Unit)? = null

    /**
     * 用来获取存在的活动页面
     * 目前，只有分享会应用到这里
     */
    private var activityBlock: (() -> FragmentActivity)? = null

    fun closeDialogBlock(block: () -> Unit) {
        // Only one close block is kept; a later call replaces the earlier one.
        onCloseDialogBlock = block
    }

    /**
     * 在弹窗显示时被调用
     */
    open fun onPopupShow() {}

    /**
     * 在弹窗消失时被调用
     */
    open fun onPopupDismiss() {}

    /**
     * 关闭按钮被点击
     * 子类可以对逻辑进行重写
     */
    open fun onDialogCloseBtnClickImpl() {
        dismissDialog()
    }

    /**
     * 保存meta信息后更新数据
     */
    fun updateViewWithData(data: D, meta: ActivityPopupMeta) {
        // meta is assigned before the superclass update runs, so any data binding it triggers can
        // already read the new meta.
        this.meta = meta
        super.updateViewWithData(data)
    }

    /**
     * 关闭Dialog
     */
    protected fun dismissDialog() {
        onCloseDialogBlock?.invoke()
    }

    /**
     * 尝试进行页面跳转
     */
    protected fun skipToPage(link: String?) {
        // A null, empty or blank link skips navigation without any error.
        link?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            LinkRouteManager.navigate(context, it)
        }
    }

    fun fragmentActivityBlock(block: () -> FragmentActivity) {
        activityBlock = block
    }

    /**
     * The supplier is invoked on each call, so the activity is fetched fresh each time rather than
     * cached.
     */
    protected fun getFragmentActivity(): FragmentActivity? = activityBlock?.invoke()
}
