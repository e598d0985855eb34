package com.ca.jalvabex.customer.app.member_v2.view

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.model.vip.MemberRestaurantFilterBean

/**
 * Contract between the member restaurant list screen and its presenter for loading the filter bar
 * (tags, rule link and cash-back header).
 */
interface MemberRestaurantListContact {
    interface View : IView {
        /**
         * Null filter data hides the filter bar.
         */
        fun initFilterView(filterData: MemberRestaurantFilterBean?)
    }

    interface Presenter : IPresenter<View> {
        /**
         * Loads the filter bar for filterTagId: the intent's tag, or "" when the view model asks
         * for a refresh.
         */
        fun requestFilter(filterTagId: String?)
    }
}
