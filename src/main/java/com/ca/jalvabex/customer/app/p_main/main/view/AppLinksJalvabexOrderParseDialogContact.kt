/*
 * Declares the order-link parse dialog's view and presenter, and AppLinksJalvabexOrderParseDialog
 * implements the view. The presenter takes the order URL, and the view shows an error, opens an FT
 * link, opens the unopened-city page, or gets a loaded config.
 */
package com.ca.jalvabex.customer.app.p_main.main.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

/**
 * App links 订单链接解析弹窗：解析链接得到 ft 链接，必要时按链接位置加载 App 配置后跳转
 */
interface AppLinksJalvabexOrderParseDialogContact {

    interface View : IView {
        fun showErrorPrompt(msg: String)

        fun showNetworkErrorPrompt()

        fun skipToPage(ftLink: String)

        /**
         * 链接所在城市未开通
         */
        fun skipUnOpenPage()

        fun onRequestSearchConfigSuccess(ftLink: String, searchConfigBean: SearchConfigBeanV2)
    }

    interface Presenter : IPresenter<View> {
        fun queryJalvabexOrderLinkParseData(jalvabexOrderUrl: String)
    }
}
