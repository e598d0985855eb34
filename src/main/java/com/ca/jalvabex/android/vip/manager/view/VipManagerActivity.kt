/*
 * Runs the VIP membership management screen: it lists membership records, handles refunds and
 * walks the user through cancelling a subscription. initData asks the presenter for page info, and
 * the records come back through updateListData. Clicks on record items lead to one of three paths:
 * a refund-failure dialog, a refund confirmation that ends in onDoVipRefundSuccess, or a
 * cancellation path. The cancellation path goes from queryVipRetentionInfo to a reason-picker
 * activity, then to the cancel dialog and possibly the retention dialog. The retention response is
 * kept in a field so the activity-result callback can use it later, and setPageResult reports
 * RESULT_OK to the launching screen.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerActivityLayoutBinding
import ca.jalvabex.android.metrics.SentryMetrics
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.IntentStringProperty
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.vip.manager.VipManagerContact
import com.ca.jalvabex.android.vip.manager.adapter.VipManagerRecordsAdapter
import com.ca.jalvabex.android.vip.manager.presenter.VipManagerPresenter
import com.ca.jalvabex.android.vip.manager.track.VipManagerTrackUtil
import com.ca.jalvabex.android.vip.manager.track.VipSentryReportUtil
import com.ca.jalvabex.android.vip.manager.view.dialog.VipRefundFailReasonDialog
import com.ca.jalvabex.customer.app.p_user.vip.model.EffectiveData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipManagerInfoData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRecordsData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRefundConfirmData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRefundResultData
import com.ca.jalvabex.model.vip.CloseReasonResult
import com.ca.jalvabex.model.vip.VipCancelSubscribeReasonData
import com.ca.jalvabex.model.vip.VipRetentionInfoData
import com.chad.library.adapter4.QuickAdapterHelper
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.ca.dapter.multi.MultiTypeItemData
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog

class VipManagerActivity :
    KTXSupportBaseActivity<VipManagerActivityLayoutBinding, VipManagerPresenter>(),
    VipManagerContact.VipManagerIView {
    companion object {
        /**
         * Extra key shared by both starters and by the vipType property, so the value written here
         * is the one read back.
         */
        private const val VIP_TYPE = "vipType"

        /**
         * Launching through an ActivityResultLauncher lets the caller receive the RESULT_OK set by
         * setPageResult.
         */
        fun startActivity(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            vipType: String?,
        ) {
            val intent = Intent(context, VipManagerActivity::class.java).createIntent(
                VIP_TYPE to vipType,
            )
            launcher.launch(intent)
        }

        /**
         * A plain start gives the caller no way to see the result this page sets.
         */
        fun startActivity(
            context: Context,
            vipType: String?,
        ) {
            val intent = Intent(context, VipManagerActivity::class.java).createIntent(
                VIP_TYPE to vipType,
            )
            context.startActivity(intent)
        }
    }

    /**
     * Written in onVipRetentionInfoSuccess, even when null, and read later in the reason-picker
     * result callback, so it always holds the latest retention response.
     */
    private var vipRetentionInfoData: VipRetentionInfoData? = null

    private val vipRecordsAdapter: VipManagerRecordsAdapter by lazy {
        VipManagerRecordsAdapter()
    }
    /**
     * The helper's adapter, not vipRecordsAdapter itself, is the one installed on the
     * RecyclerView.
     */
    private val adapterHelper by lazy {
        QuickAdapterHelper.Builder(vipRecordsAdapter)
            .build()
    }

    /**
     * Read from the launching Intent and null when started with a null vipType; it is used only
     * for tracking calls.
     */
    private val vipType: String? by IntentStringProperty(VIP_TYPE)

    override fun createViewBinding(): VipManagerActivityLayoutBinding =
        VipManagerActivityLayoutBinding.inflate(getInflater())

    override fun createFactory(): IPresenter.Factory<VipManagerPresenter> =
        IPresenter.Factory { VipManagerPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.apply {
            setBottomLineVisible(false)
            setTitleClickListener(object : CusToolBar.ClickListener {
                override fun onLeftClickCallback() {
                    finish()
                }

                override fun onRightClickCallback() {}
            })
        }
        viewBinding.rvVipRecords.layoutManager = LinearLayoutManager(this)
        // This anonymous decoration overrides nothing, so it adds no offsets or drawing.
        viewBinding.rvVipRecords.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        viewBinding.rvVipRecords.adapter = adapterHelper.adapter
        // Builds a vertical linear gradient from white at the top to light gray at the bottom.
        viewBinding.vGradientBg.background = shapeDrawable {
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                getCompatColor(R.color.common_color_FFFFFF),
                getCompatColor(R.color.common_color_F4F4F4)
            )
            shape = GradientDrawable.RECTANGLE
        }
    }

    override fun supportAutoSize(): Boolean {
        return false
    }

    /**
     * Loading starts here, and the records arrive later through updateListData.
     */
    override fun initData(savedInstanceState: Bundle?) {
        requestVipManagerInfo()
    }

    private fun requestVipManagerInfo() {
        supportPresenter.requestVipManagerInfo()
    }

    /**
     * Each child-click listener looks up the clicked position in the list passed to this same
     * call, so the click position must match an index in that list.
     */
    override fun updateListData(list: List<MultiTypeItemData<*>>?) {
        vipRecordsAdapter.addOnItemChildClickListener(R.id.tv_records_status) { _, _, position ->
            val data = list?.get(position)?.data
            // Clicks on items whose data is not a VipRecordsData are ignored.
            if (data !is VipRecordsData) return@addOnItemChildClickListener
            onClickRefundFailReason(data)
        }
        vipRecordsAdapter.addOnItemChildClickListener(R.id.iv_refund_fail_icon) { _, _, position ->
            val data = list?.get(position)?.data
            if (data !is VipRecordsData) return@addOnItemChildClickListener
            onClickRefundFailReason(data)
        }
        vipRecordsAdapter.submitList(list)
        vipRecordsAdapter.addOnItemChildClickListener(R.id.tv_records_refund) { _, _, position ->
            val data = list?.get(position)?.data
            if (data !is VipRecordsData) return@addOnItemChildClickListener
            (data.takeIf {
                // The refund dialog opens only when the record has a refundConfirm and a non-blank
                // statusDetailId, and the !! calls below rely on this check.
                it.refundConfirm != null && it.statusDetailId
                    .isNotNullOrEmptyOrBlank()
            })?.apply {
                showRefundTipsDialog(this.statusDetailId!!, this.refundConfirm!!)
            }
        }
        // Only EffectiveData items react; the click is tracked, then retention info is requested
        // and the answer arrives in onVipRetentionInfoSuccess.
        vipRecordsAdapter.addOnItemChildClickListener(R.id.tv_action_btn) { _, _, position ->
            val data = list?.get(position)?.data
            if (data !is EffectiveData) return@addOnItemChildClickListener
            VipManagerTrackUtil.reportCloseSubscribeClick(vipType)
            supportPresenter.queryVipRetentionInfo()
        }
    }

    /**
     * The dialog appears only for a record that is not refunded and has both a non-blank
     * statusDesc and a non-blank refundFailReason; otherwise the click does nothing.
     */
    private fun onClickRefundFailReason(data: VipRecordsData) {
        (data
            .takeIf {
                !it.isRefund
                        && it.statusDesc.isNotNullOrEmptyOrBlank()
                        && it.refundFailReason.isNotNullOrEmptyOrBlank()
            })?.let {
            VipRefundFailReasonDialog.showDialog(supportFragmentManager, it.refundFailReason!!)
        }
    }

    override fun onVipRetentionInfoSuccess(data: VipRetentionInfoData?) {
        vipRetentionInfoData = data
        // The reason picker opens only when closeReasons is non-empty; null data or an empty list
        // is reported to Sentry instead.
        data?.takeIf { !it.closeReasons.isNullOrEmpty() }?.apply {
            startVipSubscribeCancelReasonActivity(closeReasons!!)
        } ?: kotlin.run {
            VipSentryReportUtil.reportVipRetentionDataError(data)
        }
    }

    override fun onDoVipRefundSuccess(data: VipRefundResultData) {
        showVipRefundSuccessDialog(data)
    }

    /**
     * Registered as a property initializer, which places registration before the activity starts,
     * as registerForActivityResult requires.
     */
    private val vipSubscribeCancelReasonLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // API 33 and above use the typed getParcelableExtra overload; older versions use
                // the untyped one with the same key.
                val closeReasonResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data?.getParcelableExtra("key_close_reason_result", CloseReasonResult::class.java)
                } else {
                    data?.getParcelableExtra<CloseReasonResult>("key_close_reason_result")
                }
                // A missing extra, or any result other than RESULT_OK, leads to no dialog.
                closeReasonResult?.apply {
                    showVipCancelSubscribeDialog(vipRetentionInfoData, this)
                }
            }
        }

    private fun startVipSubscribeCancelReasonActivity(closeReasons: List<VipCancelSubscribeReasonData>) {
        VipSubscribeCancelReasonActivity.startActivity(
            vipSubscribeCancelReasonLauncher,
            this,
            closeReasons
        )
    }

    private fun showVipCancelSubscribeDialog(
        vipRetentionInfo: VipRetentionInfoData?,
        closeReasonResult: CloseReasonResult
    ) {
        // When no retention info is present, isNeedRetention falls back to false and privilegeInfo
        // is passed as null.
        VipCancelSubscribeDialogFragment.showDialog(
            supportFragmentManager,
            vipRetentionInfo?.privilegeInfo,
            vipRetentionInfo?.isNeedRetention ?: false,
            closeReasonResult
        ).apply {
            setVipCloseSubscribeClickListener(object : VipCloseSubscribeClickListener {
                // Skipping the reward tips moves on to the retention dialog, passing the
                // closeReasonResult handed back by the dialog.
                override fun onSkipRewardTipsDialog(closeReasonResult: CloseReasonResult?) {
                    showVipRetentionDialog(vipRetentionInfo, closeReasonResult)
                }

                // After a successful close, the click is tracked, the page data is reloaded, the
                // result is set to OK, and the success message is shown.
                override fun onClosedVipSubscribe(msg: String?) {
                    VipManagerTrackUtil.reportCloseSubscribeDialogConfirm(vipType)
                    requestVipManagerInfo()
                    setPageResult()
                    showCloseVipSubscribeSuccess(msg)
                }

                override fun onContinueToUse() {}
            })
        }
    }


    private fun showVipRetentionDialog(
        vipRetentionInfo: VipRetentionInfoData?,
        closeReasonResult: CloseReasonResult?
    ) {
        // The reward dialog is shown only when retentionInfo has a vipDetail or a non-empty coupon
        // list; in every other case, including null retention info, the data is reported to
        // Sentry.
        vipRetentionInfo?.retentionInfo?.takeIf {
            it.vipDetail != null || !it.couponPackageDetail?.couponList.isNullOrEmpty()
        }?.let {
            VipRewardDialogFragment.showDialog(
                supportFragmentManager,
                it,
                closeReasonResult
            )
        }?.apply {
            setVipRewardsClickListener(object : VipRewardsClickListener {
                override fun onClosedVipSubscribe(msg: String?) {
                    VipManagerTrackUtil.reportCloseSubscribeDialogConfirm(vipType)
                    requestVipManagerInfo()
                    setPageResult()
                    showCloseVipSubscribeSuccess(msg)
                }

                // Taking the reward marks the result as OK and closes this page.
                override fun onReceiveAward() {
                    setPageResult()
                    finish()
                }

                override fun onContinueToUse() {

                }

            })
        }
            ?: kotlin.run {
                VipSentryReportUtil.reportVipRewardDataError(
                    vipRetentionInfo?.retentionInfo

                )
            }
    }

    /**
     * Back presses and outside touches do not dismiss this dialog, so the user leaves it through
     * its button, which reloads the data and sets the page result.
     */
    private fun showVipRefundSuccessDialog(data: VipRefundResultData) {
        PromptDialog.Builder()
            .setTitle(data.title)
            .setContent(data.content)
            .setLeftButton(data.button) { v, view ->
                view.dismiss()
                requestVipManagerInfo()
                setPageResult()
            }
            .setDismissOnBackPressed(false)
            .setDismissOnTouchOutside(false)
            .build(this)
            .showDialog()
    }

    /**
     * A null or blank message shows nothing, and the !! below relies on this check.
     */
    private fun showCloseVipSubscribeSuccess(msg: String?) {
        if (msg.isNullOrEmptyOrBlank()) return
        VipCloseSubscribeSuccessDialogFragment.showDialog(
            supportFragmentManager,
            msg!!
        )
    }

    /**
     * Sets RESULT_OK with no data, which only launcher-based callers receive.
     */
    private fun setPageResult() {
        setResult(Activity.RESULT_OK)
    }

    /**
     * vipRecordId is the record's statusDetailId; the left button only closes the dialog, while
     * the right button closes it and calls doVipUnsubscribe, whose success comes back through
     * onDoVipRefundSuccess.
     */
    private fun showRefundTipsDialog(vipRecordId: String, refundConfirm: VipRefundConfirmData) {
        PromptDialog.Builder()
            .setTitle(refundConfirm.title)
            .setContent(refundConfirm.content)
            .setLeftButton(refundConfirm.leftButton) { v, view ->
                view.dismiss()
            }
            .setRightButton(refundConfirm.rightButton) { v, view ->
                view.dismiss()
                supportPresenter.doVipUnsubscribe(vipRecordId)
            }
            .build(this)
            .showDialog()
    }

    private fun reportDataError(data: VipManagerInfoData) {
        // Sends an event to Sentry metrics under the vip_manager category, attaching the whole
        // info object under the key data.
        SentryMetrics.catchEvent(
            "vip_manager",
            "vip_manager_data_error",
            "会员管理页面数据异常",
            mapOf("data" to data)
        )
    }
}
