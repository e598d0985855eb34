/*
 * Keeps a small pool of prepared RedEnvelopeWebView instances so a dialog can reuse one instead of
 * building it on demand. An idle handler fills the pool when the thread has nothing else to do.
 * obtain takes a pooled view first and otherwise creates one, then points the view's context at
 * the caller.
 */
package ca.jalvabex.common.hybrid.redpackage

import android.app.Application
import android.content.Context
import android.content.MutableContextWrapper
import android.os.Looper
import android.os.MessageQueue
import android.webkit.WebView

object RedEnvelopWebPools {

    private val sFactory: WebViewFactory = WebViewFactoryImpl()

    private val pool = WebViewPool(1)

    fun setWebViewDebuggable(debug: Boolean) {
        WebView.setWebContentsDebuggingEnabled(debug)
    }

    fun initIdleHandler(application: Application) {
        prepare(application)
    }

    private fun prepare(context: Context) {
        // Looper.myQueue() needs a thread with a Looper, so initIdleHandler must be called from
        // such a thread, normally the main thread.
        Looper.myQueue().addIdleHandler(IdleHandlerImpl(context))
    }

    fun obtain(context: Context): RedEnvelopeWebView {
        // A pooled view has its history cleared so the back stack of an earlier page does not
        // carry over.
        val webView = pool.acquire()?.apply { clearHistory() } ?: sFactory.create(context)
        // Rebind a pooled view's context to the caller's context
        with(webView.context){
            if(this is MutableContextWrapper){
                baseContext = context
            }
        }
        return webView
    }

    fun createWebview(context: Context){
        // A view is created only when the pool reports room, so repeated idle calls do not build
        // extra views.
        if(pool.canInPool()){
            pool.release(sFactory.create(context))
        }
    }

    private class IdleHandlerImpl(private val context: Context) : MessageQueue.IdleHandler {
        override fun queueIdle(): Boolean {
            createWebview(context)
            // Returning true keeps the handler registered, so the pool is refilled on every later
            // idle period, not just once.
            return true
        }
    }
}
