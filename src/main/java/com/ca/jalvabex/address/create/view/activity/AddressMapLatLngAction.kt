package com.ca.jalvabex.address.create.view.activity

/**
 * Why the map centre of the create-address page changed; [action] is sent with the map-centre
 * address search.
 */
enum class AddressMapLatLngAction(val action: String) {
    /** 页面打开时的初始位置 */
    INIT_POINT("INIT"),
    /** 用户拖动地图 */
    MOVE_MAP_POINT("MOVE"),
    /** 用户点击重新定位 */
    RELOCATION_POINT("RELOCATION")
}
