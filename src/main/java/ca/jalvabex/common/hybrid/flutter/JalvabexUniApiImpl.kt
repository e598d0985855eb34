/*
 * Bridges calls from the generated Flutter uni-API to a hybrid platform manager built around the
 * host FragmentActivity. Each Dart request becomes a HybridFlutterMsgEntity and is dispatched
 * asynchronously. Results are mapped back to UniApiResponse and are either passed to the reply
 * callback or, for subscriptions and registerEventListener, emitted as Flutter events. The class
 * also registers itself for activity results, new intents and permission results, and forwards
 * them to the manager's plugins. Call dispose when the binding goes away, because it unregisters
 * those listeners and destroys and clears the manager.
 */
package ca.jalvabex.common.hybrid.flutter

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.hybrid.core.HybridPlatformManager
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.exception.HybridException
import ca.jalvabex.android.hybrid.core.window.AbsContainerDelegate
import ca.jalvabex.android.hybrid.core.window.WindowDelegate
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.ApiError
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.JalvabexUniApi
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.FlutterUniEvent
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiRequest
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.UniApiResponse
import ca.jalvabex.common.ktx.toJson

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry

import java.util.LinkedHashMap

/**
 * The manager field is initialised during construction, so the activity listeners are attached as
 * soon as an instance exists, not on a later call.
 */
