/*
 * Resolves an app link through the repository's SEO redirect lookup and holds the answer until at
 * least one second after subscription.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.model.common.JalvabexOrderAppLinkParseModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * 解析 App 链接，结果至少等待 1 秒后返回
 */
class JalvabexOrderAppLinkParseUseCase(
    owner: LifecycleOwner,
    private val repository: CommonApiRepository
) :
    NetUseCase<String, JalvabexOrderAppLinkParseModel, ExtraData>(owner) {
    override fun getObserver(request: String): Observable<BaseResponse2<JalvabexOrderAppLinkParseModel, ExtraData>> {
        val request = repository.querySeoRedirectInfo(request)
        val timer = Observable.timer(1L, TimeUnit.SECONDS)
        // Zip emits once both have emitted, so a reply at 300 ms goes out at 1 s and one at 1.5 s
        // goes out at once; the timer's value is dropped.
        return Observable.zip(request, timer, BiFunction { t1, t2 -> t1 })
    }
}
