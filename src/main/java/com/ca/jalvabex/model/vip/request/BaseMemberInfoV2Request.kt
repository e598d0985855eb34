package com.ca.jalvabex.model.vip.request

import com.google.gson.annotations.SerializedName

/**
 * Request of the member detail: the page it is made from.
 */
open class BaseMemberInfoV2Request {
    @SerializedName("source")
    var source: String? = null
}
