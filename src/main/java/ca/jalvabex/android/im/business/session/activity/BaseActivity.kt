/*
 * Builds an activity's screen from a view binding in a fixed order: edge-to-edge with a black
 * navigation bar, the optional overlay theme, binding inflation, status bar style, initView, the
 * default page state and then initData. It also rewraps the base context for language and a fixed
 * font scale, keeps one reusable loading dialog, and offers permission checks and an app-settings
 * shortcut.
 */
package ca.jalvabex.android.im.business.session.activity

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import ca.jalvabex.android.im.support.permission.MPermission
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.statelayout.StateLayout
import ca.jalvabex.android.widgets.dialog.loading.LoadingDialog

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity() {
    companion object {
        @Deprecated("")
        const val TAG = "BaseActivity"
    }

    private var loadingDialog: LoadingDialog? = null

    protected lateinit var mViewBinding: T

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        // Applied before initBinding inflates the views, so the layout picks up the overlay theme;
        // the default of 0 skips it.
        if (getOverlayTheme() > 0) {
            setTheme(getOverlayTheme())
        }
        mViewBinding = initBinding()
        setContentView(mViewBinding.root)
        initStatusBarStyle()
        initView()
        // Only subclasses that return a StateLayout get the default state, and it is set before
        // initData runs.
        if (getStateLayout() != null) {
            setPageState(getDefPageState(), null)
        }
        initData()
    }

    // 0: init, 1: progress, 2: content, 3: empty, 4: error
    protected open fun setPageState(pageState: Int, failedText: String?) {
        // Does nothing without a StateLayout; codes outside 0 to 4 match no branch, and failedText
        // is not used for the content view.
        getStateLayout()?.apply {
            when (pageState) {
                0 -> {
                    showInitView(failedText)
                }
                1 -> {
                    showProgressView(failedText)
                }
                2 -> {
                    showContentView()
                }
                3 -> {
                    showEmptyView(failedText)
                }
                4 -> {
                    showErrorView(failedText)
                }
            }
        }
    }

    private fun initStatusBarStyle() {
        setAndroidNativeLightStatusBar(isLightStatusBar())
    }

    /**
     * 状态栏字体颜色
     * @return
     *      true: 黑色(亮色状态栏)
     *      false: 白色(暗色状态栏)
     */
    protected open fun isLightStatusBar(): Boolean = true

    open fun setAndroidNativeLightStatusBar(isLightStatusBar: Boolean) {
    }

    /**
     * The dialog is dismissed before its reference is dropped, so a visible dialog closes with the
     * activity.
     */
    override fun onDestroy() {
        dismissLoadingDialog()
        loadingDialog = null
        super.onDestroy()
    }

    protected abstract fun initData()

    protected abstract fun initView()

    protected abstract fun initBinding(): T

    /**
     * Language is applied first and the font scale is applied to its result; if the language step
     * returns null, the original base context is used.
     */
    override fun attachBaseContext(newBase: Context) {
        val context = applyContextLanguage(newBase)
        super.attachBaseContext(applyContextFontScale(context ?: newBase))
    }

    /**
     * Pins fontScale to 1.0, so text ignores the system font size setting, and returns a context
     * built with that configuration.
     */
    protected open fun applyContextFontScale(context: Context): Context {
        val configuration = context.resources.configuration
        configuration.fontScale = 1.0f
        return context.createConfigurationContext(configuration)
    }

    protected open fun applyContextLanguage(context: Context): Context? {
        return InternationalLanguageManager.getInstance().updateLanguageResource(context)
    }

    /**
     * Every resource lookup goes through the language manager, not only the context set up in
     * attachBaseContext.
     */
    override fun getResources(): Resources {
        val resources = super.getResources()
        return InternationalLanguageManager.getInstance().updateContextResource(resources)
    }

    protected open fun getOverlayTheme(): Int {
        return 0
    }

    /**
     * The dialog is created once with the first context passed in and reused after that;
     * exceptions from show are printed and swallowed.
     */
    open fun showLoadingDialog(context: Context) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
            loadingDialog?.setCancelable(false)
        }
        try {
            loadingDialog?.show()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open fun dismissLoadingDialog() {
        // Only dismisses a dialog that exists and is showing; dismiss errors are printed, not
        // rethrown.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            try {
                loadingDialog?.dismiss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults)
    }

    /**
     * Opens the system app-details page for this package in a new task.
     */
    open fun goToSettings() {
        val localIntent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + packageName))
        localIntent.addCategory("android.intent.category.DEFAULT")
        localIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(localIntent)
    }

    open fun checkPermission(permission: String): Boolean {
        val permission = ActivityCompat.checkSelfPermission(this, permission)
        return permission == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Returns true only if every permission is granted and stops at the first denied one: with
     * CAMERA denied in [CAMERA, RECORD_AUDIO] it returns false without checking the second. An
     * empty array returns true.
     */
    open fun checkHasPermission(permissions: Array<String>): Boolean {
        var ok = true
        for (permission in permissions) {
            val granted = ContextCompat.checkSelfPermission(this, permission)
            if (granted != PackageManager.PERMISSION_GRANTED) {
                ok = false
                break
            }
        }
        return ok
    }

    protected open fun getDefPageState(): Int {
        return 0
    }

    protected open fun getStateLayout(): StateLayout? {
        return null
    }

    interface IBaseClickListener : View.OnClickListener {
        fun addClickViews(vararg views: View)
    }
}
