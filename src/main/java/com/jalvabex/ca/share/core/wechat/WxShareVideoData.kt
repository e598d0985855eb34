/*
 * Holds the video link shared by WxShareVideoAction.
 */
package com.jalvabex.ca.share.core.wechat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WxShareVideoData(var videoUrl: String? = null) : Parcelable
