/*
 * Fetches the school meals page information for an institution and routes the result to the view,
 * on top of the inherited mini-cart presenter behaviour. The request runs through a lazily built
 * use case. On success the response data goes to the view, and both business and API errors show
 * the error layout.
 */
package com.ca.jalvabex.customer.app.school_meals

import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import ca.jalvabex.lib_net.base.BaseResponse2
import com.ca.jalvabex.customer.app.restaurantdetail.RestaurantMiniCartContact
import com.ca.jalvabex.customer.app.restaurantdetail.presenter.RestaurantMiniCartPresenter
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository
import com.ca.jalvabex.domain.restaurant.school_meals.SchoolMealsRestaurantDetailInfoUseCase
import com.ca.jalvabex.model.restaurant.shool_meals.SchoolMealsRestaurantDetailInfo

class SchoolMealsRestaurantPresenter : RestaurantMiniCartPresenter(), SchoolMealsRestaurantContact.Presenter {

    private val querySchoolMealsRestaurantDetailUseCase: SchoolMealsRestaurantDetailInfoUseCase by lazy {
        SchoolMealsRestaurantDetailInfoUseCase(lifecycleOwnerCompat, RestaurantDetailApiRepository())
    }

    /**
     * Null when no view is attached. Otherwise the view is cast to the school meals contract, so
     * it must implement that interface or the cast throws.
     */
    private val subView: SchoolMealsRestaurantContact.View?
        get() = if ((getView() as RestaurantMiniCartContact.View?) != null) getView() as SchoolMealsRestaurantContact.View else null

    override fun querySchoolMealsRestaurantDetailInfo(institutionId: String?, needShowLoading: Boolean) {
        querySchoolMealsRestaurantDetailUseCase.setShowLoading(needShowLoading)
        with(querySchoolMealsRestaurantDetailUseCase) {
            ktxExecute2Inner(
                    this, UseCaseExecuteOption<String?, SchoolMealsRestaurantDetailInfo, ca.jalvabex.lib_net.base.ExtraData>().apply {
                setRequest(institutionId)
                setOnSuccess {
                    // A null response or null data reaches the view as null.
                    subView?.showSchoolMealsRestaurantDetailInfo(it?.data as SchoolMealsRestaurantDetailInfo?)
                }
                setBusinessError { code: Int, message: String, response -> subView?.showErrorLayout() }
                setApiError { code: Int, message: String?, e: Throwable? -> subView?.showErrorLayout() }
            })
        }
    }

}
