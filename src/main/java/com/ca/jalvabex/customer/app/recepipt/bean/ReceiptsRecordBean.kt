package com.ca.jalvabex.customer.app.recepipt.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable with null defaults, so a no-argument instance can be created.
 */
@Parcelize
data class ReceiptsRecordBean (
    var receiptTime: String? = null,
    var receiptCount: String? = null,
    var email: String? = null,
    var status: String? = null,
    var statusColor: String? = null
) : Parcelable
