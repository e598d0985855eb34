/*
 * Holds the two non-null values sent in a loading-ads request.
 */
package com.ca.jalvabex.domain.loadingads

class LoadingAdsRequest(val weChatId: String, val nation: String)
