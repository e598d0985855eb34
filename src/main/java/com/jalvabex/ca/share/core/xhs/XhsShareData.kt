package com.jalvabex.ca.share.core.xhs

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/** A Xiaohongshu post: the app is opened for the user to post; nothing is passed to it. */
@Parcelize
class XhsShareData : ShareData()
