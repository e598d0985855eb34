/*
 * Drives a three-step state machine from IDLE to PENDING to REPORTED. The return of dialog data
 * arms it. Then either the dialog being shown or the page finishing produces one event name,
 * whichever comes first, and every later call returns null.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.dialog

/**
 * 监控门店情况变更提示弹窗的上报时机。
 * 结果只允许上报一次
 */
internal class MiniShopGoodsChangeMonitor {
    private enum class State {
        IDLE,
        PENDING,
        REPORTED
    }

    private companion object {
        const val SHOW_DIALOG_EVENT = "SHOW_MINI_SHOP_CHANGE_DIALOG"

        const val NOT_SHOW_DIALOG_EVENT = "NOT_SHOW_MINI_SHOP_CHANGE_DIALOG"
    }

    private var state = State.IDLE

    fun onDialogDataReturned() {
        // Data that returns again after arming or reporting does not reset the state.
        if (state == State.IDLE) {
            state = State.PENDING
        }
    }

    fun onDialogShown(): String? {
        if (state != State.PENDING) {
            return null
        }

        state = State.REPORTED
        return SHOW_DIALOG_EVENT
    }

    /**
     * If the page finishes before any dialog data arrived, nothing is reported.
     */
    fun onPageFinished(): String? {
        if (state != State.PENDING) {
            return null
        }

        state = State.REPORTED
        return NOT_SHOW_DIALOG_EVENT
    }
}
