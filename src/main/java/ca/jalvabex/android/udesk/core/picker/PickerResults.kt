/*
 * Extracts the picked URIs from a picker result: multiple picks arrive in clipData, a single pick
 * in data, and cancellation or missing data gives an empty list.
 */
package ca.jalvabex.android.udesk.core.picker

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * 选择结果里的所有Uri：多选在clipData里，单选在data里；取消时为空
 */
internal fun pickedUris(resultCode: Int, data: Intent?): List<Uri> {
    if (resultCode != Activity.RESULT_OK || data == null) {
        return emptyList()
    }
    val clipData = data.clipData
    if (clipData != null) {
        // Items without a URI are dropped, so three items with one text-only gives two URIs.
        return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
    }
    return listOfNotNull(data.data)
}
