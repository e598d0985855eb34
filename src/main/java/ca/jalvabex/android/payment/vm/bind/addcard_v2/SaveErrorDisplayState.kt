package ca.jalvabex.android.payment.vm.bind.addcard_v2

/**
 * The error shown above the save button of the add-card page: its message (none or blank hides
 * it) and whether showing it also plays the bind-error feedback (vibration and shake).
 */
data class SaveErrorDisplayState(
    val message: String? = null,
    val playBindErrorFeedback: Boolean = false,
)
