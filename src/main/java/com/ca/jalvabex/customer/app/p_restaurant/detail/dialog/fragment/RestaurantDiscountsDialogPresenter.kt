package com.ca.jalvabex.customer.app.p_restaurant.detail.dialog.fragment

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the restaurant discounts dialog; see [RestaurantDiscountsDialogContact].
 */
class RestaurantDiscountsDialogPresenter : BasePresenter<RestaurantDiscountsDialogContact.View>(),
    RestaurantDiscountsDialogContact.Presenter
