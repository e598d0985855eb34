package com.jalvabex.ca.share.core.wechat

import android.content.Context
import com.jalvabex.ca.share.FTSharePlatform

/**
 * The WeChat app id given to FTSharePlatform.init; null when none was given.
 */
internal fun getWxAppId(context: Context): String? {
    return FTSharePlatform.configuration?.wxAppId?.takeIf { it.isNotEmpty() }
}
