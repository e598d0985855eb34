/*
 * Holds the state shared within one restaurant session. This covers the order-pursuit id, a
 * pursuit refresh state, the restaurant id and two trace ids, plus per-shipping-type documents.
 * The ids are exposed as read-only StateFlows. Callers write through the bind methods, and the
 * query methods read the latest bound values synchronously.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel.conext

import com.ca.jalvabex.customer.app.restaurantdetail.pursuit.RestaurantPursuitRefreshState
import com.ca.jalvabex.model.restaurant.detail.ShippingTypeDocsBean
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Session-scoped shared context.
 * Doesn't expose Android Context.
 */
class RestaurantSessionContext {

    /**
     * Only bindOrderPursuit changes this; it stays null until then and can be set back to null.
     */
    var pursuitSessionId: String? = null
        private set

    val pursuitRefreshState = RestaurantPursuitRefreshState()

    /**
     * The mutable flows stay private so that only the bind methods update them, while collectors
     * observe each new value.
     */
    private val _restaurantId = MutableStateFlow<String?>(null)
    val restaurantId: StateFlow<String?> = _restaurantId.asStateFlow()

    private val _rTraceId = MutableStateFlow<String?>(null)
    val rTraceId: StateFlow<String?> = _rTraceId.asStateFlow()

    private val _gTraceId = MutableStateFlow<String?>(null)
    val gTraceId: StateFlow<String?> = _gTraceId.asStateFlow()


    /**
     * Not exposed as a flow; read only through the shipping-type queries below.
     */
    private val _shippingTypeDocs = MutableStateFlow<List<ShippingTypeDocsBean>?>(null)

    fun bindOrderPursuit(pursuitSessionId: String?) {
        this.pursuitSessionId = pursuitSessionId
    }

    fun bindRestaurantId(restaurantId: String) {
        _restaurantId.value = restaurantId
    }

    fun bindTraceIds(rTraceId: String?, gTraceId: String?) {
        _rTraceId.value = rTraceId
        _gTraceId.value = gTraceId
    }

    fun bindShippingTypeDocs(shippingTypeDocs: List<ShippingTypeDocsBean>?) {
        _shippingTypeDocs.value = shippingTypeDocs
    }

    /**
     * 按订单类型查询（营业状态、备注提示、餐厅状态）。
     * 若 shippingTypeDocs 为 null 或没有匹配的订单类型，默认允许提交（true）。
     */
    fun couldCommitOrder(shippingType: Int): Boolean {
        // Example: with docs for shipping types 1 and 2, a query for 3 finds no match and returns
        // true. A match whose statusEntity is null also returns true.
        val docs = _shippingTypeDocs.value ?: return true
        return docs.find { it.shippingType == shippingType }
            ?.statusEntity?.shouldCommitOrder() ?: true
    }

    /**
     * Unlike couldCommitOrder, an unbound list or an unmatched type yields null rather than a
     * default. The comparison uses ==, so a null argument matches only a doc whose own type is
     * null.
     */
    fun getCommitOrderToast(shippingType: Int?): String? {
        val docs = _shippingTypeDocs.value ?: return null

        return docs.find { it.shippingType == shippingType }
            ?.statusEntity?.commitOrderToast
    }

    /**
     * Gives the popUpInfo status of the matching type, or null when the docs are unbound, nothing
     * matches or popUpInfo is null.
     */
    fun getRestaurantState(shippingType: Int?): Int? {
        val docs = _shippingTypeDocs.value ?: return null

        return docs.find { it.shippingType == shippingType }
            ?.popUpInfo?.status

    }

    /**
     * Returns false until a restaurant id is bound, and stays false for a null argument after
     * that, because the bound id must be non-null and equal.
     */
    fun matchesRestaurant(restaurantId: String?): Boolean {
        return _restaurantId.value != null && _restaurantId.value == restaurantId
    }
}
