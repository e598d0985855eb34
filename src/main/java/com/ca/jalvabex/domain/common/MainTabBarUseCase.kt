/*
 * Loads the home bottom tab list from the network, saves a non-empty result locally, and falls
 * back to the stored list when the network gives nothing or fails. Work runs on the IO scheduler,
 * results reach the caller on the main thread, and the subscription is disposed along with the
 * lifecycle owner.
 */
package com.ca.jalvabex.domain.common

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.RxUseCase
import ca.jalvabex.common.entity.TabBarBean
import com.ca.jalvabex.datasource.common.repository.CommonApiRepository
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 首页底部tab
 */
class MainTabBarUseCase(
    owner: LifecycleOwner,
    private val repository: CommonApiRepository
) :
    RxUseCase<Void, List<TabBarBean>, Observer<List<TabBarBean>>>(owner) {
    /**
     * Only delivered lists reach block; errors and completion are ignored.
     */
    fun execute(block: (List<TabBarBean>) -> Unit) {
        execute(null, object : Observer<List<TabBarBean>> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: List<TabBarBean>) {
                block(t)
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
    }

    override fun create(
        request: Void?,
        observer: Observer<List<TabBarBean>>
    ): Disposable {
        // A failed or null network reply has already become an empty list, so both cases take the
        // local fallback.
        return getNetworkData().flatMap { response ->
            if (response.isEmpty())
                repository.getLocalHomeTabBarListData()
            else
                Observable.just(response)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe({
                observer.onNext(it)
            }, {}, {})
    }

    //获取网络数据
    private fun getNetworkData(): Observable<List<TabBarBean>> {
        return repository.getTabBarConfig()
            .map {
                it.data ?: emptyList()
            }.onErrorReturn { emptyList() }.doOnNext {
                // Only non-empty lists are cached, so an empty reply never overwrites the stored
                // tabs.
                if (!it.isNullOrEmpty()){
                    repository.setHomeTabBarListData(it)
                }
            }
    }

}
