package com.ca.jalvabex.address.create.view.widgets

import com.ca.jalvabex.model.order.create.OrderDeliverySubOptionModel

/**
 * Only isNeedCallPhone and addressPhotos have defaults; the other nullable fields must always be
 * passed.
 */
data class AddressDeliveryOptionCardModel(
    val selectedSubOptionModel: OrderDeliverySubOptionModel?,
    val groupOptionIcon: String?,
    val isNeedCallPhone: Boolean? = null,
    val addressNote: String?,
    val addressNotesEg: String?,
    /** Photos of the entrance the user added for the rider. */
    val addressPhotos: List<String>? = null
)
