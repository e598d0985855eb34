/*
 * Supplies an RxJava Observable<String> for refreshing the login token. With no user in
 * UserInfoHolder it emits "success" at once. Otherwise it wraps a single-time refresh from
 * FTLoginRefreshTokenManager, which emits "finish" when the refresh callback reports it has
 * finished and clears CacheManager data when the refresh fails with a login error code.
 */
package com.ca.jalvabex.customer

import ca.jalvabex.android.login.FTLoginRefreshTokenManager
import ca.jalvabex.android.login.obsever.FTIdTokenRefreshCallback
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.net.BusinessErrorHunter
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.manager.CacheManager

import io.reactivex.Observable

object RefreshTokenObserverDelegate {

    fun refreshTokenObservable(): Observable<String> {
        val userInfo = UserInfoHolder.getmInstance().userInfoBean
        if (userInfo != null) {
            val observable =
                loadJalvabexRefreshTokenObservable()
            if (observable != null) return observable
        }
        // With no user info, no refresh runs and the caller gets a single "success" item.
        return Observable.just("success")
    }

    fun clearChowBusTokenInfo() {
    }


    /**
     * The observable is cold, so each subscription starts a new refresh that uses the stored
     * refresh time and gateway domain from ApplicationMemory.
     */
    private fun loadJalvabexRefreshTokenObservable(): Observable<String> = Observable.create { emitter ->
        FTLoginRefreshTokenManager.getInstance().startSingleTimeRefreshToken(ApplicationMemory.getInstance().refreshTokenTime, ApplicationMemory.getInstance().gateWayDomain,
            object : FTIdTokenRefreshCallback() {
                override fun onIdTokenRefreshBusinessError(
                    errorCode: Int,
                    errorMsg: String?
                ) {
                    super.onIdTokenRefreshBusinessError(errorCode, errorMsg)
                    // Only error codes that BusinessErrorHunter classes as login errors clear the
                    // cache. Other errors reach only the superclass handler.
                    if (BusinessErrorHunter.getInstance().isLoginErrorCode(errorCode)) {
                        CacheManager.clear(FTApplication.getApp())
                    }
                }

                override fun onIdTokenRefreshFinish() {
                    super.onIdTokenRefreshFinish()
                    emitter.onNext("finish")
                }
            })
    }



}
