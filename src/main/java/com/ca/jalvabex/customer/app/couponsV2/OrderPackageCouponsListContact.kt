package com.ca.jalvabex.customer.app.couponsV2

/**
 * The coupons of one coupon package, shown on the package detail page.
 */
interface OrderPackageCouponsListContact {

    interface View : CouponsListV2Contact.View {
        /**
         * The id of the package whose coupons are listed.
         */
        fun createCouponsListRequest(): String
    }

    interface Presenter : CouponsListV2Contact.Presenter<View>
}
