/*
 * Maps benefit codes to constants; fromValue matches exactly, returning null for a null or unknown
 * code.
 */
package com.ca.jalvabex.model.order.common

enum class ChaseOrderBenefitType(val value: String) {
    FREE_DELIVERY("FREE_DELIVERY"),
    FREE_SERVICE_FEE("FREE_SERVICE_FEE");

    companion object {
        fun fromValue(value: String?): ChaseOrderBenefitType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
