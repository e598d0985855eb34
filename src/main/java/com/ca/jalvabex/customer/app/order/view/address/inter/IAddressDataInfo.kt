package com.ca.jalvabex.customer.app.order.view.address.inter

/**
 * What an order address card shows: the address lines, the contact, the titles of the card and
 * of the address page it opens, and whether another address can be chosen.
 */
interface IAddressDataInfo {
    val hasMoreAddress: Boolean?
    val addressTitle: String?
    val addressPageTitle: String?
    val fullAddressData: String?
    val businessAddressData: String?
    val detailAddressData: String?
    val nameData: String?
    val mobileData: String?
}
