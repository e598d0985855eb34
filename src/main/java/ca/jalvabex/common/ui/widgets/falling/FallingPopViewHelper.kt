/*
 * Ties a falling coupon popup to one page's lifecycle. On every resume it schedules a request
 * through FallingPopViewService, and results with a non-blank id go into a LiveData observed on
 * the owner. The popup is shown through the service only when the user is logged in, the page
 * allows it, and no native dialog or block flag is in the way; each outcome is reported back
 * through CouponApiRepository. ON_STOP dismisses the popup and cancels pending work. A
 * companion-wide needShowPromptly flag, set when the app returns to the foreground, picks the
 * request type and the show delay for the next response.
 */
package ca.jalvabex.common.ui.widgets.falling

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.logger.FtLogger
import ca.jalvabex.android.manager.ActivityStackManager
import ca.jalvabex.android.metrics.SentryMetricsV2
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ui.marketingads.dcmads.DcmAdsTracker
import ca.jalvabex.common.ui.widgets.falling.impl.FallingPopViewServiceV2Impl
import ca.jalvabex.common.utils.UserInfoHolder

import com.ca.jalvabex.datasource.coupon.repository.CouponApiRepository
import com.ca.jalvabex.domain.logic.route.context.RouteContext
import com.ca.jalvabex.model.common.DcmThirdAdsModel
import com.ca.jalvabex.model.coupon.BaseFallingPopViewBean
import com.ca.jalvabex.model.coupon.FallingPopViewPageSource
import com.lxj.xpopup.core.BasePopupView

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@brief 天降红包帮助类
 **/
