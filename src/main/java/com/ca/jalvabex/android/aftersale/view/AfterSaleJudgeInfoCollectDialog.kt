package com.ca.jalvabex.android.aftersale.view

import android.content.Context
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.LifecycleOwner

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.order.R
import ca.jalvabex.common.base.usecase.LoadingNetUseCase
import ca.jalvabex.common.ktx.ktxExecute2
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.lib_net.base.BaseResponse2
import ca.jalvabex.lib_net.base.ExtraData

import com.ca.jalvabex.datasource.orders.repository.IOrderApiRepository
import com.ca.jalvabex.datasource.orders.repository.OrderApiRepository
import com.ca.jalvabex.model.order.aftersale.AfterSaleApplyModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

import io.reactivex.Observable

/**
 * 售后信息收集弹窗: shown on the order detail page after an after-sale submit whose result
 * ([AfterSaleApplyModel.isShowJudgeInfoForm]) asks for the judge-info form. The user describes the
 * problem and the text is saved with /api/customerservice/refund/order/judgeInfo/save; Skip closes
 * the popup without a request. The apply result carries only the show flag, so nothing of it goes
 * into the request.
 */
@Suppress("UNUSED_PARAMETER")
class AfterSaleJudgeInfoCollectDialog(context: Context, applyModel: AfterSaleApplyModel?) :
    CenterPopupView(context) {

    companion object {
        /**
         * The server's field names for this form are not known here, and the caller hands the dialog
         * nothing but the apply result (no order or refund number): the request carries only what
         * the user typed, under this key. Confirm the key against the API.
         */
        const val KEY_JUDGE_INFO_CONTENT = "content"
    }

    private val repository: IOrderApiRepository by lazy { OrderApiRepository() }

    private val saveJudgeInfoUseCase by lazy {
        SaveAfterSaleJudgeInfoUseCase(context as? LifecycleOwner, repository)
    }

    override fun getImplLayoutId(): Int = R.layout.after_sale_judge_info_collect_dialog_layout

    /**
     * The popup is capped at 312dp wide, like the order dialogs next to it.
     */
    override fun getMaxWidth(): Int = dp2px(312)

    override fun onCreate() {
        super.onCreate()
        findViewById<android.view.View>(R.id.llJudgeInfoDialog)?.background = shapeDrawable {
            color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
            cornerRadius = dp2px(12f).toFloat()
        }
        val etJudgeInfo = findViewById<EditText>(R.id.etJudgeInfo)
        val tvSubmit = findViewById<TextView>(R.id.tvJudgeInfoSubmit)
        // Submit is enabled only once the user has typed something other than blanks.
        etJudgeInfo?.doAfterTextChanged {
            tvSubmit?.isEnabled = !it?.toString().isNullOrBlank()
        }
        findViewById<TextView>(R.id.tvJudgeInfoCancel)?.onNoDoubleClickListener {
            dismiss()
        }
        tvSubmit?.onNoDoubleClickListener {
            val content = etJudgeInfo?.text?.toString()?.trim()
            if (!content.isNullOrEmpty()) {
                saveJudgeInfo(content)
            }
        }
    }

    /**
     * The popup closes only after the server saved the form; on an error the use case shows its
     * toast and the popup stays open so the user can retry or skip.
     */
    private fun saveJudgeInfo(content: String) {
        saveJudgeInfoUseCase.ktxExecute2 {
            request(mapOf(KEY_JUDGE_INFO_CONTENT to content))
            onSuccess {
                dismiss()
            }
        }
    }

    /**
     * The caller shows it only when the apply result asks for the form; the popup is destroyed once
     * dismissed.
     */
    fun showDialog() {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(this)
            .show()
    }

    private class SaveAfterSaleJudgeInfoUseCase(owner: LifecycleOwner?, private val repository: IOrderApiRepository) :
        LoadingNetUseCase<Map<String, String>, Any, ExtraData>(owner) {

        override fun getObserver(request: Map<String, String>): Observable<BaseResponse2<Any, ExtraData>> {
            return repository.saveAfterSaleJudgeInfo(request)
        }
    }
}
