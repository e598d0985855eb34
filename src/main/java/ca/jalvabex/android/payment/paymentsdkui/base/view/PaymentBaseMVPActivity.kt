/*
 * Base activity for payment screens. On creation it sets status-bar flags chosen by an overridable
 * hook, and on attach it hands the framework a context whose font scale is fixed at 1. It also
 * offers loading-dialog calls through a delegate and builders for empty and network-error
 * placeholder views. Subclasses call showLoading and dismissLoading as needed, and onDestroy
 * dismisses through the same delegate.
 */
package ca.jalvabex.android.payment.paymentsdkui.base.view

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.mvp.activity.MVPBaseActivity
import ca.jalvabex.android.mvp.iml.IPresenter
import ca.jalvabex.android.mvp.iml.IView
import ca.jalvabex.android.payment.R
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentPlaceHolderBean
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentPlaceHolderType
import ca.jalvabex.android.payment.paymentsdkui.ui.widget.PaymentPlaceHolderViewManager

abstract class PaymentBaseMVPActivity<B: ViewBinding, V: IView, P: IPresenter<V>> : MVPBaseActivity<B, V, P>() {

    /**
     * One delegate instance per activity, used by showLoading, dismissLoading and onDestroy.
     */
    protected val loadingDelegate: PaymentLoadingDialogDelegate = PaymentLoadingDialogDelegate()

    protected fun showLoading(canceledOnTouchOutside: Boolean = false) {
        loadingDelegate.showLoading(this, canceledOnTouchOutside)
    }

    protected fun dismissLoading() {
        loadingDelegate.dismissLoading()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarStyle()
    }

    /**
     * 是否使用浅色状态栏（深色图标）
     */
    protected open fun isLightStatusBar(): Boolean {
        return true
    }

    /**
     *  黑白色状态栏
     */
    private fun initStatusBarStyle() {
        // The hook's result is passed as the parameter named dark; true selects the
        // light-status-bar flag.
        setAndroidNativeLightStatusBar(isLightStatusBar())
    }
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        val decorView = window.decorView
        if (dark) {
            // Assigning systemUiVisibility replaces any earlier flags. Both branches keep
            // LAYOUT_FULLSCREEN so content draws behind the status bar, and only this branch adds
            // the light-status-bar flag.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The language manager is called with newBase, but super always receives newBase with font
        // scale 1, not the language call's return value.
        newBase?.applyContextLanguage().also {
            super.attachBaseContext(newBase.applyContextFontScale())
        } ?: also {
            super.attachBaseContext(newBase.applyContextFontScale())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any loading dialog still showing is handed to the delegate to dismiss as the activity
        // goes away.
        loadingDelegate.dismissLoading()
    }

    private fun Context.applyContextLanguage(): Context? {
        return InternationalLanguageManager.instance.updateLanguageResource(this)
    }

    private fun Context?.applyContextFontScale(): Context? {
        return this?.let {
            var configuration: Configuration = it.resources.configuration
            // Forcing fontScale to 1 makes sp sizes ignore the system font-size setting; a null
            // context comes back as null.
            configuration.fontScale = 1f
            it.createConfigurationContext(configuration)
        } ?: also {
            it
        }
    }

    /**
     * Each placeholder builder makes a fresh bean and manager, so the returned views are not
     * shared between calls.
     */
    protected fun getPaymentCommonEmptyView(): View {
        val paymentPlaceHolderBean = PaymentPlaceHolderBean(PaymentPlaceHolderType.CONTENT_EMPTY)
        paymentPlaceHolderBean.title = getString(R.string.payment_state_title_none)
        val paymentPlaceHolderViewManager = PaymentPlaceHolderViewManager(this, paymentPlaceHolderBean)
        return paymentPlaceHolderViewManager.getPlaceHolderView()
    }

    protected fun getPaymentEmptyView(title: String): View {
        val paymentPlaceHolderBean = PaymentPlaceHolderBean(PaymentPlaceHolderType.CONTENT_EMPTY)
        paymentPlaceHolderBean.title = title
        val paymentPlaceHolderViewManager = PaymentPlaceHolderViewManager(this, paymentPlaceHolderBean)
        return paymentPlaceHolderViewManager.getPlaceHolderView()
    }

    protected fun getPaymentCommonErrorView(block: (() -> Unit)? = null): View {
        val paymentPlaceHolderBean = PaymentPlaceHolderBean(PaymentPlaceHolderType.NET_ERROR)
        paymentPlaceHolderBean.title = getString(R.string.payment_state_title_network)
        paymentPlaceHolderBean.btnContent = getString(R.string.payment_state_pos_error)
        // With no block, the retry button does nothing.
        paymentPlaceHolderBean.btnClick = {
            block?.invoke()
        }
        val paymentPlaceHolderViewManager = PaymentPlaceHolderViewManager(this, paymentPlaceHolderBean)
        return paymentPlaceHolderViewManager.getPlaceHolderView()
    }
}