class FallingPopViewHelper private constructor(
    private val fallingPopViewDelayBlock: () -> Boolean = { false },
    private val pageSourceBlock: () -> String = { FallingPopViewPageSource.FALLING_PAGE_HOME.type },
    private var fallingPopViewClickBlock: ((String) -> Unit)? = null,
    private val fallingPopViewShowBlock: () -> Boolean = { true },
    private val fallingPopViewForegroundChangeBlock: () -> Boolean = { false },
    private var fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)? = null,
    private var fallingPopViewDcmClickTrackBlock: ((DcmThirdAdsModel) -> Boolean)? = null,
) : LifecycleEventObserver {
    // Converts the configured seconds to milliseconds, e.g. 3 becomes 3000. It is read once per
    // helper and stamped on a bean only while needShowPromptly is true; otherwise the bean gets 0.
    private val delayShowTime =
        ApplicationMemory.getInstance().getFallingPopViewShowDelayTime(1) * 1000L
    // The factories only use the secondary constructor, and it assigns this before any request can
    // run.
    private lateinit var fallingPopViewService: FallingPopViewService
    // The disposables and the job are kept so a new request or report can drop the previous one,
    // and so removeTask can cancel all of them on ON_STOP.
    private var reportFallingPopShowDispose: Disposable? = null
    private var currentPopView: BasePopupView? = null
    private var getFallingDataDispose: Disposable? = null
    private var appForegroundChangedListener: ActivityStackManager.ProcessLifecycleListener? = null
    // postValue lets the service answer from any thread. The observer on lifecycleOwner delivers
    // the bean only while the owner is active.
    private val fallingPopViewLiveData = MutableLiveData<BaseFallingPopViewBean>()
    private val apiRepository = CouponApiRepository.instance()
    private var delayJob: Job? = null
    // When true, startFallingPopView sends no request and showFallingPopView reports FAILED
    // instead of showing. It is cleared by restartFallingPopView or by a return to the foreground.
    private var needBlockRequest = false
    private var activity: Activity? = null
    private var lifecycleOwner: LifecycleOwner? = null

    // Resets needShowPromptly after the first response even if its id is blank, so only one
    // response gets the foreground treatment. A positive diffTime is passed straight to delay as
    // milliseconds: 60000 queues another request a minute later and replaces any pending delayJob.
    private val getFallingPopViewDataListener = object : FallingPopViewDataGetListener {
        override fun onSuccess(data: BaseFallingPopViewBean?) {
            data?.let {
                it.delayShowTime = if (needShowPromptly) delayShowTime else 0
                if (it.id.isNotNullOrEmptyOrBlank()) {
                    fallingPopViewLiveData.postValue(it)
                }
                needShowPromptly = false
                if (it.diffTime > 0) {
                    startDelayGetFallingPopUpDataTask(it.diffTime)
                }
            }
        }

        // A failure is only logged. No retry is scheduled here; the next resume or diffTime
        // reschedules the request.
        override fun onFailed() {
            FtLogger.e("show popview error")
        }
    }

    private constructor(
        context: RouteContext<*>,
        fallingPopViewDelayBlock: () -> Boolean = { false },
        pageSourceBlock: () -> String = { FallingPopViewPageSource.FALLING_PAGE_HOME.type },
        fallingPopViewClickBlock: ((String) -> Unit)? = null,
        fallingPopViewShowBlock: () -> Boolean = { true },
        fallingPopViewForegroundChangeBlock: () -> Boolean = { false },
        fallingPopViewDcmViewTrackBlock: ((DcmThirdAdsModel) -> Unit)? = null,
        fallingPopViewDcmClickTrackBlock: ((DcmThirdAdsModel) -> Boolean)? = null,
        blockRequest: Boolean = false
    ) : this(
        fallingPopViewDelayBlock,
        pageSourceBlock,
        fallingPopViewClickBlock,
        fallingPopViewShowBlock,
        fallingPopViewForegroundChangeBlock,
        fallingPopViewDcmViewTrackBlock,
        fallingPopViewDcmClickTrackBlock
    ) {
        // The initial block state comes from the factory: bindFallingPopUpView uses the delay
        // block's value, and the BlockRequest variant always passes true.
        needBlockRequest = blockRequest
        activity = context.activity
        lifecycleOwner = context.lifecycleOwner
        fallingPopViewService = FallingPopViewServiceV2Impl()
        // Without an owner nothing is observed or launched, so the helper stays inert apart from
        // the error report.
        if (lifecycleOwner != null) {
            // An observer added after creation is brought up to the current state, so ON_CREATE is
            // still delivered and can register the foreground listener.
            lifecycleOwner?.lifecycle?.addObserver(this)
            lifecycleOwner?.let { lifecycleOwner ->
                fallingPopViewLiveData.observe(lifecycleOwner, {
                    showFallingPopView(it)
                })
                launchOnResumeTask(lifecycleOwner)
            }
        } else {
            reportLifecycleNullError()
        }
    }

    // Invokes the foreground block separately at ON_CREATE and at ON_DESTROY. ON_STOP always tears
    // down the popup and pending work, so nothing shows while the page is hidden.
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                if (fallingPopViewForegroundChangeBlock.invoke()) {
                    registerAppForegroundChangeListener()
                }
            }
            Lifecycle.Event.ON_STOP -> {
                removeTask()
            }
            Lifecycle.Event.ON_DESTROY -> {
                if (fallingPopViewForegroundChangeBlock.invoke()) {
                    unRegisterAppForegroundChangeListener()
                }
            }
            else -> {}
        }
    }

    // Foreground return sets the companion flag shared by every helper and unblocks only this one.
    // The next resume therefore requests with REQUEST_SHOW_PROMPTLY and stamps delayShowTime on
    // the bean.
    private fun registerAppForegroundChangeListener() {
        appForegroundChangedListener =
            object : ActivityStackManager.ProcessLifecycleListener {
                override fun onBecameForeground() {
                    needShowPromptly = true
                    needBlockRequest = false
                }

                override fun onBecameBackground() {
                }
            }
        ActivityStackManager.getInstance()
            .addProcessLifecycleListener(appForegroundChangedListener)
    }

    private fun unRegisterAppForegroundChangeListener() {
        ActivityStackManager.getInstance()
            .removeProcessLifecycleListener(appForegroundChangedListener)
        appForegroundChangedListener = null
    }

    // Starts the data request each time the owner comes back to the resumed state
    private fun launchOnResumeTask(lifecycleOwner: LifecycleOwner) {
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                startFallingPopView()
            }
        }
    }

    private fun reportLifecycleNullError() {
        SentryMetricsV2.captureMessage(
            "FallingPopView",
            "falling_lifecycleOwner",
            "context LifecycleOwner is Null"
        )
    }

    // Reported when a show result has no usable id, because the report call needs one.
    private fun reportFallingPopViewDataNullError() {
        SentryMetricsV2.captureMessage(
            "FallingPopView",
            "falling_data_id_error",
            "天降下发数据id为空"
        )
    }

    // In-flight data is disposed rather than delivered late. A fresh request starts at the next
    // resume.
    private fun removeTask() {
        currentPopView?.dismiss()
        currentPopView = null
        reportFallingPopShowDispose?.dispose()
        getFallingDataDispose?.dispose()
        delayJob?.cancel()
    }

    // Dismisses any earlier popup first, so each helper keeps at most one. When the user is logged
    // out or the show block returns false, nothing is shown or reported. The first callback
    // reports FAILED and the second reports the default SUCCESS; both evaluate the page source at
    // callback time.
    private fun showFallingPopView(viewData: BaseFallingPopViewBean?) {
        currentPopView?.dismiss()
        currentPopView = null
        if (UserInfoHolder.getmInstance().isLogin() && fallingPopViewShowBlock.invoke()) {
            if (!redPackagePopViewIsShow() && !needBlockRequest) {
                currentPopView = fallingPopViewService.showFallingPopView(
                    viewData,
                    activity,
                    { reportFallingPopViewShowResult(pageSourceBlock.invoke(), viewData?.id, SHOW_FALLING_POPUP_FAIL) },
                    { reportFallingPopViewShowResult(pageSourceBlock.invoke(), viewData?.id) },
                    fallingPopViewClickBlock,
                        fallingPopViewDcmViewTrackBlock,
                        fallingPopViewDcmClickTrackBlock
                    )
            } else {
                reportFallingPopViewShowResult(pageSourceBlock.invoke(), viewData?.id, SHOW_FALLING_POPUP_FAIL)
            }
        }
    }

    // Returns true only for a non-finishing FragmentActivity whose NATIVE_TAG fragment is a
    // visible DialogFragment. A missing activity, another activity type, a missing fragment or
    // another fragment type all give false.
    private fun redPackagePopViewIsShow(): Boolean {
        return activity?.let { activity ->
            return@let if (activity is FragmentActivity && !activity.isFinishing) {
                val fragment =
                    activity.supportFragmentManager.findFragmentByTag(NATIVE_TAG)
                fragment as? DialogFragment
            } else {
                null
            }
        }?.isVisible ?: false
    }

    // A resume request runs with no delay and is skipped for logged-out users or while blocked.
    private fun startFallingPopView() {
        if (!UserInfoHolder.getmInstance().isLogin() || needBlockRequest) {
            return
        }
        startDelayGetFallingPopUpDataTask(0)
    }

    fun blockFallingPopViewRequest() {
        needBlockRequest = true
    }

    // Acts only when the user is logged in and the helper is currently blocked. A delay of zero or
    // less becomes 0, while 2000 waits two seconds. The flag is cleared right after scheduling, so
    // it is already false when the coroutine fires.
    fun restartFallingPopView(delayTime: Long = 0) {
        if (UserInfoHolder.getmInstance().isLogin() && needBlockRequest) {
            startDelayGetFallingPopUpDataTask(if (delayTime <= 0) 0 else delayTime)
            needBlockRequest = false
        }
    }

    // Cancelling first keeps a single pending request per helper. With a null owner, delayJob
    // becomes null and no request is made.
    private fun startDelayGetFallingPopUpDataTask(delayTime: Long) {
        delayJob?.cancel()
        delayJob = lifecycleOwner?.lifecycleScope?.launch {
            delay(delayTime)
            requestFallingPopViewData()
        }
    }

    private fun reportFallingPopViewShowResult(
      page: String?,
      id: String?,
      status: String = SHOW_DIALOG_SUCCESS
    ) {
        // The !! below is reached only with a non-blank id.
        if (id.isNullOrEmptyOrBlank()) {
            reportFallingPopViewDataNullError()
            return
        }
        // A second report disposes the subscription of the first. Success and error results are
        // both ignored.
        reportFallingPopShowDispose?.dispose()
        reportFallingPopShowDispose =
            apiRepository.reportFallingPopUpShowComplete(id!!, getReportPageSource(page), status).subscribeOn(Schedulers.io())
                .subscribe({
                }, {
                })
    }

    // Maps the MainActivity tab names to page source types, e.g. "Pickup" becomes
    // FALLING_PAGE_SELF_LIST.type. Any other value, including the default FALLING_PAGE_HOME.type,
    // blank strings and null, passes through unchanged.
    private fun getReportPageSource(page: String?): String? {
        return if (page.isNotNullOrEmptyOrBlank()) {
            when (page) {
                MAIN_TAB_HOME -> {
                    FallingPopViewPageSource.FALLING_PAGE_HOME.type
                }
                MAIN_TAB_PICKUP -> {
                    FallingPopViewPageSource.FALLING_PAGE_SELF_LIST.type
                }
                MAIN_TAB_ORDER_LIST -> {
                    FallingPopViewPageSource.FALLING_PAGE_ORDER_LIST.type
                }
                MAIN_TAB_ACCOUNT -> {
                    FallingPopViewPageSource.FALLING_PAGE_MINE.type
                }
                else -> {
                    page
                }
            }
        } else {
            page
        }
    }

    private fun requestFallingPopViewData() {
        getFallingDataDispose?.dispose()
        // The page is mapped the same way as for reports, and the request type is "1" while
        // needShowPromptly is true, otherwise "0".
        getFallingDataDispose = fallingPopViewService.getFallingPopViewData(
            apiRepository,
            getReportPageSource(pageSourceBlock.invoke()),
            if (needShowPromptly) REQUEST_SHOW_PROMPTLY else REQUEST_SHOW_NORMAL,
            getFallingPopViewDataListener
        )
    }

    companion object {
        //Main Activity标签
        const val MAIN_TAB_ORDER_LIST = "Orders"
        const val MAIN_TAB_PICKUP = "Pickup"
        const val MAIN_TAB_HOME = "Home"
        const val MAIN_TAB_ACCOUNT = "Account"

        //数据下拉接口请求类型
        const val REQUEST_SHOW_PROMPTLY = "1"
        const val REQUEST_SHOW_NORMAL = "0"

        //上报天降展示状态
        const val SHOW_DIALOG_SUCCESS = "SUCCESS"
        const val SHOW_FALLING_POPUP_FAIL = "FAILED"

        //获取数据异常
        const val GET_DATA_ERROR = "getDataError"

        const val NATIVE_TAG = "native"

        /**
         * Wires DCM view and click tracking to DcmAdsTracker. The delay block is invoked once
         * here, so if it returns true, no request is sent until restartFallingPopView is called or
         * the app returns to the foreground.
         */
        fun bindFallingPopUpView(
            context: RouteContext<*>,
            fallingPopViewDelayBlock: () -> Boolean = { false },
            pageSourceBlock: () -> String = { FallingPopViewPageSource.FALLING_PAGE_HOME.type },
            fallingPopViewClickBlock: ((String) -> Unit)? = null,
            fallingPopViewShowBlock: () -> Boolean = { true },
            fallingPopViewForegroundChangeBlock: () -> Boolean = { false }
        ) = FallingPopViewHelper(
            context,
            fallingPopViewDelayBlock,
            pageSourceBlock,
            fallingPopViewClickBlock,
            fallingPopViewShowBlock,
            fallingPopViewForegroundChangeBlock,
            { dcmModel -> DcmAdsTracker.reportDcmFallingPopView(dcmModel) },
            { dcmModel -> DcmAdsTracker.doClickDcmFallingPopViewAds(dcmModel) },
            fallingPopViewDelayBlock.invoke()
        )

        /**
         * Always starts blocked and supplies no DCM tracking callbacks, so it stays silent until
         * restartFallingPopView or a foreground return.
         */
        fun bindFallingPopUpViewBlockRequest(
            context: RouteContext<*>,
            fallingPopViewDelayBlock: () -> Boolean = { false },
            pageSourceBlock: () -> String = { FallingPopViewPageSource.FALLING_PAGE_HOME.type },
            fallingPopViewClickBlock: ((String) -> Unit)? = null,
            fallingPopViewShowBlock: () -> Boolean = { true },
            fallingPopViewForegroundChangeBlock: () -> Boolean = { false }
        ): FallingPopViewHelper {
            return FallingPopViewHelper(
                context,
                fallingPopViewDelayBlock,
                pageSourceBlock,
                fallingPopViewClickBlock,
                fallingPopViewShowBlock,
                fallingPopViewForegroundChangeBlock,
                null,
                null,
                true
            )
        }

        /**
         * Shared by all helpers in the process. Whichever helper receives the first response after
         * a foreground return resets it for the others too.
         */
        var needShowPromptly = false
    }
}
