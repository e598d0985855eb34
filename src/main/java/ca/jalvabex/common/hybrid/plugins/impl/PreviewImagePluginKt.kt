/*
 * Trims a value's text and returns null when nothing remains.
 */
@file:JvmName("PreviewImagePluginKt")

package ca.jalvabex.common.hybrid.plugins.impl

internal fun normalizePreviewImageUrl(value: Any?): String? {
    return value?.toString()?.trim().takeIf { !it.isNullOrEmpty() }
}
