package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.net.observer.FlagBizResultObserver
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.customer.app.p_restaurant.detail.model.RestaurantDiscountsAndVoucherCouponsBean

/**
 * Result of the store offers query (RestaurantDetailChPresenter.queryRestaurantStoreOffersList):
 * the data opens the dialog of all the restaurant's discounts, with the voucher tab selected when
 * [defaultSelectedVoucher]. Without data no dialog is shown.
 */
class StoreOffersResultObserver(
    autoToast: Boolean,
    supportLogin: Boolean,
    serverError: Boolean,
    private val presenter: RestaurantDetailChPresenter,
    private val defaultSelectedVoucher: Boolean
) : FlagBizResultObserver<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>(autoToast, supportLogin, serverError) {

    override fun success(result: BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>?) {
        result?.data?.let {
            presenter.subView?.showRestaurantAllDiscountsDialog(it, defaultSelectedVoucher)
        }
    }

    // A failure leaves the page as it is; any toast comes from the flags above.
    override fun onApiError(code: Int, errMsg: String?, throwable: Throwable?) {
    }

    override fun onBusinessError(code: Int, errMsg: String?, result: BaseResponse2<RestaurantDiscountsAndVoucherCouponsBean, ExtraData>?) {
    }
}
