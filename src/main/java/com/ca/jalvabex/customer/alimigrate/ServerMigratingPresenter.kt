/*
 * Drives a screen shown while a server migration runs. It queries the migration config, sends each
 * outcome to the view, and runs two independent countdowns. One countdown drives the refresh
 * button and the other drives polling. A plain success means the migration is complete. A business
 * error with a model that has a timestamp and the ERROR_TOAST code counts as a valid config
 * result. After the first query, polling re-queries silently at a random delay and keeps re-arming
 * itself.
 */
package com.ca.jalvabex.customer.alimigrate

import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.usecase.CountDownTimerUseCase
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2
import ca.jalvabex.common.net.observer.ApiStatusCode
import java.time.Duration
import java.util.Locale

class ServerMigratingPresenter : BasePresenter<ServerMigratingContact.View>(),
    ServerMigratingContact.Presenter {

    private val serverMigratingUserCase by lazy {
        ServerMigratingUserCase(lifecycleOwnerCompat)
    }

    private val countDownTimerUseCase by lazy {
        CountDownTimerUseCase(lifecycleOwnerCompat)
    }

    /**
     * This is a separate timer instance from countDownTimerUseCase, so restarting the refresh
     * countdown never cancels the polling timer, and the reverse also holds.
     */
    private val loopApiUserCase by lazy {
        CountDownTimerUseCase(lifecycleOwnerCompat)
    }

    companion object {
        private const val LOOP_API_INTERVAL = 3 * 60 * 1000L // 3 min
        private const val ONE_SECOND = 1000L
    }

    fun queryServerMigratingConfig() {
        serverMigratingUserCase.ktxExecute2 {

            setOnSuccess {
                view?.onMigrateComplete()
                Unit
            }

            setApiError { _, _, _ ->
                view?.onFirstQueryFailed()
                Unit
            }

            // If data is present but has no timeStamp or carries a different code, the inner chain
            // yields null. The elvis below then runs too, so that case also reports
            // onFirstQueryFailed.
            setBusinessError { code, _, baseReponse ->
                baseReponse?.data?.let {

                    val model = it as ServerMigratingConfigModel
                    model.takeIf { it.timeStamp != null && code == ApiStatusCode.ERROR_TOAST.apiStatusCode }
                        ?.let {
                            view?.onFirstQuerySuccess(model)
                        }
                } ?: kotlin.run {
                    view?.onFirstQueryFailed()
                    Unit
                }
            }

            setBizCommonToast {
                false
            }

            setErrorToast {
                false
            }

        }
    }

    /**
     * Unlike the first query, API errors and unmatched business errors are ignored here. A failed
     * poll leaves the view unchanged until the next cycle.
     */
    fun loopServerMigratingConfig() { //* 此方法用于循环查询结果 不论结果如何. 都不会吐司提示
        serverMigratingUserCase.ktxSilentExecute2 {
            setOnSuccess {
                view?.onMigrateComplete()
                Unit
            }
            setBusinessError { code, _, baseReponse ->
                baseReponse?.data?.let {

                    val model = it as ServerMigratingConfigModel
                    model.takeIf { it.timeStamp != null && code == ApiStatusCode.ERROR_TOAST.apiStatusCode }
                        ?.let { view?.onLoopQuerySuccess(model) }
                }
            }
            setBizCommonToast {
                false
            }
        }
    }

    /**
     * Hours are not wrapped at 24. For example, 90,061,000 ms gives 25 h, 1 m and 1 s, which
     * formats as 25:01:01.
     */
    fun formatMillisToHHmmss(millisUntilFinished: Long): String {
        val duration = Duration.ofMillis(millisUntilFinished)
        val hours = duration.toHours()
        val minutes = duration.toMinutes() % 60
        val seconds = duration.seconds % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun startRefreshBtnCountDown(timeStamp: Long) {
        // Cancels any running refresh countdown first, so repeated calls never leave two timers
        // updating the button.
        countDownTimerUseCase.stopTimer()
        if (timeStamp <= 0) {
            view?.setRefreshBtnEnable()
            return
        }
        // Shows the starting value at once instead of waiting for the first tick.
        view?.updateRefreshBtnText(formatMillisToHHmmss(timeStamp))
        countDownTimerUseCase.execute(
            timeStamp,
            ONE_SECOND,
            object : CountDownTimerUseCase.OnCountDownTimerListener {
                override fun onStart() {
                }

                override fun onTick(millisUntilFinished: Long) {
                    view?.updateRefreshBtnText(formatMillisToHHmmss(millisUntilFinished))
                }

                override fun onFinish() {
                    view?.setRefreshBtnEnable()
                }
            })
    }

    override fun startLoopApiCountDown() {
        // Adds 1 to 240 whole seconds to the 180,000 ms base, so each wait falls between 181,000
        // ms and 420,000 ms.
        val duration = LOOP_API_INTERVAL + ONE_SECOND * IntRange(
            1,
            240
        ).random() //! 3分钟到7分钟之间的一个随机时长
        // Stopping before execute keeps a single polling timer, even when this is called while one
        // is already counting.
        loopApiUserCase.stopTimer()
        loopApiUserCase.execute(duration, ONE_SECOND, object : CountDownTimerUseCase.OnCountDownTimerListener {
            override fun onStart() {
            }

            override fun onTick(millisUntilFinished: Long) {
            }

            // Queries first, then re-arms with a fresh random delay, so polling repeats each cycle
            // with a new wait.
            override fun onFinish() {
                loopServerMigratingConfig()
                startLoopApiCountDown() //! 递归执行
            }
        })
    }

}
