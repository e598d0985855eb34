/*
 * Parcelable holder of forbid text fields and an age; age defaults to 0 and every other field
 * defaults to null.
 */
package com.ca.jalvabex.customer.app.market.home.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ForbidBean constructor(
    var id: String? = null,
    var title: String? = null,
    val content: String? = null,
    val leftButton: String? = null,
    val rightButton: String? = null,
    val warInfo: String? = null,
    val age: Int? = 0,
) : Parcelable
