/*
 * Forwards Retrofit response-body conversion to a wrapped converter, returning null when none was
 * given; its IOExceptions propagate unchanged.
 */
package ca.jalvabex.android.metrics.okhttp.adapters

import java.io.IOException
import okhttp3.ResponseBody
import retrofit2.Converter

class ResponseBodyConverterDelegate (
    private val converter: Converter<ResponseBody, *>?,
) : Converter<ResponseBody, Any?> {

    @Throws(IOException::class)
    override fun convert(value: ResponseBody): Any? {
        return converter?.convert(value)
    }
}
