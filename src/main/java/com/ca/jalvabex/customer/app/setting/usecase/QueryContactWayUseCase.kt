/*
 * Network use case that loads the contact ways list. Its Int request is passed as the app argument
 * to SettingApi.getContactWay on the FTRetrofitClientV3 service, and the resulting Observable of
 * BaseResponse2 goes to the LoadingNetUseCase base, which is bound to the given LifecycleOwner.
 */
package com.ca.jalvabex.customer.app.setting.usecase

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.FTRetrofitClientV3
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.api.SettingApi
import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem

import io.reactivex.Observable

class QueryContactWayUseCase(owner: LifecycleOwner) :
    LoadingNetUseCase<Int, List<ContactWayV2BeanItem>, ExtraData>(owner) {
    /**
     * The request must be the Int app value. A null request throws here.
     */
    override fun getObserver(app: Int?): Observable<BaseResponse2<List<ContactWayV2BeanItem>, ExtraData>> {
        return FTRetrofitClientV3.getService(SettingApi::class.java).getContactWay(app!!)
    }
}
