/*
 * Loads the WeCom group guide for local-life services: the LocalLifeGuideInfoRequest goes
 * unchanged to IHybridApiRepository.getLocalLifeWechatGuideInfo, and the reply is a
 * LocalLifeWeComGuideModel.
 */
package com.ca.jalvabex.domain.hybrid

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.hybrid.repository.IHybridApiRepository
import com.ca.jalvabex.model.hybrid.request.LocalLifeGuideInfoRequest
import com.ca.jalvabex.model.notification.LocalLifeWeComGuideModel

import io.reactivex.Observable

/**
 * 本地生活企微群引导信息
 */
class GetLocalLifeGuideTipsUseCase constructor(
    owner: LifecycleOwner?,
    private val repository: IHybridApiRepository
) : NetUseCase<LocalLifeGuideInfoRequest, LocalLifeWeComGuideModel, ExtraData>(owner) {

    /**
     * The override takes a nullable request although the type argument is not nullable, and it
     * passes null on as null rather than stopping the call.
     */
    override fun getObserver(request: LocalLifeGuideInfoRequest?): Observable<BaseResponse2<LocalLifeWeComGuideModel, ExtraData>> =
        repository.getLocalLifeWechatGuideInfo(request)
}
