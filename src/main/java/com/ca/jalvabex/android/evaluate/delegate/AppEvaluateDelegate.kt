/*
 * Runs an in-app rating flow for one route: it asks the server whether to prompt, shows a
 * star-rating popup, saves every score and dismissal, then shows either a jump-to-store popup or a
 * result popup depending on the reward response. Only one popup is tracked at a time in
 * currentPopupDialog, and each new popup dismisses the previous one first. The dialog callbacks
 * and onStateChanged share appRate, appEvaluateData, jumpFlag, jumpStoreTimestamp and
 * intervalTime. When the user leaves for the store, a link or the feedback page and comes back,
 * ON_RESUME either requests a second reward or ends the flow through completeBlock. Instances come
 * only from create, which wires the activity and lifecycle before any call.
 */
package com.ca.jalvabex.android.evaluate.delegate

import android.app.Activity

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.order.R
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.ktxSilentExecute2

import com.ca.jalvabex.android.evaluate.AppEvaluateRateTrackUtil
import com.ca.jalvabex.android.evaluate.view.AppOpinionFeedbackActivity
import com.ca.jalvabex.android.evaluate.view.dialog.AppEvaluateJumpStoreDialog
import com.ca.jalvabex.android.evaluate.view.dialog.AppEvaluateJumpStoreDialogCallback
import com.ca.jalvabex.android.evaluate.view.dialog.AppEvaluateRateDialog
import com.ca.jalvabex.android.evaluate.view.dialog.AppEvaluateRateDialogCallback
import com.ca.jalvabex.android.evaluate.view.dialog.AppEvaluateResultDialog
import com.ca.jalvabex.android.evaluate.view.dialog.AppEvaluateResultDialogCallback
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.domain.AppEvaluateBrandStoreUtils
import com.ca.jalvabex.domain.StartAppStoreEvaluateResultCallback
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.domain.orders.AppRateAndGetMiliUseCase
import com.ca.jalvabex.domain.orders.AppRateGetMiliUseCase
import com.ca.jalvabex.domain.orders.AppRateUseCase
import com.ca.jalvabex.domain.orders.SaveAppRateUseCase
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.order.evaluate.AppEvaluateJumpStoreDialogInfo
import com.ca.jalvabex.model.order.evaluate.AppEvaluateResultDialogInfo
import com.ca.jalvabex.model.order.evaluate.AppRateBean
import com.ca.jalvabex.model.order.evaluate.AppRateGetMiliRequest
import com.ca.jalvabex.model.order.evaluate.AppRateMiliType
import com.ca.jalvabex.model.order.evaluate.AppRateResultPopType
import com.ca.jalvabex.model.order.evaluate.AppRateSceneType
import com.ca.jalvabex.model.order.evaluate.AppRateSupportType
import com.ca.jalvabex.model.order.evaluate.SaveAppRateRequest
import com.ca.jalvabex.spi.ServiceRegistry
import com.lxj.xpopup.core.BasePopupView

import jalvabex.common.android.prompt.toast.FTToast

/**
 * The constructor is private, so create is the only way to get an instance, and callers see it
 * only as AppEvaluateDelegateService.
 */
class AppEvaluateDelegate private constructor(var context: RouteContext<*>) : AppEvaluateDelegateService, LifecycleEventObserver {

    companion object {

        /**
         * This score is saved when the rating popup closes before the user picks any star.
         */
        const val DEFAULT_APP_RATE = -1
        /**
         * The delegate observes the route's lifecycle owner. If that owner is null, no observer is
         * added and the return-from-jump logic in onStateChanged never runs. If activity is null,
         * no popup is ever shown.
         */
        fun create(context: RouteContext<*>): AppEvaluateDelegateService {

            return AppEvaluateDelegate(context)
                    .apply {
                        lifecycleOwner = context.lifecycleOwner
                        activity = context.activity
                        lifecycleOwner?.lifecycle?.addObserver(this)
                    }
        }
    }

    /**
     * One repository is created on first use and shared by all four use cases below.
     */
    private val repository by lazy {
        OrderApiRepository()
    }

    private val saveAppRateUseCase by lazy {
        SaveAppRateUseCase(repository = repository)
    }

    private val appRateUseCase by lazy {
        // The use cases take context.lifecycleOwner, read when each one is first used, rather than
        // the lifecycleOwner field.
        AppRateUseCase(context.lifecycleOwner, repository)
    }

