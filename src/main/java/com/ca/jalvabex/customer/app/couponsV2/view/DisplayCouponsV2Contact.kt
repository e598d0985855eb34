/*
 * Binds the coupon view and presenter types to the base contract, adding nothing.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

interface DisplayCouponsV2Contact {
    interface View : BaseDisplayCouponsContact.View

    interface Presenter : BaseDisplayCouponsContact.Presenter<View>
}
