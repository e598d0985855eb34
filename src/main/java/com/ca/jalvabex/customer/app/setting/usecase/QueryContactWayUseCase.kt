package com.ca.jalvabex.customer.app.setting.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.api.SettingApi
import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem

import io.reactivex.Observable

class QueryContactWayUseCase(owner: LifecycleOwner) : LoadingNetUseCase(owner) {
    /**
     * The untyped argument must be the Int app value. A null or non-Int argument throws at this
     * cast.
     */
    override fun getObserver(t: Any?): Observable<*> {
        return getObserver(t as Int)
    }

    protected fun getObserver(app: Int): Observable<BaseResponse2<List<ContactWayV2BeanItem>, ExtraData?>> {
        return FTRetrofitClientV3.getService(SettingApi::class.java).getContactWay(app)
    }
}
