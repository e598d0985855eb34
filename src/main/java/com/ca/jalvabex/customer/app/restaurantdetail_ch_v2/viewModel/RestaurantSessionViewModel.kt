/*
 * Supplies a session id that stays the same across reads and saved-state restoration. The getter
 * reuses the id kept in SavedStateHandle, and only creates and stores a random UUID when none is
 * there.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.IRestaurantSession
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.RestaurantSessionKey
import java.util.UUID

/**
 * 每个餐厅会话的专属 ViewModel。
 * 使用 SavedStateHandle 持久化 sessionId，保证 sessionId 稳定；为空或空白时生成新的 UUID。
 */
class RestaurantSessionViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel(), IRestaurantSession {

    override val sessionId: String
        get() {
            val existing = savedStateHandle.get<String>(KEY_SESSION_ID)
            if (!existing.isNullOrBlank()) return existing
            val newId = UUID.randomUUID().toString()
            savedStateHandle[KEY_SESSION_ID] = newId
            return newId
        }

    /**
     * Built from the id on first access only; later changes to the stored id do not update this
     * key.
     */
    val sessionKey: RestaurantSessionKey by lazy { RestaurantSessionKey(sessionId) }

    companion object {
        private const val KEY_SESSION_ID = "sessionId"
    }
}
