package com.ca.jalvabex.address.create.view.widgets

/**
 * Size of the similar-address map: the small one in the dialog, the big one on the preview page.
 */
enum class AddressSimilarMapViewMode {
    SMALL,
    BIG
}
