package com.ca.jalvabex.customer.app.couponsV2.view

/**
 * The membership coupon picker: one page, the member coupon list. Adds nothing beyond the
 * BaseDisplayCouponsContact types.
 */
interface MemberSelectCouponsContact {
    interface View : BaseDisplayCouponsContact.View

    interface Presenter : BaseDisplayCouponsContact.Presenter<View>
}
