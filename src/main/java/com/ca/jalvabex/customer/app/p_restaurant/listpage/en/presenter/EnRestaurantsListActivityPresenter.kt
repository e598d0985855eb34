/*
 * Loads restaurant categories, recommended dishes and the shopping-cart count for the restaurant
 * list screen and passes each result to the view. Each use case is built lazily with the
 * presenter's lifecycle owner on the first call that needs it. Results go through the nullable
 * view, so a response that arrives while no view is attached is dropped.
 */
package com.ca.jalvabex.customer.app.p_restaurant.listpage.en.presenter

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.customer.app.mainv2.model.GetRedPointBean
import com.ca.jalvabex.customer.app.mainv2.usecase.GetRedPointUseCase
import com.ca.jalvabex.customer.app.p_restaurant.listpage.common.usecase.RecommendGoodsUseCase
import com.ca.jalvabex.customer.app.p_restaurant.listpage.en.EnRestaurantsListActivityContact
import com.ca.jalvabex.customer.app.restaurants.model.InformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.ui.RecommendGoodsModuleBean
import com.ca.jalvabex.customer.app.restaurantssearch.model.CategoryBean
import com.ca.jalvabex.customer.app.restaurantssearch.usecase.CategoryUseCase

class EnRestaurantsListActivityPresenter : BasePresenter<EnRestaurantsListActivityContact.View>(),
    EnRestaurantsListActivityContact.Presenter {

    private val categoryUseCase by lazy {
        CategoryUseCase(lifecycleOwnerCompat)
    }


    override fun requestCategory() {
        categoryUseCase.ktxExecute2Inner {
            setRequest(view?.createCategoryRequest())
            // Success can still pass null data, and both error callbacks pass null too, so the
            // view gets initCategory whether the request succeeds or fails.
            setOnSuccess {
                view?.initCategory(it?.data)
            }
            setBusinessError { _, _, _ ->
                view?.initCategory(null)
            }
            setApiError { _, _, _ ->
                view?.initCategory(null)
            }
        }
    }

    private val recommendUseCase by lazy {
        RecommendGoodsUseCase(lifecycleOwnerCompat)
    }

    override fun requestRecommendGoods(isShowGoods: Boolean?, shippingType: String?) {
        //是否显示dish信息
        if (isShowGoods == true) {
            //请求dish信息
            recommendUseCase.ktxExecute2Inner {
                setRequest(shippingType)
                setOnSuccess {
                    view?.initRecommendGoods(RecommendGoodsModuleBean.convert(it?.data))
                }
            }
        }
    }

    private val getRedPointUseCase by lazy {
        GetRedPointUseCase(lifecycleOwnerCompat)
    }

    override fun queryShopCartCount() {
        getRedPointUseCase.ktxExecute2Inner {
            setOnSuccess {
                // A missing response, data or count becomes 0.
                view?.updateShopCartCount(it?.data?.count ?: 0)
            }
        }
    }
}
