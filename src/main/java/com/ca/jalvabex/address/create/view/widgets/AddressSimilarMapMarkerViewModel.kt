package com.ca.jalvabex.address.create.view.widgets

/**
 * What the similar-address map shows: its size and its markers.
 */
data class AddressSimilarMapMarkerViewModel(
    val mode: AddressSimilarMapViewMode,
    val markerDatas: List<AddressSimilarMarkerDrawerModel>
)