class JalvabexUniApiImpl(
    private val binding: ActivityPluginBinding,
    private val flutterEvent: FlutterUniEvent,
) : JalvabexUniApi, PluginRegistry.ActivityResultListener, PluginRegistry.NewIntentListener,
    PluginRegistry.RequestPermissionsResultListener {

    //hybrid core
    private var mHybridPlatformManager: HybridPlatformManager<FragmentActivity>? =
        createHybridPlatformManager()


    /**
     * Returns null when the bound activity is not a FragmentActivity. In that case no listeners
     * are registered, and every later request is skipped because all calls go through the
     * null-safe manager reference.
     */
    private fun createHybridPlatformManager(): HybridPlatformManager<FragmentActivity>? {
        return (binding.activity as? FragmentActivity)?.let {
            // Registration happens inside the let block, so listeners are added only when a
            // manager will actually be built.
            initOnActivityListener(binding)
            HybridPlatformManager.Builder<FragmentActivity>()
                .setWindowDelegate(FlutterWindowDelegate(binding.activity as FragmentActivity))
                .setMessageParser {
                    FlutterMsgParser()
                }.setContainerDelegate(FlutterContainerDelegate(binding.activity as FragmentActivity))
                .build()
        }
    }

    // 初始化监听器
    private fun initOnActivityListener(binding: ActivityPluginBinding) {
        binding.addActivityResultListener(this)
        binding.addOnNewIntentListener(this)
        binding.addRequestPermissionsResultListener(this)
    }

    /**
     * hybrid执行
     * @param request UniApiRequest
     * @param callback Callback
     */
    override fun invoke(request: UniApiRequest, callback: (Result<UniApiResponse>) -> Unit) {
        // The request is converted before the method check, so the special path and the normal
        // path share the same entity with the same protocol JSON.
        val requestEntity = convertHBMsgEntity(request)
        //直接返回
        if (request.method == "registerEventListener") {
            invokeRegisterEventListener(requestEntity, callback)
            return
        }
        // The success and error handlers each complete the callback. A repeated completion is
        // caught and reported rather than crashing.
        mHybridPlatformManager?.asyncInvokeMessage(requestEntity,
            { _: String, msgResponseEntity: HBResultEntity ->
                handleSuccess(resultToResponse(msgResponseEntity), callback, request.method)
            },
            { _: String, exception: HybridException? ->
                handleError(exception, callback, request.method)
            })

    }

    /**
     * An IllegalStateException from the reply callback is treated as a reply already being sent,
     * and is only logged as a metrics message tagged with the method name.
     */
    private fun reportMultipleCallbackError(
        exception: IllegalStateException,
        method: String
    ) {
        SentryMetricsV2.captureMessage(
            "FlutterChannel", "callback invoke",
            "plugin method $method multiple call  \n ${exception.message}"
        )
    }

    /**
     * 改方法特殊处理，执行后不走callback直接返回，走flutter的event监听事件
     */
    private fun invokeRegisterEventListener(
        requestEntity: HybridFlutterMsgEntity,
        callback: (Result<UniApiResponse>) -> Unit
    ) {
        //直接return
        mHybridPlatformManager?.asyncInvokeMessage(requestEntity,
            { _: String, msgResponseEntity: HBResultEntity ->
                resultToResponse(msgResponseEntity).let { response ->
                    val key = response.data["eventKey"] as? String
                    // A response whose data has no String "eventKey" is dropped without any reply.
                    // The native side chooses the key, so a single registration can emit under
                    // different event names.
                    key?.let { it ->
                        flutterEvent.emit(it, response) {
                            //nothing
                        }
                    }
                }
            },
            { _: String, exception: HybridException? ->
                handleError(exception, callback, requestEntity.method)
            })
    }

    /**
     * 订阅原生的event事件
     */
    override fun subscribeEvent(request: UniApiRequest, callback: (Result<UniApiResponse>) -> Unit) {
        // On success nothing is sent through the callback. Each result is emitted as an event
        // named after request.method, so one subscription can deliver many events.
        val requestEntity = convertHBMsgEntity(request)
        mHybridPlatformManager?.asyncInvokeMessage(requestEntity,
            { _: String, msgResponseEntity: HBResultEntity ->
                resultToResponse(msgResponseEntity).let { response ->
                    flutterEvent.emit(request.method, response) {
                        //nothing
                    }
                }
            },
            { _: String, exception: HybridException? ->
                handleError(exception, callback, request.method)
            })
    }

    /**
     * 断开原生event的订阅
     */
    override fun unSubscribeEvent(
        request: UniApiRequest,
        callback: (Result<UniApiResponse>) -> Unit
    ) {
        val requestEntity = convertHBMsgEntity(request)
        // Unlike subscribeEvent, unsubscribing completes the reply callback normally on success.
        mHybridPlatformManager?.asyncInvokeMessage(requestEntity,
            { _: String, msgResponseEntity: HBResultEntity ->
                handleSuccess(resultToResponse(msgResponseEntity), callback, request.method)
            },
            { _: String, exception: HybridException? ->
                handleError(exception, callback, request.method)
            })
    }

    /**
     * 成功回调
     */
    private fun handleSuccess(
        response: UniApiResponse,
        callback: (Result<UniApiResponse>) -> Unit,
        method: String
    ) {
        // Calling the callback a second time throws IllegalStateException. It is swallowed here so
        // a duplicate native response cannot crash the app.
        try {
            callback.invoke(Result.success(response))
        } catch (exception: IllegalStateException) {
            reportMultipleCallbackError(exception, method)
        }
    }

    /**
     * 失败回调
     */
    private fun handleError(
        exception: HybridException?,
        callback: (Result<UniApiResponse>) -> Unit,
        method: String
    ) {
        try {
            // A HybridException with a result of status 404 becomes code "404". A missing result
            // gives an empty code and a null message.
            if (exception != null) {
                callback.invoke(
                    Result.failure(
                        ApiError(
                            code = exception.result?.status?.toString() ?: "",
                            message = exception.result?.message
                        )
                    )
                )
            } else {
                // A null exception carries no details, so a fixed code of -1 and a generic message
                // are sent.
                callback.invoke(
                    Result.failure(
                        ApiError(
                            code = "-1",
                            message = "未知异常"
                        )
                    )
                )
            }
        } catch (illegalStateException: IllegalStateException) {
            reportMultipleCallbackError(illegalStateException, method)
        }
    }

    /**
     * Status is widened to Long, and data is always flattened to a map, empty when absent or
     * unconvertible.
     */
    private fun resultToResponse(result: HBResultEntity): UniApiResponse {
        return UniApiResponse(
            code = result.status.toLong(),
            msg = result.message,
            data = objectToMap(result.data)
        )
    }


    /**
     * Round-trips the object through JSON into a LinkedHashMap, so nested objects become maps and
     * lists. Gson reads untyped numbers as Double, so {"count":3} arrives as 3.0. Null data, or
     * JSON that is not an object, yields an empty map.
     */
    private fun objectToMap(data: Any?): Map<String, Any?> {
        return try {
            data?.let {
                val dataJson = it.toJson()
                Gson().fromJson(
                    dataJson, TypeToken.get(
                        LinkedHashMap::class.java
                    )
                ) as Map<String, Any?>
            } ?: LinkedHashMap()
        } catch (e: Exception) {
            LinkedHashMap()
        }
    }

    /**
     * dart 的 msg 转换成 HybridFlutterMsgEntity
     */
    private fun convertHBMsgEntity(request: UniApiRequest): HybridFlutterMsgEntity {
        // The params are copied into a mutable map, and protocol keeps the whole request as JSON.
        return HybridFlutterMsgEntity(request.method, request.params.toMutableMap()).apply {
            this.protocol = request.toJson()
        }
    }

    /**
     * Must run when the activity binding is released. Without it the binding keeps references to
     * this instance.
     */
    fun dispose() {
        //界面销毁后自动将监听器移除
        binding.removeActivityResultListener(this)
        binding.removeOnNewIntentListener(this)
        binding.removeRequestPermissionsResultListener(this)
        //hybrid销毁
        mHybridPlatformManager?.onDestroy()
        // After clearing, any pending or later request finds no manager and does nothing.
        mHybridPlatformManager = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        mHybridPlatformManager?.pluginManager?.dispatchPluginOnActivityResult(
            requestCode, resultCode,
            data
        )
        // Returning false lets other plugins also handle the same result.
        return false
    }

    override fun onNewIntent(intent: Intent): Boolean {
        mHybridPlatformManager?.pluginManager?.dispatchPluginOnNewIntent(intent)
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        mHybridPlatformManager?.pluginManager?.dispatchPluginOnPermissionResult(
            requestCode,
            permissions,
            grantResults
        )
        return false
    }

    private class FlutterContainerDelegate(activity: FragmentActivity) :
        AbsContainerDelegate<FragmentActivity>(activity) {
        /**
         * Routes through the back dispatcher so any registered back callbacks run before the
         * activity's default handling.
         */
        override fun goBack() {
            container.onBackPressedDispatcher.onBackPressed()
        }

        public override fun canGoBack(): Boolean {
            // Always reports that going back is possible, whatever the back stack holds.
            return true
        }

        override fun reload() {
            // Reload recreates the whole host activity, which rebuilds the Flutter view it hosts.
            container.recreate()
        }
    }

    private class FlutterWindowDelegate(private val fragmentActivity: FragmentActivity) :
        WindowDelegate<FragmentActivity> {
        override fun getLifecycleOwner(): LifecycleOwner {
            return fragmentActivity
        }

        /**
         * Nothing to signal here, because this delegate has no separate page load.
         */
        override fun pageLoadComplete() {

        }

        override fun getActivity(): FragmentActivity? {
            return fragmentActivity
        }

        override fun getWindow(): FragmentActivity? {
            return fragmentActivity
        }

        override fun finish() {
            // The guard keeps finish from being requested twice while the activity is already
            // closing.
            if (!fragmentActivity.isFinishing) {
                fragmentActivity.finish()
            }
        }

        /**
         * The bridge is hosted directly by the activity, so no fragment is ever reported.
         */
        override fun getFragment(): Fragment? {
            return null
        }
    }

}
