package ca.jalvabex.common.ui.marketingads.dcmads

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The one OkHttpClient the DCM ad report requests go through: a plain GET to the ad's
 * report/trace link, without the app's API headers and interceptors. Certificates are checked
 * as usual; an ad link with an invalid certificate fails and is reported as a failed request.
 */
object DcmUnsafeOkHttpClient {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    fun getUnsafeOkHttpClient(): OkHttpClient = client
}
