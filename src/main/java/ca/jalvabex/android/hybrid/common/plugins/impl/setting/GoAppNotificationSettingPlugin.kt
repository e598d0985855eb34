/*
 * Opens this app's system notification settings page for h5 and ignores all params. If that page
 * cannot be started, it tries the app details settings page. The outcome is sent only through the
 * result callback: success if either launch did not throw, fail otherwise. The error callback is
 * never used.
 */
package ca.jalvabex.android.hybrid.common.plugins.impl.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.hybrid.annotation.Plugin

@Plugin(isAsync = true, methods = ["startAppNotificationSetting"])
class GoAppNotificationSettingPlugin : HBAsyncPluginImpl() {
    override fun executeInner(
        protocol: String?,
        method: String?,
        params: MutableMap<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {

        // The activity is the Context receiver, so its packageName picks which app's settings are
        // shown.
        this.activity.openNotificationSettings(
            success = {
                callback?.callback(handleCallback, HBResultEntity.success())
            },
            fail = {
                callback?.callback(handleCallback, HBResultEntity.fail("跳转失败"))
            }
        )
    }

    private fun Context.openNotificationSettings(success: () -> Unit, fail: () -> Unit) {
        val intent = Intent()
        // From API 26 the public constant and extra are used; older versions get a literal action
        // string and the "app_package" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName)
        }
        try {
            startActivity(intent)
            // Runs only when startActivity returned without throwing.
            success()
        } catch (e: Exception) {
            // Fall back to the app details settings page
            try {
                // Builds a URI of the form "package:<packageName>" for the app details screen.
                val intent2 = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent2.data = Uri.parse("package:${packageName}")
                startActivity(intent2)
                success()
            } catch (e: Exception) {
                // Reached only when both the notification page and the app details page failed to
                // start.
                fail()
            }
        }
    }
}
