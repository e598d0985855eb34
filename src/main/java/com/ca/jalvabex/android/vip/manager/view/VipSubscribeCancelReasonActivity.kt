/*
 * Shows a list of subscription cancellation reasons passed in by the caller, lets the user pick
 * one, and returns that choice to the launching screen. The caller starts it through startActivity
 * with an ActivityResultLauncher, and initData reads the reasons back out of the intent and loads
 * them into the adapter. The close button packs the adapter's selection into a CloseReasonResult
 * and finishes with RESULT_OK. The back button and the keep-VIP button finish without setting a
 * result, so the caller receives the default canceled result.
 */
package com.ca.jalvabex.android.vip.manager.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerCloseSubscribeReasonActivityLayoutBinding
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity
import ca.jalvabex.common.ktx.createIntent
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.vip.manager.presenter.VipCloseReasonPresenter
import com.ca.jalvabex.model.vip.CloseReasonResult
import com.ca.jalvabex.model.vip.VipCancelSubscribeReasonData
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar

/**
 * initView runs the layout and listener setup, and initData then fills the list from the intent
 * extras.
 */
class VipSubscribeCancelReasonActivity: KTXSupportBaseActivity<VipManagerCloseSubscribeReasonActivityLayoutBinding,VipCloseReasonPresenter>() {

    private val closeReasonAdapter = CloseReasonAdapter()

    companion object {

        // The same key is used to write the reasons in startActivity and to read them in
        // getCloseReasonsList, so both must stay in step.
        private const val DATA_CLOSE_REASONS = "data_close_reasons"
        // Public so the caller can read the CloseReasonResult out of the returned intent.
        const val KEY_CLOSE_REASON_RESULT = "key_close_reason_result"

        // Going through the launcher lets the caller receive the RESULT_OK intent set in
        // continueToClose.
        fun startActivity(launcher: ActivityResultLauncher<Intent>,context: Context, closeReasons: List<VipCancelSubscribeReasonData>) {
            launcher.launch(context.createIntent<VipSubscribeCancelReasonActivity>(
                DATA_CLOSE_REASONS to closeReasons
            ))
        }
    }

    override fun createViewBinding(): VipManagerCloseSubscribeReasonActivityLayoutBinding {
        return VipManagerCloseSubscribeReasonActivityLayoutBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<VipCloseReasonPresenter>? {
        return IPresenter.Factory { VipCloseReasonPresenter() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.cusTitle.setTitleClickListener(object : CusToolBar.ClickListener {
            override fun onLeftClickCallback() {
                this@VipSubscribeCancelReasonActivity.finish()
            }

            override fun onRightClickCallback() {
            }
        })
        // Rounded pill with a left-to-right gradient between the two listed colors.
        viewBinding.tvContinueToUseVip.setBackground(shapeDrawable {
            cornerRadius = dp2px(30f)
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
            gradientType = GradientDrawable.LINEAR_GRADIENT
            colors = intArrayOf(
                getCompatColor(R.color.common_color_F6BE7C),
                getCompatColor(R.color.common_color_C07F3B)
            )
            shape = GradientDrawable.RECTANGLE
        })
        viewBinding.tvContinueToUseVip.onNoDoubleClickListener {
            this.finish()
        }
        viewBinding.tvContinueToCloseSubscribe.onNoDoubleClickListener {
            continueToClose()
        }
        viewBinding.rvReasonList.layoutManager = LinearLayoutManager(this)
        val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        decoration.setDrawable(shapeDrawable {
            // Width -1 leaves the divider without an intrinsic width, so only the height applies;
            // toInt drops the fraction, so a pixel value of 0.8 becomes a 0-pixel line.
            setSize(-1, dp2px(0.4f).toInt())
            color = viewBinding.rvReasonList.context.getCompatColor(R.color.common_color_C8C8C8)
        })
        viewBinding.rvReasonList.addItemDecoration(decoration)
        closeReasonAdapter.setOnItemChildClickListener(
            VipSubscribeCancelReasonActivityItemChildClickListener(viewBinding, this))
        viewBinding.rvReasonList.adapter = closeReasonAdapter
        viewBinding.llCancelReasonLayout.setBackground(shapeDrawable {
            cornerRadius = dp2px(10f)
            color = getCompatColor(R.color.common_color_FFFFFF)
        })
    }

    /**
     * API 33 and later use the type-checked overload, and older versions fall back to the untyped
     * call. Either returns null when the extra is missing.
     */
    private fun getCloseReasonsList(): ArrayList<VipCancelSubscribeReasonData>? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(DATA_CLOSE_REASONS, VipCancelSubscribeReasonData::class.java)
        } else {
            intent.getParcelableArrayListExtra(DATA_CLOSE_REASONS)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // With no list in the intent, the adapter is left empty instead of failing.
        getCloseReasonsList()?.let {
            closeReasonAdapter.setNewData(it.toMutableList())
        }
    }

    private fun continueToClose() {
        // If nothing is selected, the method does nothing and the screen stays open.
        closeReasonAdapter.getSelectedData()?.let {
            val intent = Intent()
            // A null type becomes an empty string, so the result always carries a non-null type.
            val closeReasonResult = CloseReasonResult((it.type?:""), it.reasonContent)
            intent.putExtra(KEY_CLOSE_REASON_RESULT, closeReasonResult)
            setResult(Activity.RESULT_OK, intent)
            this.finish()
        }
    }

}
