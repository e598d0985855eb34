package ca.jalvabex.common.monitor

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

/**
 * Converter factory around a Gson converter factory. When metrics are on, each response converter
 * is wrapped in MetricsGsonResponseConvert, which reports parse failures and slow parses; request
 * bodies, strings and responses with metrics off go straight to the wrapped factory.
 */
class MetricsGsonConvertFactory private constructor(
    private val factory: Converter.Factory,
    private val supportMetrics: Boolean,
) : Converter.Factory() {

    companion object {
        @JvmStatic
        fun create(factory: Converter.Factory, supportMetrics: Boolean): MetricsGsonConvertFactory {
            return MetricsGsonConvertFactory(factory, supportMetrics)
        }
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        val converter = factory.responseBodyConverter(type, annotations, retrofit)
        if (!supportMetrics || converter == null) {
            return converter
        }
        return MetricsGsonResponseConvert(converter, annotations, retrofit)
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        return factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, String>? {
        return factory.stringConverter(type, annotations, retrofit)
    }
}
