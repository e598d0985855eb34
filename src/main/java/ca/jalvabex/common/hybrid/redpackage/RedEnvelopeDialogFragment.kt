/*
 * Shows a dialog whose page is rendered in a pooled RedEnvelopeWebView. getWebView obtains the
 * view from RedEnvelopWebPools, enables JavaScript, and makes the view fill its parent with a
 * transparent background. It then attaches the view to the container_layout of the dialog's view.
 * The companion builds the fragment with "url" and "extra" arguments and shows it.
 */
package ca.jalvabex.common.hybrid.redpackage

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import ca.jalvabex.android.webview.AgentWebView
import ca.jalvabex.common.hybrid.CustomerHybridDialogFragment
import com.ca.jalvabex.hybrid.R

class RedEnvelopeDialogFragment : CustomerHybridDialogFragment() {

    override fun getWebView(view: View): AgentWebView {
        val webView = createWebView()
        with(webView) {
            settings.javaScriptEnabled = true //允许使用js
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // "#00000000" is fully transparent ARGB, so whatever lies behind the page shows
            // through.
            this.setBackgroundColor(Color.parseColor("#00000000"))
            view.findViewById<FrameLayout>(R.id.container_layout).addView(this)
        }
        return webView
    }

    private fun createWebView(): RedEnvelopeWebView {
        // requireContext() throws if the fragment is not attached, so this must run only after
        // attach.
        return RedEnvelopWebPools.obtain(requireContext())
    }

    companion object {

        const val NATIVE_TAG = "native"

        /**
         * url and extraData may be null and are stored as given; tag defaults to NATIVE_TAG and
         * names the fragment in the manager.
         */
        fun showRedEnvelopeDialogFragment(manager: FragmentManager, url: String?, extraData:String?, tag: String = NATIVE_TAG) {
            val dialogFragment = RedEnvelopeDialogFragment()
            val bundle = Bundle().apply {
                putString("url", url)
                putString("extra", extraData)
            }
            dialogFragment.arguments = bundle
            dialogFragment.show(manager, tag)
        }
    }
}
