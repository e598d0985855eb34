/*
 * Describes one input field's state; playBindErrorFeedback and showErrorBorderWithoutFocus default
 * to false, so implementers can omit them.
 */
package ca.jalvabex.android.payment.vm.bind.addcard_v2

/**
 * 单个输入框的状态。
 */
interface InputFieldState {
    val text: String
    val isValid: Boolean
    val isVisible: Boolean
    val isRequired: Boolean
    val errorMessage: String
    val playBindErrorFeedback: Boolean get() = false
    val showErrorBorderWithoutFocus: Boolean get() = false
}
