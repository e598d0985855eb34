package com.ca.jalvabex.domain.adress

/**
 * @property isMatchCurrentWechat true to list only the current country and its current wechat's
 * cities; false lists every country and city
 */
data class QueryCityListRequest(
    val isMatchCurrentWechat: Boolean
)
