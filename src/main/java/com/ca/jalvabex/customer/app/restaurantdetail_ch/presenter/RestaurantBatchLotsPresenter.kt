/*
 * Presenter contract for the batch list, tied to a BatchLotsView, with one request that takes a
 * nullable restaurant id.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.presenter

import ca.jalvabex.common.base.iml.IPresenter

import com.ca.jalvabex.customer.app.restaurantdetail_ch.view.BatchLotsView

interface RestaurantBatchLotsPresenter : IPresenter<BatchLotsView> {

    fun requestBatchLots(restaurantId: String?)
}
