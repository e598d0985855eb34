package ca.jalvabex.common.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

/**
 * One notification prompt of the hot config: whether it is switched on and how many days must pass
 * before it is shown again.
 */
@Parcelize
data class NotificationSetting(
    val isOpen: Boolean = false,
    val intervalDays: Int = 0
) : Parcelable, Serializable
