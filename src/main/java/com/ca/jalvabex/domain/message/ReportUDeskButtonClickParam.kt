package com.ca.jalvabex.domain.message

/**
 * @property orderSn the order the UDesk button belongs to
 * @property buttonType the code of the clicked button, e.g. CANCEL_ORDER
 */
data class ReportUDeskButtonClickParam(
    val orderSn: String,
    val buttonType: String
)
