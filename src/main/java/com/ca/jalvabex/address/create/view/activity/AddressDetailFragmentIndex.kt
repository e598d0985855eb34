package com.ca.jalvabex.address.create.view.activity

/**
 * The two pages of the create-address screen; [index] is the page's position in its ViewPager2.
 */
enum class AddressDetailFragmentIndex(val index: Int) {
    /** 地址详情 */
    ADDRESS_DETAIL(0),
    /** 地图选点 */
    ADDRESS_MAP(1)
}
