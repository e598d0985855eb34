/*
 * Builds the data for the "mine" screen from three requests: VIP info, wallet info and in-store
 * pay info. The three run together and are zipped into one MineZipResponse. Each request turns its
 * own error into an empty response, so one failure does not fail the others. The combined response
 * is always marked with the success code, and a successful VIP result is also written to the VIP
 * cache.
 */
package com.ca.jalvabex.domain.user

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.datastore.user.UserAccountVipCacheUtil
import com.ca.jalvabex.model.user.UserAccountVipBean
import com.ca.jalvabex.model.user.UserMineInStorePayModel
import com.ca.jalvabex.model.user.WalletRechargeCardData

import io.reactivex.Observable
import io.reactivex.functions.Function3

class MineZipUseCase(
    owner: LifecycleOwner?,
    private val repository: UserApiRepository
) : NetUseCase<String, MineZipResponse, ExtraData>(
    owner
) {

    /**
     * The request string goes only to the wallet query, as tradeClientMetaData; the other two
     * queries take no input.
     */
    override fun getObserver(request: String?): Observable<BaseResponse2<MineZipResponse, ExtraData>> {
        val vipInfoObservable = vipObservable
        val walletObservable = getWalletObservable(request)
        val inStorePayObservable = inStorePayObservable
        // Zip emits once all three have emitted. This works because onErrorReturn keeps any source
        // from ending with an error.
        return Observable.zip(
            vipInfoObservable,
            walletObservable,
            inStorePayObservable,
            Function3 { userAccountVipResponse: BaseResponse2<UserAccountVipBean, ExtraData>, walletRechargeCardResponse: BaseResponse2<WalletRechargeCardData, ExtraData>, userMineInStorePayResponse: BaseResponse2<UserMineInStorePayModel, ExtraData> ->
                return@Function3 combineResponses(
                    userAccountVipResponse,
                    walletRechargeCardResponse,
                    userMineInStorePayResponse
                )
            })
    }


    /**
     * This getter builds a new observable on every read, so each getObserver call starts fresh
     * requests.
     */
    private val vipObservable: Observable<BaseResponse2<UserAccountVipBean, ExtraData>>
        get() {
            return repository.queryMineVipInfo().onErrorReturn { errorResponse(it) }
                .doOnNext {
                    // Only a response whose isSuccess is exactly true updates the cache; false or
                    // null leaves the cached value alone. This check runs after onErrorReturn, so
                    // substituted error responses pass through it too.
                    if (it.isSuccess != true) return@doOnNext
                    //缓存USER VIP
                    UserAccountVipCacheUtil.getInstance().setUserAccountVipData(it.data)
                }
        }

    private fun getWalletObservable(request: String?): Observable<BaseResponse2<WalletRechargeCardData, ExtraData>> {
        // A null request is stored as a null value under the key, not left out.
        val fieldsMap: MutableMap<String, String?> = mutableMapOf(
            "tradeClientMetaData" to request
        )
        return repository.queryMineWalletInfo(fieldsMap).onErrorReturn { errorResponse(it) }
    }

    private val inStorePayObservable: Observable<BaseResponse2<UserMineInStorePayModel, ExtraData>>
        get() {
            return repository.queryMineInStorePayInfo().onErrorReturn { errorResponse(it) }
        }

    /**
     * The generic T lets one helper make the empty fallback for all three response types; the
     * throwable is not used.
     */
    private fun <T> errorResponse(it: Throwable): BaseResponse2<T, ExtraData> {
        val response = BaseResponse2<T, ExtraData>()
        response.data = null
        return response
    }

    /**
     * Failed parts show up only as null fields in MineZipResponse. Callers must check each field,
     * because the overall code never reports the failure.
     */
    private fun combineResponses(
        userAccountVipResponse: BaseResponse2<UserAccountVipBean, ExtraData>,
        walletRechargeCardResponse: BaseResponse2<WalletRechargeCardData, ExtraData>,
        userMineInStorePayResponse: BaseResponse2<UserMineInStorePayModel, ExtraData>
    ): BaseResponse2<MineZipResponse, ExtraData> {
        val rootResponse = BaseResponse2<MineZipResponse, ExtraData>()
        //combine
        val mineZipResponse = MineZipResponse(
            userAccountVipResponse.data,
            walletRechargeCardResponse.data,
            userMineInStorePayResponse.data
        )
        // The success code is set even when all three parts failed.
        rootResponse.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
        rootResponse.data = mineZipResponse
        return rootResponse
    }
}
