/*
 * Loads the filter options for the member restaurant list. Only the request's filterTagId goes to
 * VipApiRepository.getMemberFilterList, and the result type is a nullable
 * MemberRestaurantFilterBean.
 */
package com.ca.jalvabex.domain.vip

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.vip.repository.VipApiRepository
import com.ca.jalvabex.model.vip.MemberRestaurantFilterBean

import io.reactivex.Observable

/**
 * 会员餐厅列表的筛选项
 */
class MemberRestaurantListFilterUseCase(owner: LifecycleOwner?, private val repository: VipApiRepository) :
    LoadingNetUseCase<MemberRestaurantListFilterRequest, MemberRestaurantFilterBean?, ExtraData>(owner) {

    /**
     * The override accepts a null request. A null request and a null filterTagId both reach the
     * repository as a null tag.
     */
    override fun getObserver(request: MemberRestaurantListFilterRequest?): Observable<BaseResponse2<MemberRestaurantFilterBean?, ExtraData>> {
        return repository.getMemberFilterList(request?.filterTagId)
    }
}
