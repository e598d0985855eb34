/*
 * Builds the list adapter for the VIP records screen from five view types: a status card, renewal
 * tips, a section title, record rows and footer tips. Each type has a top-level listener. The
 * listener inflates its binding in onCreate and fills it in onBind. onBind only writes when the
 * item's data has the class it expects, and a null or mismatched payload leaves the holder as it
 * was. The adapter registers the five listeners under VipManagerRecordsItemType codes and picks
 * each row's view type from the item's own type field. Because of this, an item's type and the
 * class of its data must agree.
 */
package com.ca.jalvabex.android.vip.manager.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import ca.jalvabex.android.login.databinding.VipManagerRecordsItemFooterLayoutBinding
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemHeaderRenewLayoutBinding
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemHeaderTitleLayoutBinding
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemLayoutBinding
import ca.jalvabex.android.login.databinding.VipManagerRecordsItemStatusCardLayoutBinding
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.customer.app.p_user.vip.model.EffectiveData
import com.ca.jalvabex.customer.app.p_user.vip.model.VipRecordsData
import com.ca.jalvabex.domain.vip.VipManagerRecordsItemType
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.jalvabex.ca.dapter.FTBaseMultiItemAdapterCompat
import com.jalvabex.ca.dapter.multi.MultiTypeItemData

/**
 * This listener is top-level and holds no state, so every adapter instance can share it.
 */
private val recordsTitleVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, RecordsTitleVH> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecordsTitleVH {
            // attachToParent is false because the RecyclerView attaches the inflated view itself.
            return RecordsTitleVH(
                VipManagerRecordsItemHeaderTitleLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false,
                )
            )
        }

        override fun onBind(holder: RecordsTitleVH, position: Int, item: MultiTypeItemData<*>?) {
            val data = item?.data
            // Only a String payload is written to the title text. Any other payload leaves the
            // previous text in place.
            if (data is String) {
                holder.viewBinding.root.text = data
            }
        }

    }

private val recordsItemVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, RecordsItemVH> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RecordsItemVH {
            return RecordsItemVH(
                VipManagerRecordsItemLayoutBinding.inflate(parent.context.getInflater(), parent, false)
            )
        }

        // Record rows hand all field handling, including visibility, to RecordsItemVH.bindData.
        override fun onBind(holder: RecordsItemVH, position: Int, item: MultiTypeItemData<*>?) {
            val data = item?.data
            if (data is VipRecordsData) {
                holder.bindData(data)
            }
        }

    }

private val statusCardVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, StatusCardVH> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): StatusCardVH {
            return StatusCardVH(
                VipManagerRecordsItemStatusCardLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        override fun onBind(holder: StatusCardVH, position: Int, item: MultiTypeItemData<*>?) {
            val data = item?.data
            // The status card's root view receives the whole EffectiveData through
            // updateViewWithData and lays itself out from it.
            if (data is EffectiveData) {
                holder.viewBinding.root.updateViewWithData(data)
            }
        }

    }

private val renewTipsVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, RenewTipsVH> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): RenewTipsVH {
            return RenewTipsVH(
                VipManagerRecordsItemHeaderRenewLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        // This uses the same String-only binding as the title row, applied to the renewal tips
        // header layout.
        override fun onBind(holder: RenewTipsVH, position: Int, item: MultiTypeItemData<*>?) {
            val data = item?.data
            if (data is String) {
                holder.viewBinding.root.text = data
            }
        }

    }

private val footerTipsVHItemAdapterListener =
    object : BaseMultiItemAdapter.OnMultiItemAdapterListener<MultiTypeItemData<*>, FooterTipsVH> {
        override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): FooterTipsVH {
            return FooterTipsVH(
                VipManagerRecordsItemFooterLayoutBinding.inflate(
                    LayoutInflater.from(context),
                    parent,
                    false
                )
            )
        }

        // This uses the same String-only binding as the title row, applied to the footer layout.
        override fun onBind(holder: FooterTipsVH, position: Int, item: MultiTypeItemData<*>?) {
            val data = item?.data
            if (data is String) {
                holder.viewBinding.root.text = data
            }
        }

    }

/**
 * Each registration maps one VipManagerRecordsItemType code to its listener. addItemType returns
 * the adapter, which lets the calls chain.
 */
class VipManagerRecordsAdapter : FTBaseMultiItemAdapterCompat() {
    init {
        addItemType(VipManagerRecordsItemType.STATUS_CARD.type,statusCardVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.RENEWAL_TIPS.type,renewTipsVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.RECORDS_TITLE.type,recordsTitleVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.RECORD_DETAIL.type,recordsItemVHItemAdapterListener)
            .addItemType(VipManagerRecordsItemType.FOOTER_TIPS.type,footerTipsVHItemAdapterListener)
            .onItemViewType { position, list ->
                // the view type is the item's own type
                (list[position]).type
            }
    }
}
