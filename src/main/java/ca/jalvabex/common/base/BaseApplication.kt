package ca.jalvabex.common.base

import android.app.Application
import android.content.Context

/**
 * Application 基类: keeps the running application, so code without a Context of its own (request
 * observers, caches, toasts) can reach resources and services through [getApplication].
 */
open class BaseApplication : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Set as early as possible: content providers and the subclasses' attachBaseContext run
        // before onCreate.
        sApplication = this
    }

    override fun onCreate() {
        super.onCreate()
        sApplication = this
    }

    companion object {
        private lateinit var sApplication: BaseApplication

        /**
         * The running application; reading it before the application is attached throws.
         */
        @get:JvmName("application")
        val application: BaseApplication
            get() = sApplication

        @JvmStatic
        fun getApplication(): BaseApplication = sApplication
    }
}
