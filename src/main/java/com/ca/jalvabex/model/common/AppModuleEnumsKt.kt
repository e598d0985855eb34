package com.ca.jalvabex.model.common

/**
 * The module whose value this is, e.g. "TAKEOUT" gives WM; null for any other text. Matching is
 * exact and case-sensitive.
 */
fun String.findAppModuleEnums(): AppModuleEnums? {
    return AppModuleEnums.values().firstOrNull { it.value == this }
}
