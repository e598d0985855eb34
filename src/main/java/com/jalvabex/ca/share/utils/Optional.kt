package com.jalvabex.ca.share.utils

/**
 * Holds a value that may be null, for Rx streams, which carry no nulls.
 */
class Optional<out T>(val data: T) {

    fun isEmpty(): Boolean = data == null

    companion object {
        @JvmStatic
        fun <T> of(data: T): Optional<T> = Optional(data)
    }
}
