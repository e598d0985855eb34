/*
 * Shows a card of join rows, each of which logs a click event with its page type and then opens a
 * target. initViews wires the listeners and initData makes the card visible and decides which
 * optional rows show. Three rows pass a link from ApplicationMemory to LinkSkipActivityManager
 * through skipLink. The commission row instead routes to a hybrid web page with a fixed URL.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.cards

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionPageType
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionViewTrackUtil
import com.ca.jalvabex.customer.databinding.MineJoinCardLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.datastore.AuditSwitchManager

class MineJoinCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportConstraintLayout<MineJoinCardLayoutBinding, Any>(context, attrs, defStyleAttr) {

    override fun createViewBinding(): MineJoinCardLayoutBinding {
        // Inflates the layout with this view as its parent.
        return MineJoinCardLayoutBinding.inflate(getInflater(context), this)
    }

    override fun initViews() {
        with(viewBinding){
            //投递简历
            clMineCareers.onNoDoubleClickListener {
                MineOptionViewTrackUtil.accountPageListViewClickTrack(MineOptionPageType.RECRUIT_DELIVERY.type.toString())
                // The link is read when the row is clicked, so it can differ from the value
                // initData checked when it set visibility.
                skipLink(ApplicationMemory.getInstance().tenants)
            }

            //工作渠道
            clMineJob.onNoDoubleClickListener {
                MineOptionViewTrackUtil.accountPageListViewClickTrack(MineOptionPageType.WORK_CHANNEL.type.toString())
                skipLink(ApplicationMemory.getInstance().job)
            }

            //成为商家
            clMineBecomePartner.onNoDoubleClickListener {
                MineOptionViewTrackUtil.accountPageListViewClickTrack(MineOptionPageType.MERCHANT_SETTLEMENT.type.toString())
                skipLink(ApplicationMemory.getInstance().recruitment)
            }

            //佣金商家
            clMineAgency.onNoDoubleClickListener {
                MineOptionViewTrackUtil.accountPageListViewClickTrack(MineOptionPageType.COMMISSION_MERCHANT.type.toString())
                // Unlike the other rows, this one skips LinkSkipActivityManager and hands a fixed
                // URL to the router's hybrid web path.
                JustRouter.getInstance().path("app/skip/hybrid_web")
                    .withString("url" , COMMISSION_MERCHANT_URL)
                    .navigation(context)
            }
        }

    }

    /**
     * Passes the link and MINE_MODULE_TAG to LinkSkipActivityManager, which opens the target from
     * this view's context.
     */
    private fun skipLink(link: String) {
        LinkSkipActivityManager.getInstance().skipActivity(
            context,
            link,
            MINE_MODULE_TAG
        )
    }

    /**
     * The data argument is ignored. The careers row is never hidden here; the other rows depend on
     * cached state.
     */
    override fun initData(data: Any?) {
        isVisible = true
        viewBinding.apply {
            // The commission row shows only when the cached language is Chinese.
            clMineAgency.isVisible = InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
            clMineJob.isVisible = ApplicationMemory.getInstance().job.isNotNullOrEmptyOrBlank()
            // Both conditions must hold: the audit switch must not hide merchant settlement, and
            // the recruitment link must not be blank.
            clMineBecomePartner.isVisible =
                !AuditSwitchManager.getInstance().isHiddenMerchantSettlement()
                        && ApplicationMemory.getInstance().recruitment.isNotNullOrEmptyOrBlank()
        }
    }

    companion object {
        //佣金商家地址
        private const val COMMISSION_MERCHANT_URL = "https://h5.delivery-app.example/pages/670a440873349fa470a6b13b"
    }

}

private const val MINE_MODULE_TAG = "1"
