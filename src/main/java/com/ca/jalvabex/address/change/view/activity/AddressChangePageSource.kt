/*
 * Lists the pages an address change can start from, each with its string key.
 */
package com.ca.jalvabex.address.change.view.activity

enum class AddressChangePageSource(val source: String) {
    HOME("home"),
    HOME_UN_OPEN_SERVICE("homeUnOpenService"),
    GROUP_DELIVERY_PAGE("groupDeliveryPage"),
    PICK_UP_PAGE("pickUpPage")
}
