/*
 * RecyclerView adapter that shows member benefit ad images in equal-width cells and opens each
 * ad's link on click. It also serves the benefits sliding view through setNewData and getAdapter,
 * where getAdapter returns the adapter itself.
 */
package com.ca.jalvabex.customer.app.member_v2.view.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.getScreenWidthPx
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.widget.memberdetailcard.MemberDetailBenefitsSlidingViewAdapter
import com.ca.jalvabex.customer.base.FTApplication
import com.ca.jalvabex.customer.databinding.MemberDetailBenefitAdAdapterLayoutBinding
import com.ca.jalvabex.customer.manager.LinkSkipActivityManager
import com.ca.jalvabex.model.vip.MemberBenefitAdItemInfo

class MemberDetailBenefitAdAdapter(
    val context: Context,
    val itemNum:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), MemberDetailBenefitsSlidingViewAdapter<MemberBenefitAdItemInfo> {
    private val ads: MutableList<MemberBenefitAdItemInfo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val viewBinding = MemberDetailBenefitAdAdapterLayoutBinding.inflate(parent.context.inflater,parent,false)
        return Holder(viewBinding)
    }

    override fun getItemCount(): Int = ads.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? Holder)?.run {
            val info = ads[position]
            viewBinding.ivBenefitAd.run {
                this.load(info.icon,placeHolder = R.mipmap.ic_launcher)
                onNoDoubleClickListener {
                    // Clicks on an ad with a null or blank link do nothing.
                    if (info.link.isNotNullOrEmptyOrBlank()){
                        LinkSkipActivityManager.getInstance().skipActivity(context,info.link)
                    }
                }
            }
        }
    }

    /**
     * Copies the items into its own list, so later changes to the caller's list are not seen; null
     * or empty input clears all ads, and the whole list is redrawn each time.
     */
    override fun setNewData(dataList: List<MemberBenefitAdItemInfo>?) {
        ads.clear()
        if (dataList?.isNotEmpty() == true) {
            ads.addAll(dataList)
        }
        notifyDataSetChanged()
    }

    override fun getAdapter(): RecyclerView.Adapter<RecyclerView.ViewHolder> {
        return this
    }


    inner class Holder(val viewBinding: MemberDetailBenefitAdAdapterLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // Size is set once per holder: the screen width minus the 48 dp and 20 dp insets,
            // split by integer division over itemNum, which must not be zero. With a 1080 px
            // screen, insets of 144 and 60 px and itemNum 3, that gives 292 px wide and 329 px
            // tall.
            val adWidth = (FTApplication.getApp().getScreenWidthPx - 48.dp2px() - 20.dp2px()) / itemNum
            viewBinding.ivBenefitAd.run {
                layoutParams.width = adWidth
                layoutParams.height = (adWidth * AD_IMAGE_RADIO).toInt()
            }
        }
    }


    companion object {
        // 广告图片的高宽比
        const val AD_IMAGE_RADIO = 1.1274509804
    }

}
