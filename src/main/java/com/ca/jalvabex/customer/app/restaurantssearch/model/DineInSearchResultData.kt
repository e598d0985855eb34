package com.ca.jalvabex.customer.app.restaurantssearch.model

import com.ca.jalvabex.customer.app.restaurants.model.SpellCheckVoBean
import com.google.gson.annotations.SerializedName

/**
 * Server reply of the (old) dine-in search and dine-in recommendation lists.
 */
class DineInSearchResultData(
    @SerializedName("hasNext") val hasNext: Boolean? = null,
    @SerializedName("needRecommend") val needRecommend: Boolean? = null,
    @SerializedName("sessionId") val sessionId: String? = null,
    @SerializedName("spellCheckVo") val spellCheckVo: SpellCheckVoBean? = null,
    @SerializedName("merchantList") val merchantList: List<DineInStoreProductData?>? = null,
)

/**
 * The dine-in result as the result page uses it: the rows of the list and the paging state.
 */
class DineInSearchInfoData(
    val listData: ArrayList<MultipleDineInListData> = arrayListOf(),
    var hasNext: Boolean = false,
    var sessionId: String? = null,
    val isNeedRecommend: Boolean = false,
    val spellCheckVo: SpellCheckVoBean? = null,
)

/**
 * Builds the page rows: one STORE_PRODUCT_VIEW row per non-null store, each tagged with
 * [dataType] ("1" search list, "2" recommendation list) for the click tracking.
 */
fun DineInSearchResultData.convertToDineInSearchInfoData(dataType: String): DineInSearchInfoData =
    DineInSearchInfoData(
        listData = merchantList.orEmpty().filterNotNull().mapTo(arrayListOf()) {
            MultipleDineInListData(DineInResultViewType.STORE_PRODUCT_VIEW, storeProductData = it, dataType = dataType)
        },
        hasNext = hasNext == true,
        sessionId = sessionId,
        isNeedRecommend = needRecommend == true,
        spellCheckVo = spellCheckVo,
    )
