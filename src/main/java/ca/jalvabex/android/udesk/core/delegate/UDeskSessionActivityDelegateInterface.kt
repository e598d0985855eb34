/*
 * Contract through which the session page hands its lifecycle, results, intents and back presses
 * to a delegate, which also supplies the web view and loads its URL. The start-to-destroy hooks
 * default to doing nothing, so implementers override only the ones they use.
 */
package ca.jalvabex.android.udesk.core.delegate

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import ca.jalvabex.android.webview.AgentWebView

/**
 * 客服页面把生命周期和系统回调交给delegate处理
 */
interface UDeskSessionActivityDelegateInterface {

    fun attachBaseContext(newBase: Context?): Context?

    fun updateResourceLanguage(resources: Resources): Resources

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onDestroy() {}

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onNewIntent(intent: Intent?)

    fun onBackPressed()

    fun loadUrl()

    fun getAgentWebView(): AgentWebView
}
