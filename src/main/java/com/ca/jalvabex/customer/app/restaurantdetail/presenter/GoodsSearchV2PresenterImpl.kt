package com.ca.jalvabex.customer.app.restaurantdetail.presenter

import ca.jalvabex.common.base.presenter.BasePresenter

import com.ca.jalvabex.customer.app.restaurantdetail.view.fragment.GoodsSearchV2View

/**
 * 店内商品搜索页的 presenter。搜索、联想和推荐都在各自的子页面里请求，这一层没有请求。
 */
class GoodsSearchV2PresenterImpl : BasePresenter<GoodsSearchV2View>()
