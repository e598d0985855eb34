package com.ca.jalvabex.domain.logic.route

/**
 * Turns a link (and its extra bundle) into the params a route's interceptors and caller receive.
 */
fun interface LinkDataConverter<T> {

    @Throws(RouteExceptions.ParamsConvert::class)
    fun convert(link: String, bundle: RouteExternalBundle?): T?
}
