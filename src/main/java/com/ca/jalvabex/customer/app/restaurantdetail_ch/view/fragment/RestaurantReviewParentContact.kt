package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.fragment

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.iml.IView

import com.ca.jalvabex.customer.app.restaurantdetail_ch.module.RestaurantReviewTableBean
import com.ca.jalvabex.model.restaurant.detail.DineInChoiceNote

/**
 * The review part of the restaurant page: its tabs and the dine-in choice notes.
 */
interface RestaurantReviewParentContact {

    interface View : IView {
        /** null hides the tabs. */
        fun showReviewTabView(tabInfo: RestaurantReviewTableBean?)

        fun showDineInChoiceNoteView(noteData: DineInChoiceNote?)
    }

    interface Presenter : IPresenter<View> {
        fun getReviewTab(id: String?)

        fun getDineInChoiceNotes(restaurantId: String?)
    }
}
