/*
 * Base for login screens: each gets a full-screen, dark-mode theme with a transparent status bar,
 * and is held in FTLoginActivityManager's stack from onCreate until onDestroy.
 */
package ca.jalvabex.android.login

import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import ca.jalvabex.android.login.utils.FTLoginActivityManager
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.base.view.theme.ThemeData

abstract class BaseLoginActivity<V : ViewBinding, P : BasePresenter<*>> : KTXSupportBaseActivity<V, P>() {

    /**
     * Subclasses override this with false to stay out of the login stack; onCreate and onDestroy
     * both read it, so a value that changed between them would add without removing or the
     * reverse.
     */
    open val isLoginModulePage = true

    override fun createThemeData(): ThemeData {
        return ThemeData.Builder().setFullScreen(true)
                .setDarkMode(true)
                .setStatusBarBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isLoginModulePage) {
            FTLoginActivityManager.getInstance().addActivityToStack(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isLoginModulePage) {
            FTLoginActivityManager.getInstance().removeActivityFromStack(this)
        }
    }
}
