/*
 * Loads the home page banners and entrance icons as a HomeBannerAndEntranceBean from
 * IHomePageApiRepository.queryBannerAndEntrance, keyed by the theme string.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.repository.IHomePageApiRepository
import com.ca.jalvabex.model.common.HomeBannerAndEntranceBean

import io.reactivex.Observable

/**
 * 首页banner和金刚区入口; the request, when given, is the theme (none sends it empty)
 */
class BannerAndEntranceUseCase(owner: LifecycleOwner?, private val repository: IHomePageApiRepository) :
    NetUseCase<String?, HomeBannerAndEntranceBean, ExtraData>(owner) {

    override fun getObserver(request: String?): Observable<BaseResponse2<HomeBannerAndEntranceBean, ExtraData>> {
        // Because of this fallback, a missing theme and an explicit empty theme reach the
        // repository in the same form, and null never does.
        return repository.queryBannerAndEntrance(request ?: "")
    }
}
