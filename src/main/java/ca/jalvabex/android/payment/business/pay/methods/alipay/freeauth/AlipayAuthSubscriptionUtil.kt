/*
 * Opens an external page for an Alipay free-auth subscription and reports success once the user
 * returns to the activity. The instance observes the activity lifecycle from construction.
 * doAuthSubscription arms jumpSuccess and a 2-second timer, and the next ON_RESUME runs that timer
 * to call onFreeAuthSuccess on the main thread. A failed launch clears the flag and calls
 * onFreeAuthFailed instead.
 */
package ca.jalvabex.android.payment.business.pay.methods.alipay.freeauth

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AlipayAuthSubscriptionUtil constructor(val activity: AppCompatActivity,
                                             private val resultListener: AliPayUrlResultListener?) : LifecycleEventObserver {

    private var timeObservable: Observable<Long>? = null
    private var timeDisposable: Disposable? = null
    private var jumpSuccess = false

    init {
        activity.lifecycle.addObserver(this)
    }

    fun doAuthSubscription(launchUrl: String) {
        if (!launchUrl.isNotNullOrEmptyOrBlank()) {
            return
        }
        // This is set before launching so that the catch in launchWebPage can clear it, and
        // ON_RESUME only acts while it is still true.
        jumpSuccess = true
        timeObservable = Observable.timer(2, TimeUnit.SECONDS)
        launchWebPage(launchUrl)
    }

    private fun launchWebPage(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } catch (e: Exception) {
            jumpSuccess = false
            resultListener?.onFreeAuthFailed(e)
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (Lifecycle.Event.ON_RESUME == event) {
            if (!jumpSuccess) {
                return
            }
            // Report success a short while after the user comes back from the launched page
            timeObservable?.apply {
                // Disposing the earlier subscription makes repeated resumes restart the 2-second
                // wait instead of stacking timers. The flag check inside the callback limits
                // success to a single report.
                timeDisposable?.dispose()
                timeDisposable = subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                    if (jumpSuccess) {
                        jumpSuccess = false
                        resultListener?.onFreeAuthSuccess()
                    }
                }, { })
            }
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            // Disposing here stops a pending timer from calling the listener after the activity is
            // destroyed.
            timeDisposable?.dispose()
            timeDisposable = null
        }
    }
}
