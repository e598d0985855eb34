/*
 * Generic base presenter for coupon display screens; attachView only forwards to BasePresenter, so
 * behaviour is inherited unchanged.
 */
package com.ca.jalvabex.customer.app.couponsV2.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.couponsV2.view.BaseDisplayCouponsContact

open class BaseDisplayCouponsPresenter<V : BaseDisplayCouponsContact.View>: BasePresenter<V>(),
        BaseDisplayCouponsContact.Presenter<V> {

    override fun attachView(view: V) {
        super.attachView(view)
    }
}
