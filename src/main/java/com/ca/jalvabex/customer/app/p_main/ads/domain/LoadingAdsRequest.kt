/*
 * Carries the weChatId, nation and timestamp that key one splash-ad download and its cache.
 */
package com.ca.jalvabex.customer.app.p_main.ads.domain

class LoadingAdsRequest(val weChatId: String, val nation: String, val timestamp: Long)
