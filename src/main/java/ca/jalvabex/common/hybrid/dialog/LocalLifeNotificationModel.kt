package ca.jalvabex.common.hybrid.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Texts of the local-life notification dialog and the business type its reports carry. A null
 * text shows the dialog's default string; without a reportType no report is sent.
 */
@Parcelize
data class LocalLifeNotificationModel(
    val label: String?,
    val reportType: String?,
    val content: String? = null,
    val topRight: String? = null
) : Parcelable
