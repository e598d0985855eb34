package com.jalvabex.ca.permission.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The text of the dialog that sends the user to the app's settings page after a "never ask again"
 * refusal.
 */
@Parcelize
data class GoSettingTips(val content: String?) : Parcelable
