/*
 * Calls the listener once a second until cancelCountDown or the lifecycle owner's destroy clears
 * the subscriptions. The interval runs on the io scheduler and delivers each tick on the Android
 * main thread. Both clear paths leave the CompositeDisposable reusable, so execute can start
 * ticking again afterwards.
 */
package com.ca.jalvabex.android.wallet.timer

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.LifecycleCaseCompat

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class WalletRechargeTimerUseCase(owner: LifecycleOwner) :
    LifecycleCaseCompat(owner) {
    private val compositeDisposable = CompositeDisposable()
    /**
     * Each call adds its own interval, so two calls without a cancel in between give two ticks per
     * second.
     */
    fun execute(listener: OnPollingTimerListener?) {
        compositeDisposable.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    listener?.onTick()
                }, {
                })
        )
    }

    fun cancelCountDown() {
        compositeDisposable.clear()
    }

    interface OnPollingTimerListener {
        fun onTick()
    }

    override fun destroy() {
        super.destroy()
        compositeDisposable.clear()
    }
}
