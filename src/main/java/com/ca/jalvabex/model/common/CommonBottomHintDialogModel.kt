package com.ca.jalvabex.model.common

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * A bottom hint dialog: its title, the text of its closing button, and the hint content, shown as
 * one item per line.
 */
@Parcelize
data class CommonBottomHintDialogModel(
    val title: String?,
    val button: String?,
    val content: String?,
) : Parcelable {

    /**
     * The content's lines as hint entries (text only, no title, icon or amount), blank lines
     * dropped; null without content.
     */
    @IgnoredOnParcel
    val itemList: List<CommonHintDialogModel>?
        get() = content?.lines()?.filter { it.isNotBlank() }
            ?.map { CommonHintDialogModel(title = null, content = it, icon = null, originAmount = null) }
}
