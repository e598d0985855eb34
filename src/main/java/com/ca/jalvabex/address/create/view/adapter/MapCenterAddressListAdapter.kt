/*
 * Multi-type adapter for addresses around the map centre, with a normal address row type and a
 * not-found row type. Each item's own type field chooses its row, and the selected index is
 * forwarded to the listener that binds normal rows.
 */
package com.ca.jalvabex.address.create.view.adapter

import com.ca.jalvabex.model.address.AddressSearchListItemType
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

class MapCenterAddressListAdapter : FTBaseMultiItemAdapterCompat() {

    /**
     * Setting this does not refresh any rows; the caller must notify the adapter for the new
     * selection to appear.
     */
    var addressSelectedIndex: Int
        get() {
            return mAddressItemAdapterListener.selectedIndex
        }
        set(index) {
            mAddressItemAdapterListener.selectedIndex = index
        }

    /**
     * Declared before the init block, so Kotlin initialises it first and init can register it;
     * moving it below init would pass null.
     */
    private val mAddressItemAdapterListener: MapCenterAddressItemAdapterListener =
        MapCenterAddressItemAdapterListener()

    init {
        addItemType(
            AddressSearchListItemType.NORMAL_ITEM_TYPE.type,
            mAddressItemAdapterListener
        ).addItemType(
            AddressSearchListItemType.NOT_FOUND_ITEM_TYPE.type,
            MapCenterAddressNotFoundItemAdapterListener()
        )
            .onItemViewType { i: Int, list: List<MultiTypeItemData<*>> ->
                return@onItemViewType list[i].type
            }
    }

}
