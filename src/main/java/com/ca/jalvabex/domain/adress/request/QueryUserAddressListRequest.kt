package com.ca.jalvabex.domain.adress.request

/**
 * 查询用户地址列表: the current position (to sort and mark the addresses in range) and the country.
 */
data class QueryUserAddressListRequest(
    val lat: Double?,
    val lng: Double?,
    val countryCode: String?
)
