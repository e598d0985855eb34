/*
 * Builds the full IM message list. Every recent session is kept and tagged as either local-life or
 * take-out according to its last message. getObserver passes the sessions through parseIMMessage
 * with true as the second argument and wraps the result in a success response. For incoming last
 * messages, the translation source found in the remote extension is copied onto the session's own
 * extension map. Work runs on the IO scheduler and results arrive on the main thread.
 */
package com.ca.jalvabex.domain.message

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.im.api.FTIMSDKManager
import ca.jalvabex.android.im.api.model.IMBusinessType
import ca.jalvabex.android.im.api.model.IMessageRemoteExtType
import ca.jalvabex.android.im.api.recent.FTIMSession
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.net.observer.ApiStatusCode
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

// 即时通讯消息列表KT
class IMMessageUseCase(owner: LifecycleOwner) : LoadingNetUseCase<MyMessageRequest, List<IMMessageViewTypeBean>, ExtraData>(owner) {

    override fun isShowLoading(): Boolean {
        return false
    }

    override fun getObserver(request: MyMessageRequest?): Observable<BaseResponse2<List<IMMessageViewTypeBean>, ExtraData>> {
        val imMessageListObservable: Observable<List<FTIMSession>> = getIMMessageListObservable()
        return imMessageListObservable
                .map<BaseResponse2<List<IMMessageViewTypeBean>, ExtraData>> { list ->
                    val response = BaseResponse2<List<IMMessageViewTypeBean>, ExtraData>()
                    response.code = ApiStatusCode.SUCCESS_CODE_JAVA.apiStatusCode
                    response.data = parseIMMessage(list, true)
                    response
                }
    }

    private fun getIMMessageListObservable(): Observable<List<FTIMSession>> =
        Observable.create<List<FTIMSession>> { emitter ->
            val list = mutableListOf<FTIMSession>()
            try {
                FTIMSDKManager.getInstance().iRecentSessionManager.fetchAllIMMessageSession { sessions ->
                    sessions?.filterNotNull()?.forEach {
                        val lastMessage = NIMClient.getService(MsgService::class.java)
                            .queryLastMessage(it.recentContact?.contactId, it.recentContact?.sessionType)
                        val remoteExt = lastMessage?.remoteExtension
                        // For example, a last message whose businessType equals the local-life
                        // type is tagged local life. A missing message, a missing extension or any
                        // other businessType falls back to take-out.
                        if (remoteExt != null && remoteExt["businessType"] == IMBusinessType.LOCAL_LIFE.type) {
                            it.tag = IMBusinessType.LOCAL_LIFE.type
                        } else {
                            it.tag = IMBusinessType.TAKE_OUT.type
                        }

                        // 如果消息记录里有翻译成哪国语言，赋值一份
                        if (lastMessage?.direct == MsgDirectionEnum.In && remoteExt?.get(IMessageRemoteExtType.TRANSLATE_SOURCE_TYPE.type) != null) {
                            // An existing extension map is reused so its other entries are kept. A
                            // new map is created only when the session has none, and the map is
                            // assigned back afterwards.
                            val extension = it.extension ?: mutableMapOf()
                            extension[IMessageRemoteExtType.TRANSLATE_SOURCE_TYPE.type] =
                                remoteExt[IMessageRemoteExtType.TRANSLATE_SOURCE_TYPE.type]
                            it.extension = extension
                        }
                        list.add(it)
                    }
                    emitter.onNext(list)
                    emitter.onComplete()
                }
            } catch (e: Exception) {
                // An exception here ends the stream normally with the partial list rather than
                // signalling an error.
                emitter.onNext(list)
                emitter.onComplete()
            }
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorReturn { mutableListOf<FTIMSession>() }

}
