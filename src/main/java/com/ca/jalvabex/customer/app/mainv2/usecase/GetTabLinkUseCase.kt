/*
 * Fetches the jump link of one bottom tab: the tab name given as the request goes straight into
 * MainApiDefinition.requestTabBarLink on the service from FTRetrofitClientV3, and the resulting
 * Observable is handed back to NetUseCase.
 */
package com.ca.jalvabex.customer.app.mainv2.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.mainv2.api.MainApiDefinition
import com.ca.jalvabex.customer.app.mainv2.model.TabLinkBean

import io.reactivex.Observable

/**
 * 查询底部 tab 的跳转链接；request 是 tab 的名称
 */
class GetTabLinkUseCase(owner: LifecycleOwner?) : NetUseCase<String, TabLinkBean, ExtraData>(owner) {

    /**
     * The tab name is passed on unchanged, and the answer is typed as TabLinkBean with ExtraData
     * as its extra part.
     */
    override fun getObserver(request: String): Observable<BaseResponse2<TabLinkBean, ExtraData>> {
        return FTRetrofitClientV3.getService(MainApiDefinition::class.java).requestTabBarLink(request)
    }
}
