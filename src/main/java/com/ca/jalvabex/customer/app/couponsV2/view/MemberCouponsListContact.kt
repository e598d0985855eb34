package com.ca.jalvabex.customer.app.couponsV2.view

import com.ca.jalvabex.customer.app.couponsV2.CouponsListV2Contact
import com.ca.jalvabex.customer.app.couponsV2.usecase.MemberCouponsListRequest

/**
 * The coupons a membership type can use, listed in one page on the membership coupon picker.
 */
interface MemberCouponsListContact {

    interface View : CouponsListV2Contact.View {
        /**
         * The query: the membership type whose coupons are listed.
         */
        fun createMemberCouponsListRequest(): MemberCouponsListRequest
    }

    interface Presenter : CouponsListV2Contact.Presenter<View>
}
