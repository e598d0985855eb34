/*
 * Declares the presenter and view contract for the tabbed coupon screen; the view supplies the
 * pages, the tab title resource ids and the pager's offscreen limit.
 */
package com.ca.jalvabex.customer.app.couponsV2.view

import androidx.fragment.app.Fragment

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

interface BaseDisplayCouponsContact {

    interface Presenter<V : View> : IPresenter<V>

    interface View : IView {
        fun createFragmentList(): List<Fragment>

        fun initTabNames(): List<Int>

        fun initOffScreenPageLimit(): Int
    }
}
