/*
 * Renders a wallet recharge card that shows a title, an optional entrance label, a horizontal list
 * of recharge packages, a discount slogan row and balance text. The card hides itself when the
 * user is not logged in or there are no packages. initViews sets up the list adapter and click
 * handlers once. initData then fills the views from WalletRechargeCardData and can be called
 * again, because each branch sets visibility explicitly and the slogan row is cleared before it is
 * rebuilt. Package clicks and card clicks both open the recharge page with the same source type
 * and the current trace id.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.GlideImageViewCompat
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.payment.wallet.view.WalletRechargeActivity
import com.ca.jalvabex.customer.databinding.MineWalletRechargeCardViewBinding
import com.ca.jalvabex.domain.user.request.WalletRechargeOrderSourceType
import com.ca.jalvabex.model.user.WalletRechargeCardData
import com.ca.jalvabex.model.user.WalletRechargeSloganData
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import org.jetbrains.anko.singleLine

class MineWalletRechargeCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    KTXSupportConstraintLayout<MineWalletRechargeCardViewBinding, WalletRechargeCardData>(
        context,
        attrs,
        defStyleAttr
    ) {
    /**
     * Created in initViews and kept so initData can push package lists; before initViews runs it
     * is null, and the safe call in initData skips the update.
     */
    private var mineWalletRechargeAdapter: MineWalletRechargeAdapter? = null
    override fun createViewBinding(): MineWalletRechargeCardViewBinding {
        return MineWalletRechargeCardViewBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
        with(viewBinding.rvRechargeAmountLayout) {
            layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {}
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
            mineWalletRechargeAdapter = MineWalletRechargeAdapter().apply {
                // The clicked package's id is passed along, unlike the whole-card click below,
                // which opens the page without a package id.
                setOnItemClickBlock {
                    WalletRechargeActivity.launchWalletRechargePage(
                        context,
                        it.id,
                        WalletRechargeOrderSourceType.TAKEAWAY_PERSONAL_CENTER.type,
                        rTraceId
                    )
                }
            }
            adapter = mineWalletRechargeAdapter
        }
        // The receiver here is the card itself, so tapping anywhere outside a package item opens
        // the recharge page.
        onNoDoubleClickListener {
            WalletRechargeActivity.launchWalletRechargePage(
                context,
                sourceType = WalletRechargeOrderSourceType.TAKEAWAY_PERSONAL_CENTER.type,
                rTraceId = rTraceId
            )
        }
    }

    override fun initData(data: WalletRechargeCardData?) {
        val isLogin = UserInfoHolder.getmInstance().isLogin()
        // A null data, null packages or an empty list all hide the card; for example, a logged-in
        // user with packages = [] still gets GONE.
        if (!isLogin || data?.packages.isNullOrEmpty())
            visibility = View.GONE
        else if (data != null) {
            visibility = View.VISIBLE
            viewBinding.tvWalletRechargeTitle.text = data.title
            if (data.entranceLabel.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvWalletRechargeEntrance.visibility = View.VISIBLE
                viewBinding.tvWalletRechargeEntrance.text = data.entranceLabel
            } else {
                viewBinding.tvWalletRechargeEntrance.visibility = View.GONE
            }
            // Replaces the adapter's whole list with the new packages.
            data.packages?.takeIf { it.isNotEmpty() }
                ?.also { mineWalletRechargeAdapter?.setNewData(it) }
            updateSloganLayout(data.slogan)
            // Three layouts are possible: with amountLabel blank, both balance views are hidden;
            // with only amountLabel set, the personal-only text shows it; with both labels set,
            // the enterprise block shows the amount and its descriptions.
            if (data.amountLabel.isNotNullOrEmptyOrBlank()) {
                if (data.enterpriseMealWalletBalanceLabel.isNotNullOrEmptyOrBlank()) {
                    viewBinding.clEnterpriseInfo.visibility = View.VISIBLE
                    viewBinding.tvWalletRechargeBalanceOnlyPersonal.visibility = View.GONE
                    viewBinding.tvWalletRechargeBalance.text = data.amountLabel
                    viewBinding.tvWalletBalanceEnterpriseDesc.apply {
                        visibility =
                            if (data.enterpriseMealWalletBalanceLabel.isNotNullOrEmptyOrBlank())
                                View.VISIBLE
                            else View.GONE
                        text = data.enterpriseMealWalletBalanceLabel
                    }
                    // The personal description is shown or hidden on its own label, independently
                    // of the enterprise text.
                    viewBinding.tvWalletBalancePersonalDesc.apply {
                        visibility =
                            if (data.personalWalletBalanceLabel.isNotNullOrEmptyOrBlank())
                                View.VISIBLE
                            else View.GONE
                        text = data.personalWalletBalanceLabel
                    }
                } else {
                    viewBinding.clEnterpriseInfo.visibility = View.GONE
                    viewBinding.tvWalletRechargeBalanceOnlyPersonal.visibility = View.VISIBLE
                    viewBinding.tvWalletRechargeBalanceOnlyPersonal.text = data.amountLabel
                }
            } else {
                viewBinding.clEnterpriseInfo.visibility = View.GONE
                viewBinding.tvWalletRechargeBalanceOnlyPersonal.visibility = View.GONE
            }
        }
    }

    private fun updateSloganLayout(sloganData: WalletRechargeSloganData?) {
        // The row is shown only when discountDesc is not blank; a null sloganData or a blank
        // description falls through to the run block and hides it.
        sloganData?.takeIf { it.discountDesc.isNotNullOrEmptyOrBlank() }
            ?.also {
                with(viewBinding.llPaymentSloganLayout) {
                    // Clearing first keeps icons and text from piling up when initData is called
                    // again with new data.
                    removeAllViews()
                    visibility = View.VISIBLE
                    // Icons are added before the text, so they come first in the row, each 15dp
                    // square with a 6dp end margin.
                    it.discountIconUrl?.takeIf { list -> list.isNotEmpty() }?.forEach { iconUrl ->
                        addView(getSloganImageView(iconUrl))
                    }
                    addView(getSloganTextView(it.discountDesc))
                }
            } ?: run {
            viewBinding.llPaymentSloganLayout.visibility = View.GONE
        }
    }

    //渲染优惠slogan
    private fun getSloganTextView(desc: String?): AppCompatTextView =
        AppCompatTextView(context).apply {
            text = desc
            // Fixed 12sp single-line text, so a long description stays on one line.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            setTextColor(ContextCompat.getColor(context, R.color.common_color_E09200))
            singleLine = true
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    //渲染slogan图标
    private fun getSloganImageView(iconUrl: String?): GlideImageViewCompat =
        GlideImageViewCompat(context).apply {
            layoutParams = LinearLayoutCompat.LayoutParams(
                15.dp2px,
                15.dp2px
            ).apply {
                //设置每一项之间的间距
                marginEnd = 6.dp2px
            }
            // The default pay-type drawable serves as both the placeholder and the error fallback,
            // so a bad or null URL still takes up the 15dp slot.
            loadThumbnail(
                iconUrl,
                placeHolder = R.drawable.ic_pay_type_default,
                error = R.drawable.ic_pay_type_default
            )
        }

    /**
     * Read at click time rather than when initViews runs, so a click uses the trace id of the most
     * recently bound data, or null if nothing is bound.
     */
    private val rTraceId: String?
        get() {
            return viewData?.rTraceId
        }
}
