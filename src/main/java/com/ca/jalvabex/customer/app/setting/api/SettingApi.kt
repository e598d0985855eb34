package com.ca.jalvabex.customer.app.setting.api

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.setting.model.ContactWayV2BeanItem

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Description: 设置页接口
 */
interface SettingApi {

    /**
     * 联系方式: the contact entries of the app the WeChat id names.
     */
    @GET(CONTACT_WAY)
    fun getContactWay(@Query("app") app: Int): Observable<BaseResponse2<List<ContactWayV2BeanItem>, ExtraData>>

    companion object {
        private const val CONTACT_WAY = "settings/contacts"
    }
}
