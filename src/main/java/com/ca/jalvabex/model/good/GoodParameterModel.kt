package com.ca.jalvabex.model.good

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One parameter line of a goods detail, e.g. title "Style" and desc "Spicy".
 */
@Parcelize
data class GoodParameterModel(
    val title: String?,
    val desc: String?,
) : Parcelable
