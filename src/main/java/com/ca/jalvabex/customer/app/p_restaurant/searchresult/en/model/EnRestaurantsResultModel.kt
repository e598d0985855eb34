package com.ca.jalvabex.customer.app.p_restaurant.searchresult.en.model

import com.ca.jalvabex.customer.app.main.view.model.EnHomeInformationModuleBean
import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean

/**
 * One page of the English search result: its rows, whether the following pages come from the
 * recommendation list, and the spelling suggestion for the keyword.
 */
class EnRestaurantsResultModel(
    val informationModel: EnRestaurantsInformationModel?,
    val needRecommend: Boolean? = null,
    val spellCheckVo: SpellCheckVoBean? = null
)

/**
 * The rows of a result page with its paging state. When recommendations are appended, the use
 * case moves the session and the has-next flag over to the recommendation list.
 */
class EnRestaurantsInformationModel(
    var isHasNext: Boolean,
    var sessionId: String?,
    val dataList: MutableList<EnHomeInformationModuleBean>?
) {
    val hasNext: Boolean
        get() = isHasNext
}
