/*
 * Holds the login state in a StateFlow, seeded from stored user info and then updated by login and
 * logout events from the subscription the instance registers with at construction. Callers can
 * collect loginStatus or read its current value through the two checks.
 */
package ca.jalvabex.android.login.ktx

import ca.jalvabex.android.login.obsever.LoginObserver
import ca.jalvabex.android.login.obsever.LoginSubscription
import ca.jalvabex.common.utils.UserInfoHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class LoginAuthManager {
  private val _loginStatus: MutableStateFlow<LoginStatus> by lazy {
    // Starts from the stored login, so isLoggedIn() is right before any observer event arrives.
    MutableStateFlow(if (UserInfoHolder.getmInstance().isLogin()) LoginStatus.Login else LoginStatus.Logout)
  }
  val loginStatus: StateFlow<LoginStatus> = _loginStatus.asStateFlow()

  private val loginObserver = object : LoginObserver {

    override fun onLoginIn(paramMap: MutableMap<String, String>?) {
      login()
    }

    override fun onLoginOut() {
      logout()
    }

  }

  init {
    LoginSubscription.getInstance().registerLoginObserver(loginObserver)
  }

  fun login() {
    // tryEmit on a StateFlow always succeeds, and emitting the value it already holds is
    // conflated, so collectors see no repeat.
    _loginStatus.tryEmit(LoginStatus.Login)
  }

  fun logout() {
    _loginStatus.tryEmit(LoginStatus.Logout)
  }

  fun isLoggedIn(): Boolean {
    // Reads the current value directly, without suspending or collecting.
    return loginStatus.value == LoginStatus.Login
  }

  fun isLoggedOut(): Boolean {
    return loginStatus.value == LoginStatus.Logout
  }
}
