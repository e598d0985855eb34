/*
 * Contract of the splash address step: the presenter loads popular cities and the app config for
 * the current position or a picked city, wrapping the config request in showLoading and
 * dismissLoadingDialog and reporting success with the config or failure with the query to retry.
 */
package com.ca.jalvabex.customer.app.splash

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.entity.SearchConfigBeanV2

import com.ca.jalvabex.customer.dao.cities.CityEntity

/**
 * 启动页选择地址：当前位置、热门城市或全部城市，选定后加载App配置
 */
interface ChoiceAddressFragmentContact {

    interface View : IView {
        /**
         * May be called twice per request: first with cached cities, then with the loaded ones.
         */
        fun onUpdatePopularCities(cityList: List<CityEntity>)

        fun showLoading()

        fun dismissLoadingDialog()

        /**
         * @param queryMap the parameters of the config request that failed, to retry with
         */
        fun showLoadConfigErrorDialog(queryMap: Map<String, Any?>?)

        /**
         * Called only when the response carries config data.
         */
        fun loadConfigSuccess(configBean: SearchConfigBeanV2)
    }

    interface Presenter : IPresenter<View> {
        fun requestPopularCities()

        /**
         * 使用当前位置：保存语言，请求定位权限，再按定位加载App配置
         */
        fun selectedLanguage(context: Context?, languageType: String, fragmentManager: FragmentManager)

        /**
         * 按所选城市加载App配置
         */
        fun loadAppConfig(
            context: Context?,
            lat: Double,
            lng: Double,
            cityName: String?,
            cityId: String?,
            locationState: Int?
        )

        /**
         * Takes the raw query map; ChoiceAddressPresenter drops null values before sending and
         * retries go through here again.
         */
        fun requestSearchConfig(queryMap: Map<String, Any?>)
    }
}
