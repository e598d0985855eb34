package com.ca.jalvabex.customer.anotation

/**
 * 配送方式: the shipping type of an order or a link, an int such as 0 (pick up) or 1 (delivery).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.PROPERTY,
    AnnotationTarget.FUNCTION
)
annotation class ShippingTypes {

    companion object Converter {
        /** 自取 */
        const val PICK_UP = 0

        /** 外送 */
        const val DELIVERY = 1

        /**
         * The shipping type a link or bundle carries as text; a missing or non-numeric value
         * means delivery. For example "0" gives 0, and null or "abc" gives 1.
         */
        @JvmStatic
        fun fromValue(value: String?): Int {
            return value?.trim()?.toIntOrNull() ?: DELIVERY
        }
    }
}
