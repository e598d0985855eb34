/*
 * Reacts to app login events by running, on each onLoginIn call, a silent VIP card query, a
 * language sync with the server and an analytics user property update, followed by
 * LoginSuccessUtils.afterLoginSuccess. The class is open, so a subclass can override the login
 * callbacks.
 */
package com.ca.jalvabex.customer.app.main.presenter

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.request.UpdateUserInfoRequest
import ca.jalvabex.android.login.usecase.api.LoginApiService
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.entity.UserInfoVoBean
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.utils.UserInfoHolder
import ca.jalvabex.lib_net.DataResultObserver
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.mainv2.utils.LoginSuccessUtils
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.business.gioTracker.UserEventTracker
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.QueryMineVipCardUseCase

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 登录登出相关监听
 *
 * 监听APP登录登出相关
 *
 */
open class AppLoginObserverCompat : LoginObserver {

    /**
     * Built lazily on the first login and reused for every later one.
     */
    private val queryMineVipInfo: QueryMineVipCardUseCase by lazy {
        QueryMineVipCardUseCase(
                null,
                UserApiRepository()
        )
    }

    override fun onLoginIn(paramMap: Map<String, String?>?) {
        queryUserVipInfo()
        updateUserLanguage()
        reportAnalyticsUserInfo()
        LoginSuccessUtils.afterLoginSuccess()
    }

    override fun onLoginOut() {

    }


    private fun queryUserVipInfo() {
        // Runs the VIP card use case with no request (Void) and a UserAccountVipBean result; login
        // handling is off and every toast hook is an empty lambda, so no toast is shown from this
        // call.
        queryMineVipInfo.ktxExecute2Inner(UseCaseExecuteOption<Void, com.ca.jalvabex.model.user.UserAccountVipBean, ExtraData>().apply {
            this.supportLogin = false
            this.apiErrorAutoToast = false
            this.supportLogin = false
            // 静默执行，不弹出任何提示
            this.bizCommonToast = { }
            this.errorToast = { }
        })
    }

    private fun reportAnalyticsUserInfo() {
        // Updates the tracker's visitor state from the current login state before the user
        // property is built.
        UserEventTracker.instance.setVisitorAppByLoginState(FTApplication.getApp())
        // The value joins the country code and wechatId with an underscore under the key
        // country_wechatID; for example, code 1 and id abc give 1_abc.
        val pair = Pair(
            "country_wechatID",
            ApplicationMemory.getInstance().getCountryCode().toString() +
                    "_" + ApplicationMemory.getInstance().wechatId
        )
        val map = mutableMapOf(pair)
        val value = map.toJson()
        // The one-entry map is turned into a string by toJson and stored as the Firebase user
        // property app_open, replacing any earlier value for that property.
        AnalyticsManager.getFirebaseServer()
            .setUserProperty("app_open",value)
    }

    private fun startSyncRefreshToken() {
        if (!UserInfoHolder.getmInstance().isLogin) return
        val refreshToken = UserInfoHolder.getmInstance().refreshToken
        if (refreshToken.isNotNullOrEmptyOrBlank()) {
        }
    }


    /**
     * 如果用户登录，更新用户语言到服务端
     */
    private fun updateUserLanguage() {
        // Without cached user info there is nothing to compare against, so no request is sent.
        val userInfoBean = UserInfoHolder.getmInstance().userInfoBean ?: return
        // The cached language type is read with the application context, so this works without an
        // Activity.
        val localLanguageType =
            InternationalLanguageManager.getInstance().getCachedLanguageType(FTApplication.getApp())
        if (localLanguageType != userInfoBean.lang) {
            // 如果本地语言版本与userInfoBean记录的不一致，则向服务端请求更新
            val observable: Observable<BaseResponse2<UserInfoVoBean, ExtraData>> =
                FTRetrofitClientV3.serviceAdapterFactory
                    .create(FTRetrofitClientV3.retrofitClient, LoginApiService::class.java)
                    .updateUserInfo(
                        UpdateUserInfoRequest.Builder()
                            .setLang(localLanguageType)
                            .build()
                    )
            // The request runs on the IO scheduler and delivers on the main thread. The anonymous
            // observer overrides nothing, so the response is handled only by DataResultObserver's
            // defaults, and userInfoBean.lang is not changed here.
            FTRetrofitClientV3.doHttpRequest(
                observable,
                Schedulers.io(),
                AndroidSchedulers.mainThread(),
                object : DataResultObserver<BaseResponse2<UserInfoVoBean, ExtraData>>() {}
            )
        }
    }

}
