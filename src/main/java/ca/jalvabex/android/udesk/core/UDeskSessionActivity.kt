/*
 * Hosts the support chat page: a full-screen web view, supplied by a delegate, fills the activity,
 * and every lifecycle and system callback is forwarded to that delegate. The delegate is built
 * lazily on first use, which happens in attachBaseContext, before onCreate. Resources and the base
 * context both pass through the delegate, so its language setting applies to everything the page
 * loads. Back presses can be turned off by the app's data provider.
 */
package ca.jalvabex.android.udesk.core

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import ca.jalvabex.android.udesk.ListenerWrapper
import ca.jalvabex.android.udesk.core.delegate.UDeskSessionActivityDelegate
import ca.jalvabex.android.udesk.core.delegate.UDeskSessionActivityDelegateInterface

/**
 * 客服会话页：全屏WebView加载客服H5，H5通过bridge调用App的插件。
 * Intent参数 "params"：HashMap<String, String>，拼到页面url上。
 */
open class UDeskSessionActivity : AppCompatActivity() {

    /**
     * Created on first access; since attachBaseContext touches it first, the delegate exists
     * before the activity has a base context.
     */
    private val delegate: UDeskSessionActivityDelegateInterface by lazy {
        UDeskSessionActivityDelegate(this)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(delegate.attachBaseContext(newBase))
    }

    override fun getResources(): Resources {
        // Called for every resource lookup, so the delegate adjusts each Resources object as it is
        // handed out.
        return delegate.updateResourceLanguage(super.getResources())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val webView = delegate.getAgentWebView()
        (webView.parent as? ViewGroup)?.removeView(webView)
        setContentView(
            webView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
        // Runs after the web view is in place, so the delegate can assume the page is attached.
        delegate.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        delegate.onStart()
    }

    override fun onResume() {
        super.onResume()
        delegate.onResume()
    }

    override fun onPause() {
        super.onPause()
        delegate.onPause()
    }

    override fun onStop() {
        super.onStop()
        delegate.onStop()
    }

    override fun onDestroy() {
        // The delegate runs before super here, the reverse of the other callbacks, so it cleans up
        // while the activity is still alive.
        delegate.onDestroy()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        delegate.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        delegate.onNewIntent(intent)
    }

    /**
     * 远程配置可以禁用返回键
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A null provider gives null, which is not false, so back presses go through; only an
        // explicit false blocks them.
        if (ListenerWrapper.getInstance().iDataProvider?.backPressedEnable() == false) {
            return
        }
        delegate.onBackPressed()
    }
}
