/*
 * Contract of the splash language step: the presenter saves the chosen language, asks for location
 * permission and loads the app config, showing loading around the request and reporting success or
 * a retryable failure.
 */
package com.ca.jalvabex.customer.app.splash

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

/**
 * 启动页语言选择
 */
interface LanguageContact {

    interface View : IView {
        fun showLoading()

        fun dismissLoadingDialog()

        /**
         * @param queryMap the parameters of the config request that failed
         */
        fun showLoadConfigErrorDialog(queryMap: Map<String, Any>?)

        /**
         * The config may be null.
         */
        fun loadConfigSuccess(configBean: SearchConfigBeanV2?)
    }

    /**
     * Both methods take the chosen language type and the fragment manager that hosts the
     * permission request.
     */
    interface Presenter : IPresenter<View> {
        /**
         * 保存所选语言，再按定位加载App配置
         */
        fun selectedLanguage(context: Context?, languageType: String, fragmentManager: FragmentManager)

        /**
         * 请求定位权限后加载App配置；未授权时不带定位加载
         */
        fun requestLocationPermission(context: Context?, languageType: String, fragmentManager: FragmentManager)
    }
}
