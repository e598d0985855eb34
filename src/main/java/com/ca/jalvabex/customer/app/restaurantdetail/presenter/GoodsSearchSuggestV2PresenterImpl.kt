/*
 * Carries out the suggest query by copying its nullable inputs into a SuggestGoodsRequest builder.
 * The request then runs through a QuerySuggestGoodsUseCaseWrapper that is created lazily and bound
 * to lifecycleOwnerCompat. Results are handled by a SuggestGoodsObserver, which is built fresh for
 * each call and given this presenter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.restaurantdetail.usecase.QuerySuggestGoodsUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchSuggestV2FragmentView

class GoodsSearchSuggestV2PresenterImpl : BasePresenter<GoodsSearchSuggestV2FragmentView?>(),
    GoodsSearchSuggestV2Presenter {

    /**
     * Created lazily, so lifecycleOwnerCompat is only read on the first query.
     */
    private val mSuggestCase by lazy{
        QuerySuggestGoodsUseCaseWrapper(lifecycleOwner = lifecycleOwnerCompat)
    }

    override fun queryGoodsSuggest(
        restaurantId: String?,
        keyword: String?,
        shippingType: Int?,
        restaurantSn: String?,
        pursuitSessionId: String?
    ) {
        // The builder takes the shipping type as text. For example, 2 becomes "2", and null
        // becomes "1" through the fallback below.
        val request =
            QuerySuggestGoodsUseCase.SuggestGoodsRequest.Builder()
                .apply {
                    setPursuitSessionId(
                        pursuitSessionId
                    )
                    setKeyword(keyword)
                    setRestaurantId(restaurantId)
                    setSn(restaurantSn)
                    // Shipping type defaults to 1 when not given
                    setShippingType(
                        (shippingType ?: 1)
                            .toString()
                    )
                }
                .build()
        // Each query gets a new observer, built with three true flags and this presenter.
        mSuggestCase.execute(request,SuggestGoodsObserver(true,true,true,this))
    }
}
