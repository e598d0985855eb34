/*
 * Declares a class with no members or behavior.
 */
package com.ca.jalvabex.address.create.view.widgets

class AddressDetailLocationDelegate {
}
