// Stand-in for the Obdefen Billpay SDK (com.obdefen.billpay; not a published artifact):
// com.obdefen.billpay.bridge.NavStateHolder, the latest navigation state the page reported.
package com.obdefen.billpay.bridge

class NavStateHolder {
    @Volatile
    var state: NavState = NavState()
        private set

    fun update(state: NavState) {
        this.state = state
    }
}
