/*
 * Retention-dialog presenter for the offer that carries a reward. It keeps the base close and
 * continue behaviour and replaces retentionReward with a request that claims the reward. Its use
 * case reuses the repository inherited from the base class.
 */
package com.ca.jalvabex.android.vip.manager.presenter

import ca.jalvabex.common.ktx.ktxExecute2Inner

import com.ca.jalvabex.android.vip.manager.VipCancelSubscribeContact
import com.ca.jalvabex.domain.vip.VipRetentionRewardUseCase

/**
 * 有奖励的挽回弹窗
 */
class VipRewardDialogPresenter<V : VipCancelSubscribeContact.VipCloseSubscribeBaseIView> :
    VipCloseSubscribeDialogBasePresenter<V>()
{
    private val vipRetentionRewardUseCase: VipRetentionRewardUseCase by lazy { VipRetentionRewardUseCase(this.lifecycleOwnerCompat, repository) }

    /**
     * Every outcome ends in onReceiveAwardSuccess, so the view gets the same callback whether or
     * not the reward request succeeded.
     */
    override fun retentionReward() {
        vipRetentionRewardUseCase.ktxExecute2Inner {
            onSuccess = {
                view?.onReceiveAwardSuccess()
            }
            //业务失败时也按领取成功回调
            businessError = { code, desc, response ->
                view?.onReceiveAwardSuccess()
            }
            //接口失败时也按领取成功回调
            apiError = { code, desc, e ->
                view?.onReceiveAwardSuccess()
            }
        }
    }
}
