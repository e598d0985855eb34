/*
 * Saves the chosen language, asks for location permission, then loads the app config for the
 * device's position. Control flows from selectedLanguage to requestLocationPermission, then to
 * loadAppConfig whatever the permission outcome. From there a MapBoxManager location lookup leads
 * to requestAppConfig, with coordinates or with nulls. The loading indicator is shown before the
 * permission request and is hidden only in requestAppConfig's three result callbacks.
 */
package com.ca.jalvabex.customer.app.splash.presenter

import android.content.Context

import androidx.fragment.app.FragmentManager

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.customer.app.mainv2.usecase.HotConfigUseCase
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequest
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigRequestDsl
import com.ca.jalvabex.customer.app.mainv2.usecase.SearchConfigV3UseCase
import com.ca.jalvabex.customer.app.splash.LanguageContact
import com.ca.jalvabex.customer.manager.CacheManager
import com.ca.jalvabex.customer.manager.MapBoxManager
import com.jalvabex.ca.permission.FTPermissionManager
import com.jalvabex.ca.permission.dialog.OnRequestPermissionListener
import com.jalvabex.ca.permission.model.LocationData
import com.jalvabex.ca.permission.model.PermissionData

/**
 * 启动页语言选择：保存语言，请求定位权限，再加载App配置
 */
class LanguagePresenter : BasePresenter<LanguageContact.View>(), LanguageContact.Presenter {

    /**
     * Built lazily on the first config load and bound to the presenter's lifecycle owner; its
     * result is never read.
     */
    private val hotConfigUseCase: HotConfigUseCase by lazy { HotConfigUseCase(lifecycleOwnerCompat) }

    private val searchConfigUseCase: SearchConfigV3UseCase by lazy {
        SearchConfigV3UseCase(lifecycleOwnerCompat)
    }

    override fun selectedLanguage(context: Context?, languageType: String, fragmentManager: FragmentManager) {
        // The language is stored before any permission or network step, so it is saved even if the
        // later config load fails.
        CacheManager.setLanguageType(context, languageType)
        requestLocationPermission(context, languageType, fragmentManager)
    }

    override fun requestLocationPermission(context: Context?, languageType: String, fragmentManager: FragmentManager) {
        // Nothing in loadAppConfig hides this; only the search config callbacks below dismiss it.
        view?.showLoading()
        // Granted and denied both continue to loadAppConfig, so a refusal only means the location
        // lookup may fail and the config is asked for without coordinates.
        FTPermissionManager().request(fragmentManager, LocationData(), object : OnRequestPermissionListener {
            override fun onSuccess(data: PermissionData) {
                loadAppConfig()
            }

            override fun onFailed(data: PermissionData, code: Int, msg: String?) {
                loadAppConfig()
            }
        })
    }

    private fun loadAppConfig() {
        // Fired with an empty block and not awaited; it runs alongside the location lookup and
        // does not affect what the view is told.
        hotConfigUseCase.ktxSilentExecute2 { }
        MapBoxManager.getMyLocation(object : MapBoxManager.MapBoxLocationCompletedListener {
            override fun onLocationSuccess(lat: Double, lng: Double) {
                requestAppConfig(lat, lng)
            }

            override fun onLocationFailed() {
                // A failed lookup still requests the config, with both coordinates null.
                requestAppConfig(null, null)
            }
        })
    }

    private fun requestAppConfig(lat: Double?, lng: Double?) {
        // One block is used both to build queryMap and as the actual request, so the error dialog
        // receives the same parameters that were sent.
        val block: SearchConfigRequestDsl.() -> Unit = {
            location(lat, lng)
            matchUser(1)
        }
        // Null-valued entries are dropped first, so the `!!` in mapValues cannot throw, and a
        // lookup without coordinates yields a map without null values.
        val queryMap: Map<String, Any> = SearchConfigRequest().apply(block).toRequestMap()
            .filterValues { it != null }.mapValues { it.value!! }
        searchConfigUseCase.ktxSilentExecute2 {
            request = block
            onSuccess = { response ->
                view?.dismissLoadingDialog()
                if (response.data != null) {
                    // A success with null data is handled like an error and shows the retry
                    // dialog.
                    view?.loadConfigSuccess(response.data)
                } else {
                    view?.showLoadConfigErrorDialog(queryMap)
                }
            }
            // API errors and business errors end the same way: loading hidden, error dialog with
            // the sent parameters.
            apiError = { _, _, _ ->
                view?.dismissLoadingDialog()
                view?.showLoadConfigErrorDialog(queryMap)
            }
            businessError = { _, _, _ ->
                view?.dismissLoadingDialog()
                view?.showLoadConfigErrorDialog(queryMap)
            }
        }
    }
}
