package com.ca.jalvabex.customer.app.address.usecase

/**
 * The addresses of a bulk (shared) delivery: the delivery's sn and the user's position, which
 * orders the addresses by distance.
 */
class BulkAddressRequest private constructor(builder: Builder) {
    val bulkDeliverySn: String? = builder.bulkDeliverySn
    val latitude: Double? = builder.latitude
    val longitude: Double? = builder.longitude

    class Builder {
        internal var bulkDeliverySn: String? = null
        internal var latitude: Double? = null
        internal var longitude: Double? = null

        fun setBulkDeliverySn(bulkDeliverySn: String?) = apply { this.bulkDeliverySn = bulkDeliverySn }

        fun setLatitude(latitude: Double?) = apply { this.latitude = latitude }

        fun setLongitude(longitude: Double?) = apply { this.longitude = longitude }

        fun build() = BulkAddressRequest(this)
    }
}
