/*
 * Shows the dine-in pay card with a title, points text and discount tags, and opens the pay link
 * when tapped. initData hides the card when there is no pay model, the link is blank, or the audit
 * switch reports the map view as hidden; otherwise it fills the views. The click handler set in
 * initViews reads viewData at tap time. It sends a tracking event and calls toLink, except when
 * the card was shown from the guide page.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.mine_v3.view.adapter.MineInStorePayTagListAdapter
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MineInStorePayCardLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.UserCenterEvent
import org.jetbrains.anko.verticalPadding
import org.json.JSONObject

/**
 * Dine in Pay
 */
class MineInStorePayCardLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MineInStorePayCardLayoutBinding, MineInStorePayCardViewModel>(
    context,
    attrs,
    defStyleAttr
) {

    override fun createViewBinding() =
        MineInStorePayCardLayoutBinding.inflate(context.getInflater(), this)

    override fun initViews() {
        // The 12dp is applied to both the top and the bottom padding.
        verticalPadding = 12.dp2px()
        viewBinding.root.onNoDoubleClickListener {
            // On the guide page the card is display-only, so a tap sends no event and opens
            // nothing.
            if (viewData?.pageFrom == MineInStorePayCardTypeEnum.GUIDE) return@onNoDoubleClickListener
            //DineInPay Click BURY
            UserCenterEventTracker.getInstance()
                .sendEvent(UserCenterEvent.ACCOUNT_PAGE_PAY_CODE_CLICK.mark, JSONObject())
            toLink()
        }
    }

    override fun initData(data: MineInStorePayCardViewModel?) {
        val model = data?.payModel
        // A non-blank link is required, because a tap on the card can only navigate through it.
        if (model == null || !model.ftLink.isNotNullOrEmptyOrBlank() || AuditSwitchManager.getInstance()
                .isHiddenMapView()
        ) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        viewBinding.apply {
            tvInStoreTitle.text = model.title
            tvInStoreContent.text = model.userPointsInfo.getFTHtmlFormatValue()
            // A null list and an empty list both leave the tag row hidden.
            model.discountInfoList?.also {
                if (it.isNotEmpty()) {
                    flowInStoreTagList.visibility = View.VISIBLE
                    flowInStoreTagList.setTagFlowAdapter(MineInStorePayTagListAdapter(it), -1)
                } else {
                    flowInStoreTagList.visibility = View.GONE
                }
            } ?: run {
                flowInStoreTagList.visibility = View.GONE
            }
        }
    }

    private fun toLink() {
        val model = viewData?.payModel
        // The link is checked again here because it is read from viewData at tap time, not from
        // the model that initData bound.
        model?.ftLink?.takeIf { it.isNotNullOrEmptyOrBlank() }?.let {
            LinkSkipActivityManager.skipActivity(context, it)
        }
    }
}
