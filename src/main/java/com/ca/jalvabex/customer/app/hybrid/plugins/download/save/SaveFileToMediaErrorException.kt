package com.ca.jalvabex.customer.app.hybrid.plugins.download.save

import ca.jalvabex.android.hybrid.core.exception.HybridException

/**
 * A saved image could not be added to the system album. It belongs to no page call, so it has no
 * protocol and is only reported.
 */
class SaveFileToMediaErrorException(message: String) : HybridException(null, message) {

    companion object {
        @JvmStatic
        fun of(message: String): SaveFileToMediaErrorException = SaveFileToMediaErrorException(message)
    }
}
