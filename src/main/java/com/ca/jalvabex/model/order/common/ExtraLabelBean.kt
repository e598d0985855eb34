/*
 * Parcelable pair of nullable title and content text, passable between Android components.
 */
package com.ca.jalvabex.model.order.common

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class ExtraLabelBean(
        val title: String?,/*标题*/
        val content: String?,/*文案*/
) : Parcelable
