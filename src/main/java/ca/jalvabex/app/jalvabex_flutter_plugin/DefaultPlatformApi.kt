/*
 * Implements the Flutter-facing platform API for one plugin and activity binding. It sets up named
 * uni-API channels on demand, reports package metadata, returns pop results to the activity,
 * relays events to other engines and reads bundled font resources. Each instance registers a
 * CrossEngineEvent under a fresh id in a map shared by all instances, so emitEventToAllEngine
 * reaches every instance that has not been disposed. dispose() removes that entry and tears down
 * the channels this instance set up.
 */
package ca.jalvabex.app.jalvabex_flutter_plugin

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo

import androidx.core.os.bundleOf

import ca.jalvabex.app.jalvabex_flutter_plugin.generated.CrossEngineEvent
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.JalvabexUniApi
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PackageInfo
import ca.jalvabex.app.jalvabex_flutter_plugin.generated.PlatformApi

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding

import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * [PlatformApi] 的默认实现类。
 *
 * @param pluginBinding 插件绑定对象
 * @param activityBinding 活动绑定对象
 * @param jalvabexUniApi 框架API接口类
 */
class DefaultPlatformApi(
    private val pluginBinding: FlutterPlugin.FlutterPluginBinding,
    private val activityBinding: ActivityPluginBinding,
    private val jalvabexUniApi : JalvabexUniApi?
) : PlatformApi {
    /**
     * Names already set up on this messenger; repeated registration skips them, and dispose clears
     * exactly these.
     */
    private var hasRegisterApis = HashSet<String>()

    override fun registerUniApiList(methodList: List<String>) {
        val registerList = methodList.filter { !hasRegisterApis.contains(it) }
        if (registerList.isEmpty()) {
            return
        }
        registerList.forEach {
            JalvabexUniApi.setUp(pluginBinding.binaryMessenger, jalvabexUniApi, it)
        }
        hasRegisterApis.addAll(registerList)
    }

    private fun unregisterUniApiList() {
        hasRegisterApis.forEach {
            JalvabexUniApi.setUp(pluginBinding.binaryMessenger, null, it)
        }
        hasRegisterApis.clear()
    }

    override fun getPackageInfo(): PackageInfo {
        val context = pluginBinding.applicationContext
        val packageManager = context.packageManager
        val packageName = context.packageName
        val packageInfo = packageManager.getPackageInfo(packageName, 0)

        val appName = packageInfo.applicationInfo?.loadLabel(packageManager)?.toString().orEmpty()

        val versionName = packageInfo.versionName.orEmpty()
        val versionCode: Long = CommonUtils.getLongVersionCode(packageInfo)
        // FLAG_DEBUGGABLE in the application flags selects Debug; missing application info counts
        // as 0 and gives Release.
        val buildType = if (((packageInfo.applicationInfo?.flags ?: 0) and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            "Debug"
        } else {
            "Release"
        }
        val buildSignature = CommonUtils.getBuildSignature(context, packageManager).orEmpty()
        val channel = CommonUtils.getInstallerPackageName(context).orEmpty()
        return PackageInfo(
            appName,
            packageName,
            versionName,
            versionCode.toString(),
            buildType,
            buildSignature,
            channel,
        )
    }

    override fun setPopResult(result: Map<String, Any?>) {
        val resultIntent = Intent()

        // Empty keys are dropped before the map is spread into bundleOf as pairs; for example,
        // {"": 1, "id": 2} puts only id into the extras.
        resultIntent.putExtras(bundleOf(
            *result
                .filterKeys { it.isNotEmpty() }
                .map { it.key to it.value }
                .toTypedArray()
        ))

        activityBinding.activity.setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun setPopGestureEnabled(enable: Boolean) {
        // 暂未实现
    }

    override fun emitEventToAllEngine(eventName: String, data: Map<String, Any?>?) {
        crossEngineEvents.forEach {
            // This engine's own entry is included, and the reply callback ignores the result.
            it.value.emitEngine(eventName, data) {}
        }
    }

    override fun fetchFontBytes(assetKey: String): ByteArray {
        // For example, "my_font.TTF" gives name my_font and extension ttf, which passes.
        // "MyFont.ttf", or a key with no dot (empty extension), is rejected with
        // IllegalArgumentException.
        val fontName = assetKey.substringBeforeLast('.')
        val fontExtension = assetKey.substringAfterLast('.', "").lowercase(Locale.ROOT)
        require(fontName.matches(Regex("[a-z][a-z0-9_]*")) && fontExtension in setOf("ttf", "otf")) {
            "Invalid font asset key: $assetKey"
        }

        val applicationContext = pluginBinding.applicationContext
        // The name is looked up as a font resource of the app's own package; 0 means none exists,
        // and check then throws IllegalStateException.
        val resourceId = applicationContext.resources.getIdentifier(
            fontName,
            "font",
            applicationContext.packageName
        )
        check(resourceId != 0) { "Font resource not found: $assetKey" }

        return applicationContext.resources.openRawResource(resourceId).use { it.readBytes() }
    }

    fun dispose() {
        unregisterUniApiList()
        crossEngineEvents.remove(crossEngineEventId)
    }

    /**
     * Property initializers and init blocks run in declaration order, so the id is assigned before
     * init stores the event under it.
     */
    private val crossEngineEventId: Int = crossEngineEventIdSeed.incrementAndGet()

    init {
        crossEngineEvents[crossEngineEventId] = CrossEngineEvent(pluginBinding.binaryMessenger)
    }

    companion object{
        private val crossEngineEventIdSeed = AtomicInteger(0)
        private val crossEngineEvents = mutableMapOf<Int, CrossEngineEvent>()
    }
}
