package com.ca.jalvabex.customer.app.restaurantdetail.usecase

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.common.base.usecase.RxUseCase
import com.ca.jalvabex.customer.app.restaurantdetail.module.GoodsListViewTypeBean
import com.ca.jalvabex.customer.app.restaurantdetail.module.goodslist.RestaurantGoodsListRequestEntity
import com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.usecase.RestaurantGoodsListUseCase
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import kotlinx.coroutines.rx2.rxSingle

/**
 * Loads the goods list rows (banner, category titles, goods) of the given categories for the Rx
 * based restaurant pages; the loading itself is the one of [RestaurantGoodsListUseCase]. The
 * rows are delivered once on the main thread; failed categories add no rows.
 * The list types carry no wildcards, so a Java Observer<List<GoodsListViewTypeBean>> fits.
 */
class QueryGoodsListUseCase(owner: LifecycleOwner) :
    RxUseCase<RestaurantGoodsListRequestEntity, @JvmSuppressWildcards List<GoodsListViewTypeBean>,
        Observer<@JvmSuppressWildcards List<GoodsListViewTypeBean>>>(owner) {

    private val goodsListUseCase = RestaurantGoodsListUseCase()

    override fun create(
        request: RestaurantGoodsListRequestEntity,
        observer: Observer<List<GoodsListViewTypeBean>>
    ): Disposable {
        return rxSingle { goodsListUseCase.execute(request).data.orEmpty() }
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<List<GoodsListViewTypeBean>>() {
                override fun onStart() {
                    observer.onSubscribe(this)
                }

                override fun onNext(t: List<GoodsListViewTypeBean>) {
                    observer.onNext(t)
                }

                override fun onError(e: Throwable) {
                    observer.onError(e)
                }

                override fun onComplete() {
                    observer.onComplete()
                }
            })
    }
}
