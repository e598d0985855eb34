package com.ca.jalvabex.android.restaurant.search.views.widgets

/**
 * What the local-life recommendation image shows: the picture at imageRatioNum (height per width),
 * the project label and its description, in the LOCAL_LIFE or DIAN_PING style of LocalLifeImageWidget.
 */
data class LocalLifeImageWidgetModule(
    val imgUrl: String?,
    val imageRatioNum: Double = 1.0,
    val projectName: String?,
    val projectDesc: String?,
    val projectType: Int = LocalLifeImageWidget.LOCAL_LIFE
)
