package com.jalvabex.ca.share.model

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * How a share item looks in the share dialog: its name and icon.
 */
@Parcelize
data class ShareItemUiBean(
    val title: String?,
    @DrawableRes val iconRes: Int
) : Parcelable
