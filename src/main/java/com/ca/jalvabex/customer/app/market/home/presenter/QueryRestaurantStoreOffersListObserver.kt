package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.BizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean

/**
 * Result of the store offers query (MarketHomePresenter.queryRestaurantStoreOffersList): the data
 * opens the dialog of all the restaurant's discounts, with the voucher tab selected when
 * [defaultSelectedVoucher]. Without data no dialog is shown.
 *
 * The three flags are, in order, those of the observer family: the API-error auto toast, login
 * support and the server-error check (the restaurant page passes the same values for this query).
 */
class QueryRestaurantStoreOffersListObserver(
    private val isShow: Boolean,
    private val isSuccessShowResult: Boolean,
    private val isHuskShippingId: Boolean,
    private val iPresenter: MarketHomePresenter,
    private val defaultSelectedVoucher: Boolean
) : BizResultObserver<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>() {

    override fun isApiErrorAutoToast(): Boolean = isShow

    override fun isSupportLogin(): Boolean = isSuccessShowResult

    override fun isServerError(throwable: Throwable?): Boolean = isHuskShippingId

    override fun success(result: BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>?) {
        result?.data?.let {
            iPresenter.view?.showRestaurantAllDiscountsDialog(it, defaultSelectedVoucher)
        }
    }
}
