/*
 * Binds the display-coupons presenter base to the V2 contract without adding behaviour.
 */
package com.ca.jalvabex.customer.app.couponsV2.presenter

import com.ca.jalvabex.customer.app.couponsV2.view.DisplayCouponsV2Contact

class DisplayCouponsV2Presenter: BaseDisplayCouponsPresenter<DisplayCouponsV2Contact.View>(),
        DisplayCouponsV2Contact.Presenter {

}
