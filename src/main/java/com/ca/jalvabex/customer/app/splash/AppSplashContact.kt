/*
 * Splash contract: the view triggers loadAppConfig and is answered by exactly one of a success
 * callback with the config or a failure callback.
 */
package com.ca.jalvabex.customer.app.splash

import android.content.Context

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

/**
 * 启动页
 */
interface AppSplashContact {

    interface View : IView {
        /**
         * 检查隐私政策授权，同意后才展示启动页内容
         */
        fun requestPrivacyPolicyPermission()

        /**
         * 首次启动时展示语言选择
         */
        fun showLanguageChangedFragment()

        /**
         * Receives the loaded config; a response without data goes to onLoadAppConfigFailed
         * instead.
         */
        fun onLoadAppConfigSuccess(data: SearchConfigBeanV2)

        fun onLoadAppConfigFailed()
    }

    interface Presenter : IPresenter<View> {
        /**
         * 加载App配置（定位配置与热配置）
         */
        fun loadAppConfig(context: Context)
    }
}
