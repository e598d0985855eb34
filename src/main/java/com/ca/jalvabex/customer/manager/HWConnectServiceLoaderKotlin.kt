/*
 * Supplies the bundled JSON config as a stream, which may throw IOException.
 */
package com.ca.jalvabex.customer.manager

import java.io.IOException
import java.io.InputStream

interface HWConnectServiceLoaderKotlin {

    /**
     * load a specific json
     */
    @Throws(IOException::class)
    fun load(): InputStream
}
