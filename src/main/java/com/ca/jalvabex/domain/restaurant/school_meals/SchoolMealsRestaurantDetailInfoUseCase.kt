/*
 * Fetches a school-meal restaurant's detail by handing the institution id straight to the
 * restaurant detail repository and returning its Observable of SchoolMealsRestaurantDetailInfo.
 * The LifecycleOwner, which may be null, goes unchanged to the LoadingNetUseCase base.
 */
package com.ca.jalvabex.domain.restaurant.school_meals

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.restaurant.detail.repository.IRestaurantDetailApiRepository
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo

import io.reactivex.Observable

/**
 * 学校餐的餐厅详情; the request is the school's institution id
 */
class SchoolMealsRestaurantDetailInfoUseCase(owner: LifecycleOwner?, private val repository: IRestaurantDetailApiRepository) :
    LoadingNetUseCase<String?, SchoolMealsRestaurantDetailInfo, ExtraData>(owner) {

    /**
     * The request is not checked here, so a null institution id reaches
     * querySchoolMealsRestaurantDetailInfo as null.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<SchoolMealsRestaurantDetailInfo, ExtraData>> {
        return repository.querySchoolMealsRestaurantDetailInfo(request)
    }
}
