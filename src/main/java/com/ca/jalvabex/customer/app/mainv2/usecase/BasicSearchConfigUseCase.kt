/*
 * Sends a search-config request built from the map a subclass supplies and returns the response
 * stream. On success it repairs tab text colours and stores the config in app-wide state.
 * getObserver removes null parameters and reports the map before calling the API. A failed call is
 * turned into a normal response item with an unknown-error code, so subscribers still receive
 * onNext. A successful response with data runs initSearchConfigBean, which checks tab colours and
 * then calls storeConfig, and after that a system message fetch.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.entity.MainTabBean
import ca.jalvabex.common.entity.SearchConfigBeanV2
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.address_v2.cache.AddressCacheUtils
import com.ca.jalvabex.customer.app.main.view.widgets.getDefaultSelectedColor
import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import com.ca.jalvabex.customer.app.mainv2.utils.SearchConfigLatLngMonitor
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.domain.message.MessageNotifyHelper
import io.reactivex.Observable
import kotlin.text.Regex

/**
 * 参数配置Usecase基础类
 */
abstract class BasicSearchConfigUseCase<R>(owner: LifecycleOwner) :
    NetUseCase<R, SearchConfigBeanV2, ExtraData>(owner) {

    override fun getObserver(request: R): Observable<BaseResponse2<SearchConfigBeanV2, ExtraData>> {
        // 去掉值为null的参数
        val params = convertRequest(request)?.filterValues { it != null }
        // Runs on the filtered map, so it sees exactly the parameters that are sent.
        SearchConfigLatLngMonitor.reportRequestIfInvalid("SearchConfig接口请求-Basic", params)
        return FTRetrofitClientV3.serviceAdapterFactory
            .create(FTRetrofitClientV3.retrofitClient, MainApiDefinition::class.java)
            .requestSearchConfigV3(params)
            .onErrorReturn {
                // The error becomes an ordinary item, so the stream does not end with an error,
                // and doOnNext below still sees it.
                BaseResponse2<SearchConfigBeanV2, ExtraData>().apply {
                    code = ApiStatusCode.ERROR_UNKNOWN.apiStatusCode
                }
            }.doOnNext { response ->
                if (response != null && response.data != null && response.isSuccess) {
                    // Side effects run only for successful responses that carry data; the colour
                    // fix changes the same data object that subscribers then receive.
                    initSearchConfigBean(response.data!!)
                    MessageNotifyHelper.getSystemMessageList(null, null)
                }
            }
    }

    /**
     * 检查首页Tab数据
     */
    private fun checkoutHomeTabData(searchConfigBeanV2: SearchConfigBeanV2) {
        searchConfigBeanV2.homeTabs?.values?.forEach { list ->
            list?.let {
                fixInvalidTextColors(it)
            }
        }
    }

    /**
     * 将不合法的Tab文字颜色替换为默认选中颜色
     */
    private fun fixInvalidTextColors(tabs: MutableList<MainTabBean?>) {
        // Entries are replaced by index and the list size stays the same, so the loop continues
        // over the updated list.
        tabs.forEachIndexed { index, bean ->
            bean?.let { tab ->
                val validColor = if (isValidHomeTabColor(tab.textColor)) {
                    tab.textColor
                } else {
                    null
                } ?: getDefaultSelectedColor(tab.type).textColorHex

                // A tab is copied only when its colour actually changed.
                if (validColor != tab.textColor) {
                    tabs[index] = tab.copy(textColor = validColor)
                }
            }
        }
    }

    // 验证Home接口tab颜色是否合法
    private fun isValidHomeTabColor(color: String?) = color?.matches(HOME_TAB_COLOR_REGEX) ?: false

    /**
     * 具体参数转换
     */
    abstract fun convertRequest(request: R): Map<String, Any?>?

    /**
     * 初始位置接口数据
     */
    private fun initSearchConfigBean(searchConfigBeanV2: SearchConfigBeanV2) {
        checkoutHomeTabData(searchConfigBeanV2)

        storeConfig(searchConfigBeanV2)
    }

    private fun storeConfig(searchConfigBeanV2: SearchConfigBeanV2) {
        FTApplication.getConfig().domainSplashConfigV2 = searchConfigBeanV2
        // Storing a new config also clears the cached shipping address id.
        FTApplication.getConfig().orderShippingAddressIdCache = null

        // The address is cached only when both locationState and address are present; a missing
        // lat or lng is stored as 0.0.
        searchConfigBeanV2?.takeIf { it.queryLocationState != null && it.address != null }
            ?.let { searchConfig ->
                val locationState: Int = searchConfig.queryLocationState!!
                AddressCacheUtils.getInstance().putAddress(
                    locationState,
                    searchConfig.address!!.lat ?: 0.0,
                    searchConfig.address!!.lng ?: 0.0
                )
            }

    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * The regex accepts "#" followed by exactly 6 or 8 hex digits, so "#FF0000" and "#80FF0000"
     * pass and the shorthand "#F00" does not.
     */
    private companion object {
        // 主题色(例如#000000)
        val HOME_TAB_COLOR_REGEX = Regex("^#(?:[0-9a-fA-F]{6}|[0-9a-fA-F]{8})$")
    }
}
