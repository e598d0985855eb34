/*
 * Ticks once per second on the main thread for a countdown, on a LifecycleCaseCompat base; execute
 * starts a timer, and cancelCountDown or destroy clears every running one.
 */
package com.ca.jalvabex.customer.app.p_restaurant.alliance.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.LifecycleCaseCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AllianceCouponCountDownUseCase(owner: LifecycleOwner) : LifecycleCaseCompat(owner) {
	private var compositeDisposable: CompositeDisposable = CompositeDisposable()
	
	/**
	 * Each call adds another interval, so two calls without cancelling give two ticks per second;
	 * a null listener still keeps the timer running.
	 */
	fun execute(listener: OnPollingTimerListener?) {
		compositeDisposable.add(
			Observable.interval(1, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({
					listener?.onTick()
				}, {
					// errors are ignored
				})
		)
	}
	
	fun cancelCountDown() {
		compositeDisposable.clear()
	}
	
	override fun destroy() {
		super.destroy()
		compositeDisposable.clear()
	}
}
