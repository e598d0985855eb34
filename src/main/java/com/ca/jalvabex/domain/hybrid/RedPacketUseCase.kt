/*
 * Queries the red-packet popup by passing a RedPacketRequestBody unchanged to
 * IHybridApiRepository.requestRedPacket, which returns a RedPacketBean.
 */
package com.ca.jalvabex.domain.hybrid

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.customer.app.redpacket.module.RedPacketBean
import com.ca.jalvabex.customer.app.redpacket.usecase.RedPacketUseCase.RedPacketRequestBody
import com.ca.jalvabex.datasource.hybrid.repository.IHybridApiRepository

import io.reactivex.Observable

/**
 * 查询红包弹窗
 */
class RedPacketUseCase(owner: LifecycleOwner?, private val repository: IHybridApiRepository) :
    NetUseCase<RedPacketRequestBody, RedPacketBean, ExtraData>(owner) {

    /**
     * The request body type is nested in the app-side RedPacketUseCase, which shares this class's
     * simple name, so imports must name the right package.
     */
    override fun getObserver(request: RedPacketRequestBody): Observable<BaseResponse2<RedPacketBean, ExtraData>> {
        return repository.requestRedPacket(request)
    }
}
