/*
 * Shows the cooperation and activity card: a non-scrolling list of entrance items under a title,
 * hidden when no item is left to show. initViews builds the adapter and configures the list.
 * initData then filters the model's entrance items and hands the result to that adapter, or
 * collapses the card. When the audit switch hides merchant settlement, entries whose track matches
 * that page type are dropped. So the card can be hidden even when the model has items.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionPageType
import com.ca.jalvabex.customer.app.mine_v3.view.adapter.MineCooperationAdapter
import com.ca.jalvabex.customer.databinding.MineFragmentCooperationCardViewLayoutBinding
import com.ca.jalvabex.datastore.AuditSwitchManager
import com.ca.jalvabex.model.user.UserMineCooperationBean
import com.ca.jalvabex.model.user.UserMineCooperationModel

/**
 * 合作与活动 模块
 */
class MineCooperationCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<MineFragmentCooperationCardViewLayoutBinding, UserMineCooperationModel>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until initViews runs; initData's safe call then skips submitting the list instead
     * of failing.
     */
    private var cooperationAdapter: MineCooperationAdapter? = null

    override fun createViewBinding(): MineFragmentCooperationCardViewLayoutBinding {
        return MineFragmentCooperationCardViewLayoutBinding.inflate(context.getInflater(), this)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        // Lets list children draw outside this card's bounds and padding.
        clipChildren = false
        clipToPadding = false
        cooperationAdapter = MineCooperationAdapter(context)
        viewBinding.rvMineCooperation.apply {
            // list sits inside the scrolling page, so it does not scroll by itself
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // No item animator, so list updates appear without change animations.
            itemAnimator = null
            isNestedScrollingEnabled = false
            adapter = cooperationAdapter
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initData(data: UserMineCooperationModel?) {
        val finalAddItems = mutableListOf<UserMineCooperationBean>()
        // A null model, a null list or a list with only null entries stops the chain here, leaving
        // finalAddItems empty so the card is hidden.
        data?.entranceItems?.filterNotNull()?.takeIf { it.isNotEmpty() }
            ?.forEach { allItem ->  //过滤掉待审商家状态引流过来的数据
                if (AuditSwitchManager.getInstance().isHiddenMerchantSettlement
                    && allItem.track == MineOptionPageType.MERCHANT_SETTLEMENT.type.toString()
                ) {
                    // Skips only this item, like continue: with three items, one tracked as
                    // merchant settlement and the switch on, two are shown.
                    return@forEach
                }
                finalAddItems.add(allItem)
            }
        if (finalAddItems.isNotEmpty()) {
            this.visibility = View.VISIBLE
            // The non-null assertion cannot fail here, since a non-empty finalAddItems can only
            // come from a non-null model.
            viewBinding.tvCooperationTitle.text = data!!.title
            cooperationAdapter?.submitList(finalAddItems)
        } else {
            this.visibility = View.GONE
        }
    }


}
