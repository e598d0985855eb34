package com.ca.jalvabex.customer.app.userinfo.model

/**
 * A page change of the id card upload flow: [type] is one of the CHANGE_TO_* codes of
 * UserIdCardUploadViewModel; [idCard] is the picked image path the submit page shows, empty when
 * none was given.
 */
class IdCardUploadModel(val type: String, idCard: String? = null) {
    val idCard: String = idCard.orEmpty()
}
