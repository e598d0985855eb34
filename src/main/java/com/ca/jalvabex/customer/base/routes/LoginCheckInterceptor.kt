/*
 * Lets a link route continue only for a logged-in user. Otherwise it shows a two-button dialog
 * with the given message. Confirming starts the unified login flow and resumes the chain after a
 * successful login, while cancelling leaves the route stopped.
 */
package com.ca.jalvabex.customer.base.routes

import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.login.obsever.FTLoginResultObserver
import ca.jalvabex.common.ktx.showDoubleButtonDialog
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptor
import com.ca.jalvabex.domain.logic.route.LinkRouteInterceptorChain
import com.ca.jalvabex.domain.logic.route.RouteExternalBundle
import com.ca.jalvabex.domain.logic.route.context.RouteContext

class LoginCheckInterceptor<T> private constructor(private val message: String) :
    LinkRouteInterceptor<T> {

    companion object {
        /**
         * Each call builds a new instance holding the dialog message; with the constructor
         * private, this is the only way to create one.
         */
        fun <T> get(message: String): LoginCheckInterceptor<T> {
            return LoginCheckInterceptor<T>(message)
        }
    }

    override fun intercept(
        context: RouteContext<*>,
        link: String,
        params: T?,
        bundle: RouteExternalBundle?,
        chain: LinkRouteInterceptorChain<T>
    ) {
        // Login state is checked once, at intercept time.
        if (UserInfoHolder.getmInstance().isLogin) {
            chain.resumeNext(this)
        } else {
            message.showDoubleButtonDialog(
                context = context.context,
                cancelable = true,
                cancelText = context.context.getString(R.string.dialogBtn_thinkAgain),
                confirmText = context.context.getString(R.string.dialogBtn_gotoLogin),
                cancelBlock = { _, popupView -> popupView?.dismiss() },
                confirmBlock = { _, popupView ->
                    popupView?.dismiss()
                    FTLoginUnifyManager.getInstance().startLogin(
                        context.context,
                        object : FTLoginResultObserver {
                            override fun onLoginSuccess() {
                                // The qualified this hands the chain the interceptor rather than
                                // the anonymous observer. resumeNext is called only here, on
                                // successful login.
                                chain.resumeNext(this@LoginCheckInterceptor)
                            }
                        }
                    )
                }
            ).showDialog()
        }
    }


}
