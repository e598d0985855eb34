/*
 * Parcelable bundle of a total package, its cards and a description, plus a countdown deadline
 * that is kept only in memory.
 */
package com.ca.jalvabex.customer.widget.guideredpackage

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThreeGuideRedPackageInfo(
    val totalPackage: TotalGuideRedPackageInfo? = null,
    var cards: List<GuideRedPackageViewModel?>?,
    val packageDesc: String?
) : Parcelable {

    /**
     * This field is not parceled, so it is null after a restore and timeDiff then returns 0.
     */
    @IgnoredOnParcel
    var countDowntimeStamp: Long? = null

    @IgnoredOnParcel
    var deadLineTime: String? = null

    //剩余时间
    val timeDiff: Long
        get() {
            var diff = 0L
            val time = countDowntimeStamp
            if (time != null) {
                diff = time - System.currentTimeMillis()
            }
            return diff
        }
}
