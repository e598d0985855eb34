package com.ca.jalvabex.address.create.view.widgets

import com.ca.jalvabex.address.create.view.activity.AddressDetailFragmentIndex

/**
 * Geometry of the address map for the page shown, in px.
 * @param mapVisibleHeight height of the map area not covered by the page
 * @param mapBoundsHeight height the camera centres the address in
 * @param centerPointerMarginBottom gap between the centre pin's foot and the bottom of the map area
 */
data class AddressDetailMapStyleData(
    val mapVisibleHeight: Int,
    val mapBoundsHeight: Int,
    val centerPointerMarginBottom: Int,
    val indexType: AddressDetailFragmentIndex
)
