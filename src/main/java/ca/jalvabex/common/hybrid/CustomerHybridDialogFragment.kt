/*
 * DialogFragment that hosts a hybrid web page. The companion helper packs a url and an extra
 * string into the arguments and shows a new instance under a tag, which defaults to NATIVE_TAG.
 * After the base class builds the view, the dialog's key listener is cleared. Page loading goes
 * through a DialogWebViewClient that is given this fragment and its instrumentation.
 */
package ca.jalvabex.common.hybrid

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import ca.jalvabex.android.web_frame.FTHybridDialogFragment
import ca.jalvabex.android.web_frame.instrumentation.DialogFragmentHybridInstrumentation
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation

/**
 * 用于显示H5页面的自定义DialogFragment。
 *
 */
open class CustomerHybridDialogFragment : FTHybridDialogFragment() {
    override fun initHybridCoreInstrumentation(): HybridCoreInstrumentation {
        return CustomerDialogFragmentInstrumentation(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val dialog: Dialog? = dialog
        if (dialog != null) {
            // Clears whatever key listener the dialog holds at this point, including any set
            // during super.onCreateView, so key events such as back fall to the dialog's default
            // handling.
            dialog.setOnKeyListener(null)
        }
        return view
    }

    override fun getWebViewClient(): WebViewClient {
        return DialogWebViewClient(this, instrumentation)
    }

    internal fun closeWebView(webView: WebView) {
        // Hides the web view before dismissing. dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws after the host's state is saved, at the cost of the dismissal being
        // lost if that state is later restored.
        webView.visibility = View.GONE
        dismissAllowingStateLoss()
    }

    inner class CustomerDialogFragmentInstrumentation(val dialogFragment: DialogFragment) : DialogFragmentHybridInstrumentation(dialogFragment)

    companion object {
        const val HYBRID_TAG = "hybrid"
        const val NATIVE_TAG = "native"
        const val LOAD_SUCCESS = 200
        const val ERROR = "error"
        /**
         * Creates a fresh fragment on each call. A null url or extraData is stored as a null
         * argument, and show commits a transaction that adds the fragment under tag.
         */
        fun showCustomerHybridDialogFragment(manager: FragmentManager,
                                             url: String?,
                                             extraData: String?,
                                             tag: String = NATIVE_TAG) {
            val fragment = CustomerHybridDialogFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("extra", extraData)
            fragment.arguments = bundle
            fragment.show(manager, tag)
        }
    }
}
