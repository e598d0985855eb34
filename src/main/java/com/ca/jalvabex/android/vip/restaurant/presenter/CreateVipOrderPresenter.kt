/*
 * Presenter for the buy-VIP dialog that asks the view for an order request, lets the caller adjust
 * it, runs VipPreOrderUseCase with it and passes the returned data back to the view. Payment calls
 * come from MemberShipSubscribeLogic through interface delegation, and doPay chooses between
 * pre-pay and post-pay flows. The repository and use case are created lazily on the first
 * pre-order request.
 */
package com.ca.jalvabex.android.vip.restaurant.presenter

import android.content.Context

import androidx.fragment.app.FragmentActivity

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2

import com.ca.jalvabex.android.vip.common.logic.IMemberShipSubscribeLogic
import com.ca.jalvabex.android.vip.common.logic.MemberShipSubscribeLogic
import com.ca.jalvabex.android.vip.restaurant.BuyVipDialogFragmentContact
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.VipPreOrderUseCase
import com.ca.jalvabex.model.vip.PayMethodData
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipInfoRequest
import com.ca.jalvabex.customer.app.p_restaurant.vip.model.VipSimpleInfoData

/**
 * 创建订单处理者
 */
class CreateVipOrderPresenter(
    activity: FragmentActivity
) : BasePresenter<BuyVipDialogFragmentContact.View>(),
    BuyVipDialogFragmentContact.Presenter,
    IMemberShipSubscribeLogic by MemberShipSubscribeLogic(activity) {

    private val repository: VipApiRepository by lazy {
        VipApiRepository()
    }

    private val vipPreOrderUseCase: VipPreOrderUseCase by lazy {
        // The use case shares the lazily created repository and uses the presenter's
        // lifecycleOwnerCompat.
        VipPreOrderUseCase(lifecycleOwnerCompat, repository)
    }

    /**
     * 请求PreOrder接口
     */
    override fun requestVipPreOrder(requestBlock: (VipInfoRequest) -> Unit) {
        // If there is no view or it builds no request, nothing is sent.
        val request = view?.buildOrderRequest() ?: return
        // 先做一层外部拦截修改参数
        requestBlock.invoke(request)
        vipPreOrderUseCase.ktxExecute2Inner {
            // This is the same object the block just changed, so its edits reach the call.
            this.request = request
            // Only a non-null response with non-null data reaches the view; no failure handler is
            // set here.
            onSuccess = {
                it?.data?.let { data ->
                    view?.onLoadSuccess(data)
                }
            }
        }
    }

    override fun doPay(
        context: Context,
        payMethod: PayMethodData?,
        request: VipInfoRequest,
        onStart: () -> Unit,
        onComplete: () -> Unit,
        success: () -> Unit
    ) {
        // A present pay method takes the pre-pay flow, a null one the post-pay flow; onStart and
        // onComplete pass through unchanged.
        if (payMethod != null) {
            startPrePayOrder(request, onStart, onComplete) {
                success.invoke()
            }
        } else {
            startPostPayOrder(request, onStart, onComplete) {
                success.invoke()
            }
        }
    }
}
