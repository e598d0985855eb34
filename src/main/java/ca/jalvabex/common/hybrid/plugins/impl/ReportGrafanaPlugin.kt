/*
 * Sends a Grafana metric from a page through ReportGrafanaMetricUseCase2, built once per plugin
 * instance with a new CommonApiRepository. executeInner reads name, type, tags and recordUv from
 * the params with lenient helpers that fall back to defaults. It then builds the request and
 * starts the use case with supportLogin, apiErrorAutoToast and both toast lambdas set to false.
 * The page is told of success right after the use case is started; this method never looks at the
 * report's result, so failures do not reach the page.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import ca.jalvabex.common.ktx.UseCaseExecuteOption
import ca.jalvabex.common.ktx.ktxExecute2Inner
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.ca.jalvabex.domain.common.ReportGrafanaMetricUseCase2
import com.ca.jalvabex.domain.common.request.ReportGrafanaMetricRequest2
import com.jalvabex.hybrid.annotation.Plugin

/*
* Grafana埋点上报
* */
@Plugin(methods = ["uploadGrafanaData"])
internal class ReportGrafanaPlugin : HBAsyncPluginImpl() {

    @Deprecated("Talos Json Key")
    private companion object {
        const val KEY_NAME = "name"
        const val KEY_TYPE = "type"
        const val KEY_TAGS = "tags"
        const val KEY_RECORD_UV = "recordUv"
    }

    /**
     * Created with the plugin, so every call on this instance shares one use case.
     */
    private val reportGrafanaUseCase = ReportGrafanaMetricUseCase2(null, CommonApiRepository())


    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String?, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        val grafanaName = getGrafanaName(params)
        val grafanaType = getGrafanaType(params)
        val grafanaEvent = getGrafanaEvent(params)
        val grafanaRecordUv = getGrafanaRecordUv(params)


        val option = UseCaseExecuteOption<ReportGrafanaMetricRequest2, Any, ca.jalvabex.lib_net.base.ExtraData>().apply {
            request = ReportGrafanaMetricRequest2(
                grafanaName,
                grafanaType,
                grafanaRecordUv,
                grafanaEvent
            )
            supportLogin = false
            apiErrorAutoToast = false
            supportLogin = false
            bizCommonToast = {
                false
            }
            errorToast = {
                false
            }
        }
        reportGrafanaUseCase.ktxExecute2Inner(option)
        //认为向Js反馈成功
        callback?.callback(handleCallback, HBResultEntity.success(null))

    }


    /**
     * Only a real Boolean counts: true gives true, but the string "true" or a missing key gives
     * false.
     */
    private fun getGrafanaRecordUv(params: Map<String?, Any?>?): Boolean {
        return (params?.get(KEY_RECORD_UV) as? Boolean) ?: false
    }


    /**
     * 获取name值
     */
    private fun getGrafanaName(params: Map<String?, Any?>?): String {
        // A non-String name such as 5 is not converted and becomes an empty string.
        return (params?.get(KEY_NAME) as? String) ?: ""
    }

    /**
     * 获取type值
     */
    private fun getGrafanaType(params: Map<String?, Any?>?): String? {
        // Unlike the name, a missing or non-String type stays null.
        return params?.get(KEY_TYPE) as? String
    }

    /**
     * 获取tags值
     */
    private fun getGrafanaEvent(params: Map<String?, Any?>?): Map<String, String?> {
        val raw = params?.get(KEY_TAGS) as? Map<*, *> ?: return emptyMap()
        // Keeps entries with String keys and String or null values: {"a":"x","b":null,"c":1,2:"y"}
        // gives {"a":"x","b":null}.
        return raw.mapNotNull { entry ->
            val key = entry.key as? String ?: return@mapNotNull null
            val value = entry.value
            // Entries whose value is neither null nor a String are skipped
            if (value != null && value !is String) return@mapNotNull null
            key to value as String?
        }.toMap()
    }
}
