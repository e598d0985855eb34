package com.ca.jalvabex.spi

/**
 * The providers [ServiceRegistry] found for one service interface, in the order they were found
 * (registered ones first). Iterating it or calling [load] gives the same list.
 */
class ServiceProviderLoader<T>(
    val service: Class<T>,
    private val providers: List<T>
) : Iterable<T> {

    fun load(): List<T> {
        return providers
    }

    override fun iterator(): Iterator<T> {
        return providers.iterator()
    }
}
