package com.ca.jalvabex.customer.app.p_main.home.common.ktl

import com.ca.jalvabex.android.restaurant.list.extension.getAllStyleTagsList as getAllStyleTagsOfGroups
import com.ca.jalvabex.customer.app.p_main.home.ch.model.ChMiniPhotoStyleTagsBean
import com.ca.jalvabex.model.common.TagsBean

/**
 * 所有标签：the tags of every group of the card, flattened in order (the restaurant list's own
 * flattening, for the read-only lists the home cards hold).
 */
fun List<ChMiniPhotoStyleTagsBean>.getAllStyleTagsList(): MutableList<TagsBean> =
    toMutableList().getAllStyleTagsOfGroups()

/**
 * 所有标签, for callers that pass the groups as an argument. Renamed on the JVM, where it would
 * clash with the extension above.
 */
@JvmName("getAllStyleTagsListOf")
fun getAllStyleTagsList(list: List<ChMiniPhotoStyleTagsBean>): MutableList<TagsBean> =
    list.getAllStyleTagsList()
