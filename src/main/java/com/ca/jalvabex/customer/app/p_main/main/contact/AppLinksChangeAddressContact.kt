/*
 * Pairs the address-change dialog's view and presenter. The presenter builds a search config
 * request from the caller's block, and the view shows and dismisses loading and receives the
 * loaded config.
 */
package com.ca.jalvabex.customer.app.p_main.main.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl

/**
 * 链接地址与当前地址不同时的换地址弹窗：按链接的位置重新加载 App 配置
 */
interface AppLinksChangeAddressContact {

    interface View : IView {
        fun showLoading()

        fun dismissLoading()

        fun onRequestSearchConfigSuccess(searchConfigBean: SearchConfigBeanV2)
    }

    interface Presenter : IPresenter<View> {
        fun requestSearchConfig(block: (SearchConfigRequestDsl.() -> Unit))
    }
}
