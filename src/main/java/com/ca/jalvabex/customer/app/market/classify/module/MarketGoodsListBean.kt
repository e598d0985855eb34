/*
 * Holds a nullable session id, a sort string, a hasNext flag and a mutable list of goods details,
 * all defaulting to null, in a Parcelable object.
 */
package com.ca.jalvabex.customer.app.market.classify.module

import android.os.Parcelable
import com.ca.jalvabex.model.good.GoodsDetailsBean
import kotlinx.parcelize.Parcelize

@Parcelize
class MarketGoodsListBean(
    val sessionId: String? = null,
    val sorts: String? = null,
    var hasNext: Boolean? = null,
    var list:MutableList<GoodsDetailsBean>? = null
):Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
