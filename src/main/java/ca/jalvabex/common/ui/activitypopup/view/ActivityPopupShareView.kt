/*
 * Adds link handling that the popup type views share. skipToLink sends an ordinary link through
 * the base class's navigation and then closes the popup. A link with the packet prefix is
 * different: it is posted as a request through the lazily built use case, and the returned bean is
 * shared. Sharing needs the FragmentActivity supplied by the base class's activity block. Without
 * one, the case is reported and the popup is only closed. The share channel depends on whether one
 * package is installed and on the bean's isShareMini flag.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.util.AttributeSet

import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.utils.AppUtil
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.activitypopup.track.ActivityPopupSentry
import ca.jalvabex.common.ui.share.shareMiniProgram
import ca.jalvabex.common.ui.share.shareWxWebPage
import ca.jalvabex.common.ui.share.showShareDialog
import com.ca.jalvabex.customer.app.p_restaurant.marketing.adapter.OrderBannerShareModelAdapter
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.datasource.hybrid.repository.HybridApiRepository
import com.ca.jalvabex.domain.hybrid.OrderBannerShareUseCase
import com.ca.jalvabex.customer.app.payresult_v2.model.OrderBannerShareRequest
import com.ca.jalvabex.model.order.list.OrderBannerShareBean

/**
 * 包含了分享逻辑的类型使用的父类
 */
abstract class ActivityPopupShareView<V : ViewBinding, D> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseActivityPopupTypeView<V, D>(
    context, attrs, defStyleAttr
) {
    /**
     * 获取分享内容的用例
     */
    private val orderBannerShareUseCase by lazy {
        // Built on first use, so lifecycleOwner is read when the first packet link is clicked
        // rather than while the view is being constructed: the view is attached to the popup's
        // window by then, which gives it its owner.
        OrderBannerShareUseCase(
            lifecycleOwner!!,
            HybridApiRepository()
        )
    }

    /**
     * 触发跳转逻辑
     */
    protected fun skipToLink(linkTo: String?) {
        // A null link takes the else branch, where skipToPage ignores it but the popup still
        // closes. A link such as "#/accept-order/packet?x=1" takes the share path, and the popup
        // stays open because nothing here dismisses it; it is closed only inside
        // doShareTryYourLuck.
        if (linkTo != null && linkTo.startsWith("#/accept-order/packet")) {
            // 如果是分享领取礼包的链接，这里进行特殊处理
            getTryYourLuck(linkTo)
        } else {
            // 尝试通过路由管理类进行跳转
            skipToPage(linkTo)
            // 跳转以后，关闭当前弹窗
            dismissDialog()
        }
    }

    /**
     * 获取分享的内容
     */
    private fun getTryYourLuck(link: String) {
        // The whole link string is the request payload, and only onSuccess is set. So if the
        // response carries no data, no share starts and the popup is not dismissed.
        orderBannerShareUseCase.ktxExecute2Inner(
            UseCaseExecuteOption<OrderBannerShareRequest, OrderBannerShareBean, ca.jalvabex.lib_net.base.ExtraData>().apply {
                request = OrderBannerShareRequest(link)
                // A null model or a null data field skips the share entirely.
                onSuccess = { model ->
                    model?.data?.let {
                        doShareTryYourLuck(it)
                    }
                }
            }
        )
    }

    /**
     * 将活动链接进行转发
     */
    private fun doShareTryYourLuck(data: OrderBannerShareBean) {
        // The activity comes from the block registered through fragmentActivityBlock. It is null
        // when no block was ever set.
        val activity = getFragmentActivity()
        // 如果没有activity，则认为是容错操作，同时进行数据上报
        if (activity == null) {
            ActivityPopupSentry.reportActivityInvalidOnShare()
            dismissDialog()
            return
        }
        // The popup is dismissed before any share UI is opened, on every branch that reaches this
        // point.
        dismissDialog()
        // When the package is not installed, the generic share dialog is used instead. Its share
        // model is built from the same bean, and its success tip is the copied-link text.
        if (!AppUtil.isInstalled(context, "com.tencent.mm")) {
            showShareDialog(
                data = data,
                activity = activity,
                successTips = context.getString(R.string.ui_share_copied_link),
                shareModel = OrderBannerShareModelAdapter()
                    .createShareModel(data)
            )
        } else {
            // When the package is installed, isShareMini chooses between the mini-program share
            // and the web-page share. Both show the same success tip.
            if (data.isShareMini) {
                shareMiniProgram(
                    data = data,
                    activity = activity,
                    successTips = context.getString(
                        R.string.ui_share_success
                    )
                )
            } else {
                shareWxWebPage(
                    data = data,
                    activity = activity,
                    successTips = context.getString(R.string.ui_share_success)
                )
            }
        }
    }
}
