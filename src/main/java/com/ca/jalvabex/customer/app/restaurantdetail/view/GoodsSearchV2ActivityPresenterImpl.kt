package com.ca.jalvabex.customer.app.restaurantdetail.view

import ca.jalvabex.common.base.presenter.BasePresenter

/**
 * 店内商品搜索页（Activity）的 presenter。搜索、联想和推荐都在各自的子页面里请求，这一层没有请求。
 */
class GoodsSearchV2ActivityPresenterImpl : BasePresenter<GoodsSearchV2ActivityView>()
