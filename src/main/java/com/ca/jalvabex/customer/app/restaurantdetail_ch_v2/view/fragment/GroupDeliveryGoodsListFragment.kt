package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

/**
 * 商品外卖列表界面
 */
class GroupDeliveryGoodsListFragment : GoodsListBaseFragment()