    private val appRateGetMiliUseCase by lazy {
        AppRateGetMiliUseCase(context.lifecycleOwner, repository)
    }

    private val appRateAndGetMiliUseCase by lazy {
        AppRateAndGetMiliUseCase(context.lifecycleOwner, repository)
    }

    private var lifecycleOwner: LifecycleOwner? = null
    private var activity: Activity? = null
    /**
     * This block is set only by startAppRateEvaluate and invoked when the flow ends. It stays null
     * if startRequestGetMili or requestAppRateAndGetMili is used without an earlier start.
     */
    private var completeBlock: (() -> Unit)? = null
    /**
     * This is the popup currently shown. Every show method dismisses it before replacing it, and
     * ON_STOP dismisses it.
     */
    private var currentPopupDialog: BasePopupView? = null

    private var appEvaluateData: AppRateBean? = null

    //奖励弹窗的间隔时间（秒）
    private var intervalTime: Int? = null

    /**
     * This holds the last score the user gave. It is reset to null whenever the rating popup
     * opens, so onDialogDismiss can tell whether the user rated.
     */
    private var appRate: Int? = null

    //用来标记是否有跳转行为，onStateChanged中判断（跳商店评价、跳m页面）
    private var jumpFlag: Boolean = false

    /**
     * This is the wall-clock milliseconds at which the store button in the jump-store popup was
     * tapped. It is compared with intervalTime * 1000 on resume.
     */
    private var jumpStoreTimestamp: Long = 0L

    // 是否需要弹双倍米粒的弹窗
    private var needShowDoubleMiliDialog: Boolean = false

    /**
     * Only a 5 counts as good. For example, a 4 takes the bad-feedback branch.
     */
    private fun isGoodRate(rate: Int?) = rate != null && rate == 5

    /**
     * This path acts only for the RATE_GET_MILI type. It copies the rate into the chosen info
     * before showing it. If that info is null, nothing is shown and completeBlock is not invoked
     * here.
     */
    private fun executeOldRateFlow(type: String?, rate: Int?) {
        // 旧的评价结果弹窗逻辑
        if (AppRateMiliType.RATE_GET_MILI.type == type) {
            if (isGoodRate(rate)) {
                // 好评弹窗
                appEvaluateData?.goodEvaluateInfo?.let {
                    it.rateNum = rate
                    showAppEvaluateResultDialog(it)
                }
            } else {
                // 负反馈
                appEvaluateData?.badEvaluateInfo?.let {
                    it.rateNum = rate
                    showAppEvaluateResultDialog(it)
                }
            }
        }
    }

    private fun requestGetMili(type: String?, rate: Int?, scene: String? = null ) {
        // Any pending reward request is cancelled first, so only the latest response drives the
        // popups.
        appRateGetMiliUseCase.disposable?.dispose()
        appRateGetMiliUseCase.ktxSilentExecute2 {
            // 网络请求 & 参数配置
            request = AppRateGetMiliRequest(type, rate, appEvaluateData?.linkId).apply {
                if (scene.isNotNullOrEmptyOrBlank()) {
                    this.scene = scene
                }
            }
            // 成功回调
            onSuccess = {
                it?.data?.linkId?.let { linkId ->
                    if (linkId.isNotNullOrEmptyOrBlank()) {
                        // A non-blank linkId from the response replaces the stored one. Later
                        // saveAppRate calls and the feedback page then send it.
                        appEvaluateData?.linkId = linkId
                    }
                }
                if (AppRateResultPopType.POP_SINGLE_BUTTON.type == it?.data?.popupType) {
                    it?.data?.singleInfo?.let { info ->
                        info.rate = rate
                        showAppEvaluateJumpStoreDialog(info)
                        // The interval is recorded only on this path, which enables the
                        // double-reward check when the user returns from the store.
                        intervalTime = info.rewardInterval
                    }
                } else {
                    it?.data?.multipleInfo?.let { info ->
                        showAppEvaluateResultDialog(info)
                    }
                }
            }
            // 业务失败回调
            businessError = { code, errorMsg, _ ->
                AppEvaluateRateTrackUtil.reportEvaluateGetMiliError("errorCode: $code + errorMsg: $errorMsg")
                executeOldRateFlow(type, rate)
            }
            // 网络失败回调
            apiError = { _, errorMsg, _ ->
                activity?.let {
                    // On a network failure a toast and a report happen and the flow completes.
                    // Unlike a business error, the old rating flow is not shown.
                    FTToast.showToast(
                            it.applicationContext,
                            ContextCompat.getString(it, R.string.app_evaluate_get_mili_net_error)
                    )
                }
                AppEvaluateRateTrackUtil.reportEvaluateGetMiliError("网络错误 + errorMsg: $errorMsg")
                completeBlock?.invoke()
            }
        }
    }

