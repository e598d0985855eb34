package com.jalvabex.ca.share.core.sms

import com.jalvabex.ca.share.model.ShareData
import kotlinx.parcelize.Parcelize

/** Text of a new SMS. */
@Parcelize
class SMSShareData(var content: String? = null) : ShareData()
