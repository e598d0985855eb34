package com.jalvabex.ca.share.core.messenger

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/** A link sent with Facebook Messenger. */
@Parcelize
class MessengerShareData(var url: String? = null) : ShareData()