    /**
     * The model is kept in appEvaluateData so later reward requests, saves and tracking can read
     * its linkId and scene.
     */
    override fun showAppEvaluateRateDialog(dataModel: AppRateBean) {
        appEvaluateData = dataModel
        //弹窗时关闭其它的弹窗
        currentPopupDialog?.dismiss()
        appRate = null
        activity?.let {
            currentPopupDialog = AppEvaluateRateDialog(it, object : AppEvaluateRateDialogCallback {
                override fun onRateClick(rating: Float) {
                    // The float rating is truncated, so for example 4.5 becomes 4.
                    appRate = rating.toInt()
                    // The score is saved before any reward request, so the server records it even
                    // if the reward call fails.
                    saveAppRate(appRate, null)
                    // 如果新接口支持送米粒，则走新接口逻辑；否则走旧逻辑
                    if (appEvaluateData != null && appEvaluateData!!.supportMiLi()) {
                        requestGetMili(AppRateMiliType.RATE_GET_MILI.type, appRate, appEvaluateData?.scene)
                    } else {
                        executeOldRateFlow(AppRateMiliType.RATE_GET_MILI.type, appRate)
                    }
                }

                // After a rating appRate is non-null, so this callback does not complete the flow.
                // The later result or jump-store popup completes it instead.
                override fun onDialogDismiss() {
                    //未评分就关闭时rate传-1
                    if (appRate == null) {
                        saveAppRate(DEFAULT_APP_RATE, null)
                        completeBlock?.invoke()
                    }
                }
            }).showDialog(dataModel)
            // Showing the popup is tracked, and the scene falls back to the home scene when it is
            // null.
            appEvaluateData?.let { data ->
                AppEvaluateRateTrackUtil.appRateTrack("RatingPopupView", data.scene ?: AppRateSceneType.SCENE_HOME.type)
            }
        }
    }

    /**
     * A single request returns both the alert decision and the reward popup data. block only ever
     * receives false, and only when no popup is shown. When a popup is shown, its own callbacks
     * end the flow through completeBlock.
     */
    override fun requestAppRateAndGetMili(scene: String, block: (Boolean) -> Unit) {
        appRateAndGetMiliUseCase.disposable?.dispose()
        appRateAndGetMiliUseCase.ktxSilentExecute2 {
            // 网络请求 & 参数配置
            request = scene
            // 成功回调
            onSuccess = {
                var needCompleteBlock = false
                it?.data?.apply {
                    // On alert, the returned rate and bean become the current state, with the
                    // caller's scene attached. If the reward bean is null, the old result popup is
                    // shown for that rate.
                    if (appRateBean?.alert == true) {
                        appRate = rate
                        appEvaluateData = appRateBean
                        appEvaluateData?.scene = scene
                        //弹窗时关闭其它的弹窗
                        currentPopupDialog?.dismiss()
                        // 弹窗数据缺失时执行旧的逻辑
                        appRateGetMiliBean?.let { miliBean ->
                            if (AppRateResultPopType.POP_SINGLE_BUTTON.type == miliBean.popupType) {
                                miliBean.singleInfo?.let { _singleInfo ->
                                    showAppEvaluateJumpStoreDialog(_singleInfo)
                                    intervalTime = _singleInfo.rewardInterval
                                }
                            } else {
                                miliBean.multipleInfo?.let { _multipleInfo ->
                                    showAppEvaluateResultDialog(_multipleInfo)
                                }
                            }
                        } ?: executeOldRateFlow(AppRateMiliType.RATE_GET_MILI.type, rate)
                    } else {
                        // If alert is false or null, nothing is shown and the caller is told at
                        // once.
                        needCompleteBlock = true
                    }
                } ?: let {
                    // This branch runs when the response or its data is null.
                    needCompleteBlock = true
                }
                if (needCompleteBlock)
                    block.invoke(false)
            }
            // 业务失败回调
            businessError = { _, _, _ ->
                block.invoke(false)
            }
            // 网络失败回调
            apiError = { _, _, _ ->
                block.invoke(false)
            }
        }
    }


