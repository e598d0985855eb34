/*
 * Presenter for the tips dialog; it adds nothing beyond its base class.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

import ca.jalvabex.common.base.presenter.BasePresenter

class MiniShopGoodsChangeTipsPresenter : BasePresenter<MiniShopGoodsChangeTipsContact.View>(), MiniShopGoodsChangeTipsContact.Presenter
