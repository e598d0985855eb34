package com.ca.jalvabex.customer.app.couponsV2.presenter

import ca.jalvabex.common.base.iml.IView
import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * Presenter of the coupon package detail page. The page itself only hosts the package's coupon
 * list fragment, which loads through its own presenter, so this one makes no requests.
 */
class OrderPackageCouponsDetailPresenter : BasePresenter<IView>()
