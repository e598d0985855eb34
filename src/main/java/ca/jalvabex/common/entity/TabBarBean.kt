package ca.jalvabex.common.entity

/**
 * One tab of the main page's bottom bar as configured on the server: its type (e.g. "Home",
 * "Order", "Mine"), its title per language code, its icon and the small corner badge image.
 */
data class TabBarBean(
    val type: String? = null,
    val tabTitles: Map<String, String> = emptyMap(),
    val iconUrl: String? = null,
    val subscriptUrl: String? = null
)
