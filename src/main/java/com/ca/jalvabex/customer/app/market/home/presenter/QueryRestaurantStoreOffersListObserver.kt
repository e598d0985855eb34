package com.ca.jalvabex.customer.app.market.home.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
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
    isShow: Boolean,
    isSuccessShowResult: Boolean,
    isHuskShippingId: Boolean,
    private val iPresenter: MarketHomePresenter,
    private val defaultSelectedVoucher: Boolean
) : FlagBizResultObserver<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>(isShow, isSuccessShowResult, isHuskShippingId) {

    override fun success(result: BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>?) {
        result?.data?.let {
            iPresenter.view?.showRestaurantAllDiscountsDialog(it, defaultSelectedVoucher)
        }
    }
}
