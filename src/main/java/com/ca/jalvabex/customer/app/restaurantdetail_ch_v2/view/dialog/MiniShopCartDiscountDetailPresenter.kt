/*
 * Declares the discount detail dialog's presenter, which has no members of its own beyond
 * BasePresenter.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import ca.jalvabex.common.base.presenter.BasePresenter

class MiniShopCartDiscountDetailPresenter : BasePresenter<MiniShopCartDiscountDetailContact.View>(),
    MiniShopCartDiscountDetailContact.Presenter
