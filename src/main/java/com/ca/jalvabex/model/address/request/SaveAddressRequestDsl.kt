package com.ca.jalvabex.model.address.request

/**
 * Marks the save-address builder, so that a nested lambda cannot call the outer builder by mistake.
 */
@DslMarker
annotation class SaveAddressRequestDsl

/**
 * Builds a [SaveAddressRequest]: `saveAddressRequest { name("A"); mobile("123") }`.
 */
fun saveAddressRequest(block: SaveAddressRequestBuilder.() -> Unit): SaveAddressRequest =
    SaveAddressRequest().apply(block)
