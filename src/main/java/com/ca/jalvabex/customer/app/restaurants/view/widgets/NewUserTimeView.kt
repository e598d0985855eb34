package com.ca.jalvabex.customer.app.restaurants.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The countdown of a new-user offer: the time left, shown as hours, minutes and seconds
 * (e.g. "05:09:03"). Its owner ticks it with [updateTime].
 */
class NewUserTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * @param millisUntilFinished time left; zero or less shows "00:00:00"
     */
    fun updateTime(millisUntilFinished: Long) {
        val left = millisUntilFinished.coerceAtLeast(0L)
        val hours = TimeUnit.MILLISECONDS.toHours(left)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(left) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(left) % 60
        text = String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
    }
}