    /**
     * This is the main entry point. Every path that shows no rating popup, whether no alert, a
     * business error or a network error, calls completeBlock once.
     */
    override fun startAppRateEvaluate(scene: String, completeBlock: () -> Unit) {
        this.completeBlock = completeBlock

        appRateUseCase.disposable?.dispose()
        appRateUseCase.ktxExecute2 {
            // 网络请求 & 参数配置
            request = scene
            // 成功回调
            onSuccess = {
                val data = it?.data
                if (data != null && data.alert == true) {
                    // The scene is copied into the bean, so every later save, reward request and
                    // tracking call carries it.
                    data.scene = scene
                    showAppEvaluateRateDialog(data)
                } else {
                    completeBlock.invoke()
                }
            }

            // 业务失败回调
            businessError = { _, _, _ ->
                completeBlock.invoke()
            }
            // 网络失败回调
            apiError = { _, _, _ ->
                completeBlock.invoke()
            }
        }
    }

    // 外部直接发起米粒弹窗请求
    override fun startRequestGetMili(type: String, rate: Int?, linkId: String?, scene: String?) {
        // This path skips the rating popup. It seeds a minimal bean holding only linkId, the
        // TYPE_MILI support type and scene. It also sets needShowDoubleMiliDialog, so the double
        // reward may still be requested on resume even when rate is null.
        appRate = rate
        needShowDoubleMiliDialog = true
        appEvaluateData = AppRateBean(null, linkId, null, null, AppRateSupportType.TYPE_MILI.type)
        appEvaluateData?.scene = scene
        requestGetMili(type, rate, scene)
    }

    /**
     * The jump-store popup keeps dataModel.rate, which is saved on dismiss together with the
     * button the user pressed.
     */
    private fun showAppEvaluateJumpStoreDialog(dataModel: AppEvaluateJumpStoreDialogInfo) {
        //弹窗时关闭其它的弹窗
        currentPopupDialog?.dismiss()
        activity?.let {
            currentPopupDialog = AppEvaluateJumpStoreDialog(it, object : AppEvaluateJumpStoreDialogCallback {

                override fun submit() {
                    appEvaluateData?.scene?.let { scene ->
                        AppEvaluateRateTrackUtil.appRateTrack("GoNowClick", scene, "1")
                    }
                    // The store-open callback sets jumpFlag whatever the result is.
                    AppEvaluateBrandStoreUtils.openAppStoreToEvaluate(it, object : StartAppStoreEvaluateResultCallback {
                        override fun onResult(result: Boolean) {
                            jumpFlag = true
                        }
                    })
                    // jumpFlag is also set right away, so ON_RESUME sees the jump even before the
                    // callback runs. The timestamp starts the reward interval.
                    jumpFlag = true
                    jumpStoreTimestamp = System.currentTimeMillis()
                }

                override fun onDismiss(clickType: String?) {
                    // A dismissal without a jump clears the double-reward request. A blank
                    // clickType means the popup closed without a button, so the flow ends here.
                    saveAppRate(dataModel.rate, clickType)
                    if (!jumpFlag) needShowDoubleMiliDialog = false
                    if (clickType.isNullOrEmptyOrBlank()) completeBlock?.invoke()
                }
            }).showDialog(dataModel)

            appEvaluateData?.scene?.let { scene ->
                AppEvaluateRateTrackUtil.appRateTrack("JumpToAppStorePopupView", scene)
            }
        }
    }

