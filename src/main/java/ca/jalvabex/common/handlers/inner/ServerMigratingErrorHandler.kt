/*
 * Claims only server-migration error codes: it passes the code and message to
 * ServerMigratingErrorHunter and returns true, and any other code returns false. The constructor
 * is private, so instances come from create().
 */
package ca.jalvabex.common.handlers.inner

import ca.jalvabex.common.handlers.CoroutineNetErrorHandler
import ca.jalvabex.common.net.alimigrate.ServerMigratingErrorHunter

class ServerMigratingErrorHandler private constructor() : CoroutineNetErrorHandler {

    override fun handleError(code: Int, msg: String?): Boolean {
        if (ServerMigratingErrorHunter.isServerMigratingErrorCode(code)) {
            ServerMigratingErrorHunter.notify(code, msg)
            return true
        }
        return false
    }

    companion object {
        fun create() = ServerMigratingErrorHandler()
    }
}
