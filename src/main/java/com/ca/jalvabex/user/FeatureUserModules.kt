/*
 * Registers LoginAuthManager as a Koin single, so all injections share one instance.
 */
package com.ca.jalvabex.user

import ca.jalvabex.android.login.ktx.LoginAuthManager
import org.koin.dsl.module

val userModule = module {
    single {
        LoginAuthManager()
    }
}
