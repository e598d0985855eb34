/*
 * Binds one VIP purchase record into a rounded white card: a title line, an HTML-formatted price,
 * an open time, and a refund area. The init block styles the card and the refund button once per
 * holder. bindData then runs the init helpers, and each helper sets visibility in both branches,
 * so a recycled holder picks up the current record's visibility. The title, price and date views
 * are hidden with GONE when their text is null, empty or blank. The refund area shows either a
 * refund button or a status line with an optional failure icon.
 */
package com.ca.jalvabex.android.vip.manager.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.login.R
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemLayoutBinding
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.app.p_user.vip.model.VipRecordsData

class RecordsItemVH(val viewBinding: VipManagerRecordsItemLayoutBinding) :
    RecyclerView.ViewHolder(viewBinding.root) {

    /**
     * These backgrounds do not depend on the record, so they are built once here rather than on
     * every bind.
     */
    init {
        viewBinding.apply {

            root.background = shapeDrawable {
                setColor(root.context.getCompatColor(R.color.common_color_FFFFFF))
                cornerRadius = dp2px(10f)
            }
            tvRecordsRefund.background = shapeDrawable {
                setColor(root.context.getColor(R.color.common_color_FCDE97))
                cornerRadius = dp2px(13f)
            }

        }
    }

    /**
     * Each field is handled by its own helper, and the helpers touch disjoint views, so their
     * order does not matter.
     */
    fun bindData(data: VipRecordsData) {
        initTitle(data.title, data.subtitle)
        initRecordPrice(data.priceDesc)
        initTime(data.openTime)
        initRefundStatus(
            data.isRefund_2,
            data.statusDetailId,
            data.statusDesc,
            data.refundButton,
            data.refundFailReason
        )
    }

    private fun initTitle(title: String?, subTitle: String?) {
        viewBinding.tvRecordsTitle.apply {
            if (title.isNotNullOrEmptyOrBlank()) {
                visibility = View.VISIBLE
                text = getTitleStr(title, subTitle)
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * For title "Plus" and subtitle "Annual" this returns "Plus 丨 Annual". A null, empty or blank
     * subtitle returns the title alone.
     */
    private fun getTitleStr(title: String?, subTitle: String?): String? {
        return if (subTitle.isNullOrEmptyOrBlank()) {
            title
        } else {
            "$title 丨 $subTitle"
        }
    }

    private fun initRecordPrice(priceDesc: String?) {
        viewBinding.tvRecordsPrice.apply {
            if (priceDesc.isNotNullOrEmptyOrBlank()) {
                visibility = View.VISIBLE
                text = priceDesc?.getFTHtmlFormatValue()
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun initTime(time: String?) {
        viewBinding.tvRecordsDate.apply {
            if (time.isNotNullOrEmptyOrBlank()) {
                visibility = View.VISIBLE
                text = time
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * The refund button and the status text are never both visible. The refund button wins only
     * when both conditions below hold.
     */
    private fun initRefundStatus(
        isRefund: Boolean,
        statusDetailId: String?,
        statusDesc: String?,
        refundButton: String?,
        refundFailReason: String?
    ) {
        // A refund flag with a null or blank statusDetailId falls to the else branch and shows
        // status text instead of the button.
        if (isRefund && statusDetailId.isNotNullOrEmptyOrBlank()) {
            viewBinding.tvRecordsRefund.visibility = View.VISIBLE
            viewBinding.tvRecordsRefund.text = refundButton
            viewBinding.tvRecordsStatus.visibility = View.GONE
            viewBinding.ivRefundFailIcon.visibility = View.GONE
        } else {
            // keeps its space in the layout while hidden
            viewBinding.tvRecordsRefund.visibility = View.INVISIBLE
            if (statusDesc.isNotNullOrEmptyOrBlank()) {
                viewBinding.tvRecordsStatus.visibility = View.VISIBLE
                viewBinding.tvRecordsStatus.text = statusDesc
                viewBinding.ivRefundFailIcon.run {
                    // The icon also depends on statusDesc, because the next branch hides it
                    // whenever there is no status text, even if refundFailReason is set.
                    visibility = if (refundFailReason.isNotNullOrEmptyOrBlank()) View.VISIBLE else View.GONE
                }
            } else {
                viewBinding.tvRecordsStatus.visibility = View.GONE
                viewBinding.ivRefundFailIcon.visibility = View.GONE
            }
        }
    }

}
