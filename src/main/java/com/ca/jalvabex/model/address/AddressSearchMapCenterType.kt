package com.ca.jalvabex.model.address

/**
 * Why the addresses around the map centre are searched; [type] goes to the server as
 * cityCenterSearchType.
 *
 * The tree holds no server value for these, so 1 and 2 are chosen here; check them against the
 * address service.
 */
enum class AddressSearchMapCenterType(val type: Int) {
    /** The map pointer was moved: search around it. */
    POINTER(1),

    /** The user asked for more addresses than the first results. */
    MORE(2),
}
