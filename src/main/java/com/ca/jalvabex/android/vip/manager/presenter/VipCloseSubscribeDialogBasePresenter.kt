/*
 * Base presenter for the retention dialogs shown when a user closes a VIP subscription. It lazily
 * creates one VipApiRepository, which subclasses share through the protected property, and builds
 * two use cases on it. continueToUseVip sends the user's decision to keep the membership with
 * every prompt muted. closeSubscribeVip reports each outcome (success, business error or API
 * error) to the view as onCloseVipSubscribeSuccess, and only the message passed differs. Here
 * retentionReward just defers to the inherited implementation, and VipRewardDialogPresenter
 * overrides it.
 */
package com.ca.jalvabex.android.vip.manager.presenter

import ca.jalvabex.android.login.R
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.android.vip.manager.VipCancelSubscribeContact
import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.domain.vip.VipCloseSubscribeUseCase
import com.ca.jalvabex.domain.vip.VipCloseVipSubscribeRequest
import com.ca.jalvabex.domain.vip.VipContinueToUseRequest
import com.ca.jalvabex.domain.vip.VipContinueToUseUseCase

/**
 * 挽回关闭订阅弹窗基类
 */
open class VipCloseSubscribeDialogBasePresenter<V : VipCancelSubscribeContact.VipCloseSubscribeBaseIView> :
    BasePresenter<V>(), VipCancelSubscribeContact.Presenter<V>
{
    /**
     * Protected so that subclasses build their own use cases on this same repository instance.
     */
    protected val repository: VipApiRepository by lazy { VipApiRepository() }

    /**
     * Unlike the other use case here, this one is built with null instead of lifecycleOwnerCompat.
     */
    private val vipContinueToUseUseCase: VipContinueToUseUseCase by lazy { VipContinueToUseUseCase(null, repository) }

    private val vipCloseSubscribeUseCase: VipCloseSubscribeUseCase by lazy { VipCloseSubscribeUseCase(this.lifecycleOwnerCompat, repository) }

    override fun retentionReward() {
        super.retentionReward()
    }

    override fun continueToUseVip(source: String) {
        vipContinueToUseUseCase.ktxExecute2Inner {
            request = VipContinueToUseRequest(source)
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
            // 静默执行，不弹任何提示
            bizCommonToast = { }
            errorToast = { }
        }
    }

    override fun closeSubscribeVip(closeVipSubscribeRequest: VipCloseVipSubscribeRequest) {
        vipCloseSubscribeUseCase.ktxExecute2Inner {
            request = closeVipSubscribeRequest
            // Success passes a string resource id, while the business-error branch can pass the
            // server's text instead.
            onSuccess = {
                view?.onCloseVipSubscribeSuccess(R.string.vip_manager_close_subscribe_success_desc)
            }
            // Business code 20000 gets the free-plan success text. Any other code shows the
            // server's desc as the success message.
            businessError = { code, desc, data ->
                if (code == 20000) {
                    //vip套餐免费时，关闭订阅，直接提示关闭成功
                    view?.onCloseVipSubscribeSuccess(R.string.vip_manager_close_subscribe_success_desc_free)
                } else {
                    view?.onCloseVipSubscribeSuccess(desc)
                }
            }
            apiError = { code, desc, e ->
                //接口失败时也按关闭成功处理，使用默认文案
                view?.onCloseVipSubscribeSuccess()
            }
        }
    }
}
