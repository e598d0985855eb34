package ca.jalvabex.common.base.view

/**
 * Builds the parameters of a page-duration event for the report-track base activities.
 */
internal object PageDurationReport {
    /**
     * Empty params or a non-positive duration send no event (null). For example, {page=home}
     * with 1500 ms becomes {page=home, pageDuration=1500}. Entries with a null value are left out.
     */
    @JvmStatic
    fun create(params: Map<String, String?>?, duration: Long): Map<String, String>? {
        if (params.isNullOrEmpty() || duration <= 0L) return null
        return mutableMapOf<String, String>().apply {
            params.forEach { (key, value) -> if (value != null) put(key, value) }
            put("pageDuration", duration.toString())
        }
    }
}
