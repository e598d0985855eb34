/*
 * Declares a fragment that inherits all of GoodsListBaseFragment's behavior, adding no members.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.fragment

class DeliveryGoodsListFragment : GoodsListBaseFragment(){



}