    private fun showAppEvaluateResultDialog(dataModel: AppEvaluateResultDialogInfo) {
        //弹窗时关闭其它的弹窗
        currentPopupDialog?.dismiss()
        activity?.let {
            currentPopupDialog = AppEvaluateResultDialog(it, object : AppEvaluateResultDialogCallback {
                override fun leftButtonClick(type: String?) {
                    // The left button ends the flow directly, whatever its type is.
                    completeBlock?.invoke()
                }

                override fun rightButtonClick(type: String?) {
                    if (type == null) return
                    // This path sets jumpFlag but records no timestamp, so ON_RESUME sees the jump
                    // and completes the flow.
                    if (type == AppCommentType.APP_STORE.type) {
                        appEvaluateData?.scene?.let { scene ->
                            AppEvaluateRateTrackUtil.appRateTrack("GoNowClick", scene, "1")
                        }
                        AppEvaluateBrandStoreUtils.openAppStoreToEvaluate(
                                activity!!, object : StartAppStoreEvaluateResultCallback {
                            override fun onResult(result: Boolean) {
                                jumpFlag = true
                            }
                        })
                        // No timestamp is recorded on this path, so the interval is cleared and
                        // needShowDoubleGetMiliPopView does not ask for the double reward again.
                        jumpFlag = true
                        intervalTime = null
                        return
                    }
                    // If the link is blank, the method returns without a jump and leaves
                    // intervalTime unchanged.
                    if (type == AppCommentType.MILI_GO_DETAIL.type) {
                        // h5页面地址
                        val h5Url = dataModel.link?.takeIf { link -> link.isNotNullOrEmptyOrBlank() }
                        if (h5Url != null) {
                            // 跳转m页面
                            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList().firstOrNull()?.apply {
                                startLinkSkip(activity!!, dataModel.link)
                            }
                            jumpFlag = true
                        } else {
                            return
                        }
                        // 清除间隔时间，还原到默认状态
                        intervalTime = null
                        return
                    }
                    // Both feedback types open the feedback page with the current linkId and
                    // scene. intervalTime is left as it is.
                    if (type == AppCommentType.FEED_BACK.type || type == AppCommentType.MILI_FEED_BACK.type) {
                        // 跳转负反馈页
                        AppOpinionFeedbackActivity.startAct(activity, appEvaluateData?.linkId, appEvaluateData?.scene)
                        jumpFlag = true
                    }

                }

                override fun onDismiss(clickType: String?) {
                    // The result popup's rateNum is saved with the clicked button type, following
                    // the same completion rule as the jump-store popup.
                    saveAppRate(dataModel.rateNum, clickType)
                    if (!jumpFlag) needShowDoubleMiliDialog = false
                    if (clickType.isNullOrEmptyOrBlank()) completeBlock?.invoke()
                }
            }).showDialog(dataModel)
        }
    }

    /**
     * This save is fire-and-forget: it has no callbacks and reads scene and linkId at the moment
     * of the call. Unlike the reward requests, it does not cancel an earlier save.
     */
    private fun saveAppRate(rating: Int?, clickType: String? = null) {
        saveAppRateUseCase.ktxSilentExecute2 {
            // 网络请求 & 参数配置
            request = SaveAppRateRequest(score = rating, clickType = clickType, scene = appEvaluateData?.scene, linkId = appEvaluateData?.linkId)
        }
    }

    /**
     * Here is an example with intervalTime 10. If the store was tapped at T and the user returns
     * at T+12000 ms, then 12000 >= 10000 and the result is true when appRate is set or the double
     * flag is on. A return at T+5000 gives false, and onStateChanged then just completes the flow.
     */
    private fun needShowDoubleGetMiliPopView(): Boolean {
        if (intervalTime == null) return false
        val interval = intervalTime!!
        val newIntervalTimeStamp: Long = System.currentTimeMillis()
        // 跳过应用商店后，支持米粒并且过了间隔时间后，才能弹双倍奖励的弹窗
        if (jumpFlag && appEvaluateData?.supportMiLi() == true && (newIntervalTimeStamp - jumpStoreTimestamp) >= interval * 1000) {
            // 之前有评分结果 或者 需要弹双倍弹窗时才允许弹
            if (appRate != null || needShowDoubleMiliDialog) return true
        }
        return false
    }

    /**
     * Only resume, stop and destroy are handled; all other events are ignored.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                if (needShowDoubleGetMiliPopView()) {
                    // The second request uses the GO_APP_STORE_GET_MILI type. The flags are
                    // cleared so a later resume does not repeat it.
                    requestGetMili(AppRateMiliType.GO_APP_STORE_GET_MILI.type, appRate, appEvaluateData?.scene)
                    jumpFlag = false
                    needShowDoubleMiliDialog = false
                } else {
                    // The user came back from a jump that earns no double reward, so the flow ends
                    // once.
                    if (jumpFlag) {
                        completeBlock?.invoke()
                        jumpFlag = false
                        needShowDoubleMiliDialog = false
                    }
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Stopping cancels the rate and reward requests and dismisses the current popup.
                appRateGetMiliUseCase.disposable?.dispose()
                appRateUseCase.disposable?.dispose()
                currentPopupDialog?.dismiss()
                return
            }
            Lifecycle.Event.ON_DESTROY -> {
                // Destroy clears the double-reward request, but other state stays as it is.
                needShowDoubleMiliDialog = false
            }
            else -> {
            }
        }
    }
}
