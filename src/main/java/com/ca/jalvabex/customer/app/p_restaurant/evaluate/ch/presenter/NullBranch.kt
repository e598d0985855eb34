package com.ca.jalvabex.customer.app.p_restaurant.evaluate.ch.presenter

/**
 * Runs [block] when this value is null, and returns the value so that [nElse] can follow:
 * `value.nSelf { whenNull() }.nElse { whenNotNull(it) }`.
 */
inline fun <T> T?.nSelf(block: () -> Unit): T? {
    if (this == null) {
        block()
    }
    return this
}

/**
 * Runs [block] with this value when it is not null.
 */
inline fun <T> T?.nElse(block: (T) -> Unit) {
    if (this != null) {
        block(this)
    }
}
