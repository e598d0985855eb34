package ca.jalvabex.common.hybrid.flutter

import ca.jalvabex.app.jalvabex_flutter_plugin.generated.FlutterUniEvent
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.JalvabexUniApi

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

/**
 * Gives the Flutter plugin the app's uni-api for each activity it attaches to: a
 * [JalvabexUniApiImpl], which runs Flutter's calls through the hybrid plugins. [register] makes
 * this the manager the plugin asks.
 */
class JalvabexUniApiManagerImpl {

    fun register() {
        registered = this
    }

    fun createUniApi(binding: ActivityPluginBinding, flutterEvent: FlutterUniEvent): JalvabexUniApi {
        return JalvabexUniApiImpl(binding, flutterEvent)
    }

    companion object {
        /**
         * The manager set by [register], or null before the app's start has run.
         */
        @Volatile
        @JvmStatic
        var registered: JalvabexUniApiManagerImpl? = null
            private set
    }
}
