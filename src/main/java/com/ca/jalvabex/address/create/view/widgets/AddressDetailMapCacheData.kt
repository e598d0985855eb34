package com.ca.jalvabex.address.create.view.widgets

import com.jalvabex.ca.map.model.LatLngCompat

/**
 * The map state of the address detail page, kept so the page can be restored after the map
 * centre page: the camera position, the map style it was shown with and the bubble's address name.
 */
class AddressDetailMapCacheData {
    var latLng: LatLngCompat? = null
    var styleData: AddressDetailMapStyleData? = null
    var addressName: String? = null
}
