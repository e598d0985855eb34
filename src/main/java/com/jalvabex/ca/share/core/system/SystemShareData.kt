package com.jalvabex.ca.share.core.system

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/** Text shared through the system chooser, with the chooser's title. */
@Parcelize
class SystemShareData(
    var title: String? = null,
    var content: String? = null
) : ShareData()
