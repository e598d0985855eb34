/*
 * Builds the list of local-life chats. It fetches every recent IM session and keeps only those
 * whose last message carries the local-life business type. getObserver maps that session stream
 * through parseIMMessage into a success BaseResponse2. Fetching runs on the IO scheduler, results
 * arrive on the main thread, and any error becomes an empty list.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.im.api.recent.FTIMSession
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// 即时通讯消息列表KT
class IMLocalLifeMessageUseCase(owner: LifecycleOwner) : LoadingNetUseCase<MyMessageRequest, List<IMMessageViewTypeBean>, ExtraData>(owner) {
    companion object {
        const val LOCAL_LIFE = 2
    }

    override fun isShowLoading(): Boolean {
        return false
    }

    override fun getObserver(request: MyMessageRequest?): Observable<BaseResponse2<List<IMMessageViewTypeBean>, ExtraData>> {
        val imMessageListObservable: Observable<List<FTIMSession>> = getIMMessageListObservable()
        return imMessageListObservable
                .map<BaseResponse2<List<IMMessageViewTypeBean>, ExtraData>> { list ->
                    val response = BaseResponse2<List<IMMessageViewTypeBean>, ExtraData>()
                    // The code is set to success in every case, because upstream errors have
                    // already been turned into an empty list.
                    response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    response.data = parseIMMessage(list)
                    response
                }
    }

    private fun getIMMessageListObservable(): Observable<List<FTIMSession>> =
            Observable.create<List<FTIMSession>> { emitter ->
                try {
                    FTIMSDKManager.getInstance()
                            .iRecentSessionManager
                            .fetchAllIMMessageSession { sessions ->
                                val list = mutableListOf<FTIMSession>()
                                // Null sessions are dropped. Each remaining session is judged by
                                // the remote extension of its last stored message.
                                sessions?.filterNotNull()?.forEach {
                                    val lastMessage = NIMClient.getService(MsgService::class.java)
                                            .queryLastMessage(it.recentContact?.contactId, it.recentContact?.sessionType)
                                    val remoteExt = lastMessage?.remoteExtension
                                    // A session is skipped when its last message has no extension,
                                    // or when its businessType differs from the local-life type.
                                    // return@forEach only moves on to the next session.
                                    if (remoteExt == null || remoteExt["businessType"] != IMBusinessType.LOCAL_LIFE.type) return@forEach
                                    it.tag = IMBusinessType.LOCAL_LIFE.type;
                                    list.add(it)
                                }
                                // The list is emitted once, after every session has been checked,
                                // and then the stream completes.
                                emitter.onNext(list)
                                emitter.onComplete()
                            }
                } catch (e: Exception) {
                    emitter.onError(e)
                }
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn { mutableListOf<FTIMSession>() }
}
