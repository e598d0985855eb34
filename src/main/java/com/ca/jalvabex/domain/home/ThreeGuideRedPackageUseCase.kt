/*
 * Loads the three-guide red package info from the home page repository. It copies the countdown
 * and deadline from the first card onto the top-level data, so screens can read them without
 * walking the card list.
 */
package com.ca.jalvabex.domain.home

import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.common.base.usecase.NetUseCase
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.home.repository.IHomePageApiRepository
import com.ca.jalvabex.customer.widget.guideredpackage.ThreeGuideRedPackageInfo

import io.reactivex.Observable

class ThreeGuideRedPackageUseCase(owner: LifecycleOwner, private val repository: IHomePageApiRepository) : NetUseCase<Unit, ThreeGuideRedPackageInfo, ExtraData>(owner) {
    override fun getObserver(request: Unit?): Observable<BaseResponse2<ThreeGuideRedPackageInfo, ExtraData>> {
        return repository.getThreeGuideRedPackage().map {
            // Countdown and deadline are taken from the first non-null card
            val info = it.data?.cards?.filterNotNull()?.firstOrNull()
            // If data is null, both assignments are skipped and the response passes through
            // unchanged. With no usable card, the countdown falls back to 0L and the deadline to
            // null.
            it.data?.countDowntimeStamp = info?.countDowntimeStamp ?: 0L
            it.data?.deadLineTime = info?.deadLineTime
            it
        }
    }
}
