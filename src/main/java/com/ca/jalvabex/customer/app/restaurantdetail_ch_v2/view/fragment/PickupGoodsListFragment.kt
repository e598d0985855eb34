package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

/**
 * 商品自提列表界面
 */
class PickupGoodsListFragment : GoodsListBaseFragment()
