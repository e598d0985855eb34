/*
 * Each request subscribes once to the location client and answers on the main thread. All
 * subscriptions sit in one CompositeDisposable, which the page's destruction clears. A request
 * still waiting at that point never answers.
 */
package ca.jalvabex.common.hybrid.plugins.impl

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.hybrid.core.OnHybridInvokeCallback
import ca.jalvabex.android.hybrid.core.OnHybridInvokeErrorCallback
import ca.jalvabex.android.hybrid.core.entity.HBResultEntity
import ca.jalvabex.android.hybrid.core.plugins.HBAsyncPluginImpl
import com.jalvabex.ca.common.location.LocationClientCompat
import com.jalvabex.hybrid.annotation.Plugin
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * 获取当前位置信息: the device location from the app's location client (a fix up to 3 minutes old
 * is reused, as the restaurant page does), as "lat"/"lng" strings like getCurrentAddress; fails when
 * no location can be had.
 */
@Plugin(methods = ["getCurrentLocation"])
class CurrentLocationPlugin : HBAsyncPluginImpl() {

    private val disposables = CompositeDisposable()

    override fun executeInner(
        protocol: String?,
        method: String?,
        params: Map<String, Any?>?,
        extras: ByteArray?,
        handleCallback: String?,
        callback: OnHybridInvokeCallback?,
        error: OnHybridInvokeErrorCallback?
    ) {
        // take(1) ends the stream after the first fix, so a source that keeps emitting still
        // answers only once.
        disposables.add(LocationClientCompat.getInstance().getCurrentLocation(3L, TimeUnit.MINUTES)
            .take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback?.callback(handleCallback, HBResultEntity.success(mapOf(
                    "lat" to it.location.latitude.toString(), "lng" to it.location.longitude.toString())))
            }, {
                // An error without a message still fails, with a fixed text.
                callback?.callback(handleCallback, HBResultEntity.fail(it.message ?: "location unavailable"))
            }))
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // clear disposes the pending subscriptions but leaves the container usable, so a later
        // call on the same plugin can still add to it.
        disposables.clear()
    }
}
