/*
 * Runs the email-code flow that verifies a company identity: it requests a code, checks the code
 * the user enters, and runs a countdown before a resend. Loading flags for the two requests live
 * in one StateFlow of UI state. Successful results go out as one-shot events through a buffered
 * channel, and the countdown has its own StateFlow. Each action launches in viewModelScope and
 * keeps its Job, so repeated calls can be ignored or the previous countdown cancelled. Failed
 * responses are passed to ResponseHandleDelegate instead of becoming events.
 */
package ca.jalvabex.android.login.viewmodel

import androidx.lifecycle.viewModelScope
import ca.jalvabex.android.login.usecase.GetEmailSmsCodeRequest
import ca.jalvabex.android.login.usecase.GetEmailVerifyCodeUseCase
import ca.jalvabex.common.base.mvvm.viewmodel.BaseViewModel
import ca.jalvabex.common.base.mvvm.viewmodel.RequestLauncher
import ca.jalvabex.common.base.mvvm.viewmodel.ResponseHandleDelegate
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.user.VerifyCompanyIdentityRequest
import com.ca.jalvabex.domain.user.VerifyCompanyIdentityUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds

class VerifyCompanyIdentityViewModel : BaseViewModel(),
    VerifyCompanyIdentityInterface {

    companion object {
        /**
         * Delay between countdown ticks in milliseconds, turned into a Duration when the loop
         * waits.
         */
        const val COUNT_DOWN_TIMER_INTERVAL = 1000L
    }

    private val _uiState = MutableStateFlow(
        VerifyCompanyIdentityUiState()
    )
    val uiState: StateFlow<VerifyCompanyIdentityUiState> = _uiState.asStateFlow()

    /**
     * The buffer holds events sent while no one is collecting, and receiveAsFlow hands each event
     * to only one collector. A StateFlow, by contrast, would replay the latest value to new
     * collectors.
     */
    private val _events = Channel<VerifyCompanyIdentityEvent>(Channel.BUFFERED)
    val events: Flow<VerifyCompanyIdentityEvent> = _events.receiveAsFlow()

    /**
     * Starts as Idle until the first countdown is launched.
     */
    private val _remainingSeconds = MutableStateFlow<CountDownTimerEvent>(CountDownTimerEvent.Idle)
    val remainingSeconds: StateFlow<CountDownTimerEvent> = _remainingSeconds.asStateFlow()

    /**
     * The same repository instance backs both use cases.
     */
    private val repository = UserApiRepository()
    private val getEmailVerifyCodeUseCase = GetEmailVerifyCodeUseCase(repository)
    private val verifyCompanyIdentityUseCase = VerifyCompanyIdentityUseCase(repository)

    /**
     * These Jobs let the request methods ignore a call while an earlier one is still active, and
     * let the countdown cancel its predecessor.
     */
    private var sendCodeJob: Job? = null
    private var verifyIdentityJob: Job? = null
    private var countDownJob: Job? = null

    override fun sendVerifyCode(email: String, institutionId: String?) {
        // Prevent duplicate requests while one is already in flight
        if (sendCodeJob?.isActive == true) return
        sendCodeJob = viewModelScope.launch {
            _uiState.update { it.copy(isSendingCode = true) }
            try {
                val response = RequestLauncher.launch {
                    getEmailVerifyCodeUseCase.execute(
                        GetEmailSmsCodeRequest(
                            email = email,
                            institutionId = institutionId
                        )
                    )
                }
                if (response.isSuccess) {
                    _events.send(VerifyCompanyIdentityEvent.SendCodeSuccess(response.data))
                } else {
                    ResponseHandleDelegate.dealErrorResponse(response)
                }
            } finally {
                // Runs on success, error or cancellation, so the sending flag never stays set
                // after the coroutine ends.
                _uiState.update { it.copy(isSendingCode = false) }
            }
        }
    }

    override fun verifyCompanyMobile(email: String, code: String, institutionId: String?) {
        // Prevent duplicate requests while one is already in flight
        if (verifyIdentityJob?.isActive == true) return
        verifyIdentityJob = viewModelScope.launch {
            _uiState.update { it.copy(isVerifying = true) }
            try {
                val response = RequestLauncher.launch {
                    verifyCompanyIdentityUseCase.execute(
                        VerifyCompanyIdentityRequest(
                            email = email,
                            verifyCode = code,
                            institutionId = institutionId
                        )
                    )
                }
                val responseDate = response.data
                // Both a success flag and non-null data are needed here. A successful response
                // with null data goes to the error handler.
                if (response.isSuccess && responseDate != null) {
                    _events.send(VerifyCompanyIdentityEvent.VerifySuccess(responseDate))
                } else {
                    ResponseHandleDelegate.dealErrorResponse(response)
                }
            } finally {
                // Clears the verifying flag on every exit path, as in sendVerifyCode.
                _uiState.update { it.copy(isVerifying = false) }
            }
        }
    }

    override fun startCountDownTimer(totalSeconds: Long) {
        // Cancel existing countdown if any
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch {
            _remainingSeconds.emit(CountDownTimerEvent.Start)
            var secondsLeft = totalSeconds
            // With totalSeconds = 3, the loop emits Start, Tick(3), Tick(2), Tick(1), then Finish
            // after about three seconds. With 0 it emits Start and then Finish at once. A negative
            // value skips the loop, so Start is the last value emitted.
            while (secondsLeft >= 0) {
                if (secondsLeft == 0L) {
                    _remainingSeconds.emit(CountDownTimerEvent.Finish)
                    break
                } else {
                    _remainingSeconds.emit(CountDownTimerEvent.Tick(secondsLeft))
                    delay(COUNT_DOWN_TIMER_INTERVAL.milliseconds)
                    secondsLeft--
                }
            }
        }
    }
}
