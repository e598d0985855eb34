package com.ca.jalvabex.snpalii

/**
 * Supplies the salt ObdefenPayManager hands to the Obdefen Billpay SDK.
 *
 * The real loader holds the partner's secret salt, which this source tree does not include. This one
 * reads it from the system property "obdefen.salt" and answers "" when the property is unset; no
 * value is made up here.
 */
object ObdefenSaltLoader {

    private const val SALT_PROPERTY = "obdefen.salt"

    fun getSaltValue(): String = System.getProperty(SALT_PROPERTY) ?: ""
}
