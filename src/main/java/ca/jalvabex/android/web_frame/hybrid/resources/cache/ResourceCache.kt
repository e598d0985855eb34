/*
 * Contract for storing a URL's bytes with headers, fetching them back as a response model, or
 * deleting them.
 */
package ca.jalvabex.android.web_frame.hybrid.resources.cache

import ca.jalvabex.android.web_frame.hybrid.resources.model.ResResponseModel

internal interface ResourceCache {
    fun cache(url: String, header: Map<String, String>?, data: ByteArray)

    fun get(url: String): ResResponseModel?

    fun delete(url: String)
}
