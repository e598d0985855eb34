/*
 * OkHttp interceptor that sends a request to the URL given in the Mock annotation on its Retrofit
 * method instead of the original URL. The annotation is found through the Invocation tag that
 * Retrofit attaches. With no tag, no annotation or an empty url, the request proceeds unchanged.
 */
package ca.jalvabex.lib_net.v3.extension.interceptors

import ca.jalvabex.lib_net.v3.extension.annotations.Mock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

class MockUrlInvokeInterceptor private constructor() : Interceptor {

    companion object {
        fun create() = MockUrlInvokeInterceptor()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val srcRequest = chain.request()
        return chain.proceed(
            rebuildRequest(
                srcRequest,
                getMockUrlFromAnnotation(
                    getMockAnnotationFromInvocation(
                        srcRequest.tag(
                            Invocation::class.java
                        )
                    )
                )
            )
        )
    }

    private fun getMockAnnotationFromInvocation(invocation: Invocation?): Mock? {
        return invocation?.method()?.getAnnotation(Mock::class.java)
    }

    private fun getMockUrlFromAnnotation(annotation: Mock?): String? {
        return annotation?.url
    }

    private fun rebuildRequest(srcRequest: Request, mockUrl: String?): Request {
        return if (mockUrl.isNullOrEmpty()) {
            srcRequest
        } else {
            // The whole URL is replaced, path and query included, and OkHttp's url(String) throws
            // IllegalArgumentException if the value is not a valid http or https URL.
            return srcRequest.newBuilder().url(mockUrl).build()
        }
    }
}
