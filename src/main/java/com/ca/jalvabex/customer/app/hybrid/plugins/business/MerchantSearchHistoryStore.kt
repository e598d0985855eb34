/*
 * Reads and writes search keyword rows through SearchRestaurantHistoryDao. Each call passes all
 * four scope values, so rows are kept apart by country, wechat id, grid and language.
 */
package com.ca.jalvabex.customer.app.hybrid.plugins.business

import com.ca.jalvabex.customer.dao.searchHistory.SearchRestaurantHistoryDao

class MerchantSearchHistoryStore(
    private val dao: SearchRestaurantHistoryDao,
    private val scope: MerchantSearchHistoryScope,
) {
    fun save(keyword: String, now: Long): Boolean {
        val normalized = keyword.trim()
        // A keyword of only spaces returns false without touching the dao; " pizza " is stored as
        // "pizza".
        if (normalized.isEmpty()) return false
        dao.updateKeyword(scope.countryCode, scope.wechatId, scope.gridId, now, normalized, scope.language)
        return true
    }

    fun load(): List<String> {
        val cached = dao.queryHistoryWithLanguage(
            scope.countryCode,
            scope.wechatId,
            scope.gridId,
            scope.language,
        )
        // Rows with a null tag are dropped from the returned keywords.
        return cached.mapNotNull { entity -> entity.tag }
    }

    fun clear() {
        dao.deleteHistoryWithLanguage(scope.countryCode, scope.wechatId, scope.gridId, scope.language)
    }
}
