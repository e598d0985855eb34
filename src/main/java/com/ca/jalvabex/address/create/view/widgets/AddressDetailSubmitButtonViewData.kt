package com.ca.jalvabex.address.create.view.widgets

/**
 * The buttons at the bottom of the create-address screen; the delete button shows only when an
 * existing address is edited ([isModify]).
 */
data class AddressDetailSubmitButtonViewData(val isModify: Boolean?)
