/*
 * Holds one page of pickup data: UI modules, map markers, a session id and nullable flags.
 * isNeedRecommend and isHasNext read a null flag as false.
 */
package com.ca.jalvabex.customer.app.p_restaurant.pickup.ch.model

import com.ca.jalvabex.customer.app.p_order.main.model.PickUpMarkerBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean

data class ChPickUpInformationBean(
    var sessionId: String ?= null,
    var hasNext: Boolean ?= false,
    var uiList: List<ChRestaurantPickUpUIModuleBean>,
    var markerList: List<PickUpMarkerBean>,
    var needRecommend: Boolean ?= false,
    var spellCheckVo: SpellCheckVoBean ?= null
){
    val isNeedRecommend: Boolean
        get() = needRecommend == true

    fun isHasNext(): Boolean {
        return hasNext == true
    }
}
