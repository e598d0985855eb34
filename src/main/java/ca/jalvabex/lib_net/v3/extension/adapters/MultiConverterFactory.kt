package ca.jalvabex.lib_net.v3.extension.adapters

import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.exception.GsonConvertException

import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * 按接口方法上的注解选择转换器。
 *
 * A method carrying one of the registered annotations is converted by the factory registered for
 * it; any other method gets null here, so Retrofit moves on to the next converter factory. A
 * response that the chosen converter cannot parse fails with GsonConvertException.
 */
class MultiConverterFactory internal constructor() : Converter.Factory() {

    private val factories = LinkedHashMap<Class<out Annotation>, Converter.Factory>()

    /**
     * 注册注解对应的转换器
     */
    fun addConvertFactory(annotation: Class<out Annotation>, factory: Converter.Factory): MultiConverterFactory {
        factories[annotation] = factory
        return this
    }

    private fun findFactory(annotations: Array<out Annotation>): Converter.Factory? {
        for (annotation in annotations) {
            val factory = factories[annotation.annotationClass.java]
            if (factory != null) {
                return factory
            }
        }
        return null
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val converter = findFactory(annotations)?.responseBodyConverter(type, annotations, retrofit) ?: return null
        return ResponseConverter(converter, requestPath(annotations, retrofit))
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return findFactory(methodAnnotations)
            ?.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    /**
     * The url of the method, for the exception: base url plus the relative path of its http
     * annotation.
     */
    private fun requestPath(annotations: Array<out Annotation>, retrofit: Retrofit): String {
        val path = annotations.firstNotNullOfOrNull {
            when (it) {
                is GET -> it.value
                is POST -> it.value
                is PUT -> it.value
                is DELETE -> it.value
                is PATCH -> it.value
                else -> null
            }
        } ?: ""
        return retrofit.baseUrl().toString() + path
    }

    private class ResponseConverter(
        private val delegate: Converter<ResponseBody, *>,
        private val request: String
    ) : Converter<ResponseBody, Any> {

        override fun convert(value: ResponseBody): Any? {
            // The body is buffered first so its text can go into the exception.
            val source = value.source()
            source.request(Long.MAX_VALUE)
            val content = source.buffer.clone().readUtf8()
            try {
                val result = delegate.convert(value)
                // A parsed response keeps where it came from and its text, for error reports.
                if (result is BaseResponse2<*, *>) {
                    result.request = request
                    result.response = content
                }
                return result
            } catch (e: RuntimeException) {
                // Gson reports malformed or mismatched json with unchecked exceptions; an
                // IOException while reading is left as it is.
                throw GsonConvertException(request, content, e)
            }
        }
    }
}

/**
 * 创建按注解选择转换器的 Converter.Factory，在 block 中用 addConvertFactory 注册。
 */
fun createMultiConverterFactory(block: MultiConverterFactory.() -> Unit): Converter.Factory {
    return MultiConverterFactory().apply(block)
}
