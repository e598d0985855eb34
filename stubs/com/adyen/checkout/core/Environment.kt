// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:checkout-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.core.Environment, the Adyen region a
// component talks to.
package com.adyen.checkout.core

/** The Adyen environment (test or a live region) a configuration is built for. */
class Environment private constructor(val name: String) {

    override fun toString(): String = name

    companion object {
        @JvmField
        val TEST = Environment("TEST")

        @JvmField
        val EUROPE = Environment("EUROPE")

        @JvmField
        val UNITED_STATES = Environment("UNITED_STATES")

        @JvmField
        val AUSTRALIA = Environment("AUSTRALIA")

        @JvmField
        val INDIA = Environment("INDIA")

        @JvmField
        val APSE = Environment("APSE")
    }
}
