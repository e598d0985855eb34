/*
 * Loads cities grouped by country name, trying the network first and falling back to the local
 * database. queryCityListFromNetwork stores each fetched country list as JSON through the
 * repository and turns a network error into an empty success reply. create switches to
 * queryCityListFromDatabase only when the network result maps to an empty map. Both sources go
 * through convertCityList, which can restrict the data to the current country code and wechatId
 * held in ApplicationMemory. Work runs on the io scheduler, results arrive on the main thread, the
 * subscription ends with the lifecycle owner, and only onNext reaches the observer.
 */
package com.ca.jalvabex.domain.adress

import androidx.lifecycle.LifecycleOwner
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.usecase.RxUseCase
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.toJson
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData
import com.ca.jalvabex.datasource.address.repository.AddressApiRepository
import com.ca.jalvabex.model.address.CityBean
import com.ca.jalvabex.model.address.CityListBean
import com.ca.jalvabex.model.address.CityQueryBean
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class QueryCityListUseCase constructor(
    owner: LifecycleOwner,
    private val repository: AddressApiRepository
) : RxUseCase<QueryCityListRequest, Map<String, ArrayList<CityBean>>, Observer<Map<String, ArrayList<CityBean>>>>(owner) {

    private fun queryCityListFromNetwork(isMatchCurrentWechat: Boolean): Observable<Map<String, ArrayList<CityBean>>> {
        // The JSON is written inside doOnNext, before mapping, and only when the serialized string
        // is not blank.
        return repository.queryCityList().doOnNext {
            it?.data?.countryCityList?.let { list ->
                val listStr = list.toJson()
                listStr.takeIf { it.isNotNullOrEmptyOrBlank() }?.let { _listStr ->
                    repository.insertCityListBean(_listStr)
                }
            }
        }
            .onErrorReturn {
                // This reply has null data, so it maps to an empty map, which makes create read
                // the database.
                BaseResponse2<CityQueryBean, ExtraData>().apply {
                    code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            }
            .map {
                convertCityList(it.data?.countryCityList,isMatchCurrentWechat)
            }
    }

    private fun queryCityListFromDatabase(isMatchCurrentWechat: Boolean): Observable<Map<String, ArrayList<CityBean>>> {
        return repository.queryCityListFromDatabase()
            .onErrorReturn {
                BaseResponse2<List<CityListBean>, ExtraData>().apply {
                    code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                }
            }
            .map {
                convertCityList(it.data,isMatchCurrentWechat)
            }
    }

    /**
     * A null list gives an empty map, and a null countryName becomes the key "". sortedBy on a
     * Boolean puts false first, so the current country leads. associate keeps that order, and a
     * repeated country name overwrites the earlier entry's cities.
     */
    private fun convertCityList(countryCityList: List<CityListBean>?, isMatchCurrentWechat: Boolean): Map<String, ArrayList<CityBean>> {
        return countryCityList?.filter {
            //过滤当前国家(不匹配当前wechat时需要全部返回)
            if (isMatchCurrentWechat) it.countryCode == ApplicationMemory.getInstance().getCountryCode() else true
        }
            ?.sortedBy { it.countryCode != ApplicationMemory.getInstance().getCountryCode() }//当前国家优先
            ?.associate { pair ->
            Pair(pair.countryName ?: "", pair.cities.filter {
                //过滤当前wechatId下的城市信息(不匹配当前wechat时需要全部返回)
                if (isMatchCurrentWechat) it.wechatId == ApplicationMemory.getInstance().wechatId else true
            }.toCollection(ArrayList()))
        }?.toMutableMap() ?: mutableMapOf()
    }

    override fun create(
        request: QueryCityListRequest,
        observer: Observer<Map<String, ArrayList<CityBean>>>?
    ): Disposable {
        return queryCityListFromNetwork(request.isMatchCurrentWechat)
            .flatMap {
                //异常情况下从db取，默认缓存兜底
                if (it.isEmpty()) {
                    // An empty map can come from an error, from missing data, or from everything
                    // being filtered out; each of these case reads the database.
                    queryCityListFromDatabase(request.isMatchCurrentWechat)
                } else {
                    Observable.just(it)
                }
            }
            .onErrorReturn {
                // A failure on the database path still delivers one empty map to the observer.
                mutableMapOf()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner)))
            .subscribe {
                observer?.onNext(it)
            }
    }
}
