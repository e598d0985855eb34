/*
 * Carries out settings actions for a SettingV2View: it logs out through a use case, measures or
 * clears the video cache folder, and deletes the message cache. The cache work runs on an IO
 * thread, and its results come back on the main thread. Each view call goes through a nullable
 * reference, so a result is dropped if no view is attached. The Rx streams are registered with
 * addSubscription.
 */
package com.ca.jalvabex.customer.app.setting.presenter

import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.base.presenter.BasePresenter
import ca.jalvabex.common.base.usecase.ktxExecute
import com.ca.jalvabex.customer.app.setting.view.SettingV2View
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.datasource.user.repositorys.UserApiRepository
import com.ca.jalvabex.domain.message.MessageNotifyHelper
import com.ca.jalvabex.domain.user.LogoutUseCase
import com.jalvabex.ca.video.VideoCacheFileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

class SettingV2Presenter : BasePresenter<SettingV2View>(), SettingV2IPresenter {
    /**
     * Reads the lazy apiRepository only when it is first built, so the order of the two
     * declarations does not matter.
     */
    private val logoutUseCase: LogoutUseCase by lazy { LogoutUseCase(this.lifecycleOwnerCompat, apiRepository) }
    private val apiRepository by lazy { UserApiRepository() }
    override fun requestLogout() {
        logoutUseCase.ktxExecute(null) {
            view?.logoutSuccess()
        }
    }

    override fun queryVideoCacheSize() {
        addSubscription(
            Observable.just(1)
                .map {
                    // Any error here goes to the error branch below, which reports 0, so the view
                    // still gets a size.
                    VideoCacheFileUtils.getVideoCacheFolderSize(FTApplication.getApp())
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showVideoCacheSize(it)
                }, {
                    view?.showVideoCacheSize(0L)
                })
        )
    }

    override fun clearVideoCache() {
        addSubscription(
            Observable.just(1)
                .map {
                    VideoCacheFileUtils.deleteFolder(File(VideoCacheFileUtils.getVideoCachePath(FTApplication.getApp())))
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.clearVideoCacheSuccessed()
                }, {
                    // A failure is only reported to Sentry, and the view gets no callback.
                    SentryMetrics.catchException("Video", "clear_cache", it)
                })
        )
    }

    override fun clearMessageCache() {
        MessageNotifyHelper.deleteMessageCache()
    }
}
