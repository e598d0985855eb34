package com.ca.jalvabex.address.create.contact

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

/**
 * The address search page. The search itself runs in the association-address list it hosts, so
 * the page and its presenter exchange nothing.
 */
interface AddressSearchContact {

    interface View : IView

    interface Presenter : IPresenter<View>
}
