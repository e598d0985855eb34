package com.jalvabex.ca.share.core.copy

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/** Text put on the clipboard. */
@Parcelize
class CopyShareData(var content: String? = null) : ShareData()
