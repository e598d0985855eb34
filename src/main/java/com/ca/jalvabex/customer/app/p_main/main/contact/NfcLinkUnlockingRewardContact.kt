/*
 * Declares the NFC shop-code dialog's view and presenter. The presenter takes the scanned card
 * code, and the view responds with an error prompt, a page link, the unopened-city page, or a
 * loaded config with its link.
 */
package com.ca.jalvabex.customer.app.p_main.main.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

/**
 * NFC 店码奖励弹窗：查询店码信息，必要时按店铺位置加载 App 配置后跳转
 */
interface NfcLinkUnlockingRewardContact {

    interface View : IView {
        fun showErrorPrompt(msg: String)

        fun showNetworkErrorPrompt()

        fun skipToPage(ftLink: String)

        /**
         * 店铺所在城市未开通
         */
        fun skipUnOpenPage()

        fun onRequestSearchConfigSuccess(ftLink: String, searchConfigBean: SearchConfigBeanV2)
    }

    interface Presenter : IPresenter<View> {
        fun requestNfcShopCodeInfo(nfcCardCode: String)
    }
}
