package ca.jalvabex.android.login.third

import ca.jalvabex.android.thirdlogin.constants.FtLoginType
import ca.jalvabex.android.thirdlogin.intel.FtThirdLogin

/**
 * Gives the login page a new third-party login for each attempt of the chosen way.
 */
class FTThirdLoginFactory {

    fun getThirdLogin(loginType: FtLoginType): FtThirdLogin? = FtThirdLogin.create(loginType)
}
