/*
 * Holds the music link shared by WxShareMusicAction.
 */
package com.jalvabex.ca.share.core.wechat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class WxShareMusicData(var musicUrl: String? = null) : Parcelable
