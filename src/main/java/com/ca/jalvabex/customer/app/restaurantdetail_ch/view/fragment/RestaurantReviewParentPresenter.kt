/*
 * Loads the two data sets the review section needs and hands each one to its view callback. Both
 * use cases are built lazily on first use and bound to the presenter's lifecycle owner. Each call
 * sets only a request and a success handler, so the view is updated only on success, and a null
 * view drops the result.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxSilentExecute2
import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantReviewTabRequest
import com.ca.jalvabex.customer.app.restaurantdetail_ch.usecase.ChRestaurantReviewTabUseCase
import com.ca.jalvabex.datasource.restaurant.detail.repository.RestaurantDetailApiRepository
import com.ca.jalvabex.domain.restaurant.detail.QueryRestaurantDineInChoiceUseCase
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote

/**
 * 餐厅详情页评价主模块Presenter
 */
class RestaurantReviewParentPresenter : BasePresenter<RestaurantReviewParentContact.View>(), RestaurantReviewParentContact.Presenter {

    private val repository by lazy {
        RestaurantDetailApiRepository()
    }

    /**
     * Built on the first getReviewTab call, so a presenter that never loads tabs creates no use
     * case.
     */
    private val reviewTabUseCase by lazy {
        ChRestaurantReviewTabUseCase(lifecycleOwnerCompat)
    }

    private val dineInChoiceNoteUseCase by lazy {
        QueryRestaurantDineInChoiceUseCase(lifecycleOwnerCompat, repository)
    }

    override fun getReviewTab(id: String?) {
        reviewTabUseCase.ktxSilentExecute2 {
            request = ChRestaurantReviewTabRequest(id)
            onSuccess = {
                view?.showReviewTabView(it?.data as RestaurantReviewTableBean?)
            }
        }
    }

    override fun getDineInChoiceNotes(restaurantId: String?) {
        dineInChoiceNoteUseCase.ktxSilentExecute2 {
            // The raw restaurant id is the whole request, and it may be null when the fragment's
            // module is absent.
            request = restaurantId
            onSuccess = {
                view?.showDineInChoiceNoteView(it?.data as DineInChoiceNote?)
            }
        }
    }

}
