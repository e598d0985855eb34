package com.jalvabex.ca.share.core.wechat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A mini program card: the program's user name and page path, its environment (0 release,
 * 1 test, 2 preview), and the web page older WeChat versions open instead.
 */
@Parcelize
class WxShareMiniProgramData(
    var webpageUrl: String? = null,
    var userName: String? = null,
    var path: String? = null,
    var miniProgramEnv: Int = 0
) : Parcelable
