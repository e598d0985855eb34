package com.jalvabex.ca.share.core.wechat

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/**
 * Opens a WeChat mini program: its user name, page path and environment (0 release, 1 test,
 * 2 preview).
 */
@Parcelize
class WxLaunchMiniProgramData(
    var userName: String? = null,
    var path: String? = null,
    var miniProgramEnv: Int = 0
) : ShareData() {

    /** Setter form of [userName], as the link handlers fill the data in `withData { }`. */
    @JvmName("assignUserName")
    fun setUserName(userName: String?) {
        this.userName = userName
    }

    /** Setter form of [path]. */
    @JvmName("assignPath")
    fun setPath(path: String?) {
        this.path = path
    }
}
