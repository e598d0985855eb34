package com.ca.jalvabex.address.create

import com.jalvabex.ca.map.model.LatLngCompat

/**
 * 首页当前地址的位置，见 [getAppHomePageLatLng]
 */
val appHomePageLatLng: LatLngCompat
    get() = getAppHomePageLatLng()
