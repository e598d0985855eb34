/*
 * Supplies benefit ad images to a RecyclerView through the MemberDetailBenefitsSlidingViewAdapter
 * contract. setNewData replaces the list and refreshes, getAdapter returns this same object, and
 * each bind loads the icon and wires its click. Each holder sizes its image once, when created, so
 * that itemNum images share the screen width left after fixed spacing.
 */
package com.ca.jalvabex.android.vip.detail.view.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getGetScreenWidthPx
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitAdAdapterLayoutBinding
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.android.vip.detail.view.widgets.MemberDetailBenefitsSlidingViewAdapter
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.model.vip.MemberBenefitAdItemInfo
import com.ca.jalvabex.spi.ServiceRegistry

class MemberDetailBenefitAdAdapter(val context: Context, val itemNum: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MemberDetailBenefitsSlidingViewAdapter<MemberBenefitAdItemInfo> {

    companion object {
        const val AD_IMAGE_RADIO = 1.1274509804
    }

    private val ads: ArrayList<MemberBenefitAdItemInfo> = ArrayList()

    inner class Holder(val viewBinding: MemberDetailBenefitAdAdapterLayoutBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // Integer division needs a non-zero itemNum. Example: a 1080 px screen with dp2px(48)
            // = 144, dp2px(20) = 60 and itemNum 3 gives (1080 - 204) / 3 = 292 px wide, and 292 *
            // AD_IMAGE_RADIO truncates to 329 px tall.
            val itemWidth = ((getGetScreenWidthPx(viewBinding.root.context) - dp2px(48) - dp2px(20)) / itemNum)
            viewBinding.ivBenefitAd.layoutParams.width = itemWidth
            viewBinding.ivBenefitAd.layoutParams.height = (itemWidth * AD_IMAGE_RADIO).toInt()
        }
    }

    //region RecyclerView.Adapter
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val binding = MemberDetailBenefitAdAdapterLayoutBinding.inflate(parent.context.getInflater(), parent, false)
        return Holder(binding)
    }

    override fun getItemCount(): Int {
        return ads.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is Holder) {
            val item = ads[position]
            with(holder) {
                with(viewBinding.ivBenefitAd) {
                    this.load(item.icon)
                    this.onNoDoubleClickListener {
                        // The provider is looked up at click time, and only the first one found is
                        // used. If none is registered, the click does nothing, and a null link is
                        // sent as an empty string.
                        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().firstOrNull()?.startLinkSkip(
                            this.context,
                            item.link.orEmpty()
                        )
                    }
                }
            }
        }
    }
    //endregion

    override fun setNewData(dataList: List<MemberBenefitAdItemInfo>?) {
        ads.clear()
        // Null and empty input both leave the list empty. Otherwise the items are copied in, so
        // later adds or removes on the caller's list have no effect here.
        if (dataList?.isNotEmpty() == true) {
            ads.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }

}
