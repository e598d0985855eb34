package ca.jalvabex.app.jalvabex_flutter_plugin

import ca.jalvabex.app.jalvabex_flutter_plugin.generated.FlutterUniEvent
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi
import ca.jalvabex.common.hybrid.flutter.JalvabexUniApiManagerImpl
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * The plugin's Android side on each engine: while the engine has an activity, Dart's platform API
 * is a [DefaultPlatformApi] on the engine's messenger, whose uni-API (the hybrid plugins Dart
 * registers) comes from the manager the app registered at its start.
 */
class JalvabexFlutterPlugin : FlutterPlugin, ActivityAware {

    private var pluginBinding: FlutterPlugin.FlutterPluginBinding? = null
    private var platformApi: DefaultPlatformApi? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        pluginBinding = binding
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        onDetachedFromActivity()
        pluginBinding = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        val plugin = pluginBinding ?: return
        val uniApi = JalvabexUniApiManagerImpl.registered
            ?.createUniApi(binding, FlutterUniEvent(plugin.binaryMessenger))
        platformApi = DefaultPlatformApi(plugin, binding, uniApi).also {
            PlatformApi.setUp(plugin.binaryMessenger, it)
        }
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivity() {
        val api = platformApi ?: return
        api.dispose()
        pluginBinding?.let { PlatformApi.setUp(it.binaryMessenger, null) }
        platformApi = null
    }
}
