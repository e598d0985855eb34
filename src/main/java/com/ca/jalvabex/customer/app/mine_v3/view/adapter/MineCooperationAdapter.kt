/*
 * Shows cooperation entries in a RecyclerView list, diffed through
 * mineCooperationDiffCallbackImpl. Each holder styles its tag background once, when it is created.
 * bindData then fills the tag, icon and label from the item at the bound position.
 * onBindViewHolder also attaches a click listener that looks up the item at click time. It sends
 * that item's track data to MineOptionViewTrackUtil and then opens its link through
 * LinkSkipActivityManager, using the adapter's context.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.shapeDrawable

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionViewTrackUtil
import com.ca.jalvabex.customer.databinding.MineFragmentCooperationItemLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.UserMineCooperationBean

class MineCooperationAdapter(private val context: Context) :
    ListAdapter<UserMineCooperationBean, RecyclerView.ViewHolder>(
        mineCooperationDiffCallbackImpl
    ) {
    inner class Holder(val viewBinding: MineFragmentCooperationItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            viewBinding.apply {
                // Built once per holder rather than on each bind, since neither the colour nor the
                // shape depends on the item.
                tvCooperationTag.background = shapeDrawable {
                    color = ContextCompat.getColor(this@MineCooperationAdapter.context , R.color.common_color_FE3810)
                    // Eight radii in x/y pairs: three pairs are 8dp and the final pair is zero, so
                    // one corner stays square.
                    cornerRadii = floatArrayOf(dp2px(8F),dp2px(8F),dp2px(8F),dp2px(8F),
                    dp2px(8F),dp2px(8F),0F,0F)
                }

            }
        }
        fun bindData(position: Int) {
            getItem(position)?.let { model ->
                viewBinding.apply {
                    // isInvisible keeps the tag's space in the layout when the tag is null, empty
                    // or blank, rather than collapsing it.
                    tvCooperationTag.isInvisible = isNullOrEmptyOrBlank(model.tag)
                    tvCooperationTag.text = model.tag
                    ivMineCooperation.load(
                        model.icon,
                        placeHolder = R.drawable.mine_icon_invite_friend
                    )
                    tvMineCooperation.text = model.label
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(
            MineFragmentCooperationItemLayoutBinding.inflate(parent.context.inflater, parent, false)
        )
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as Holder).apply {
            bindData(position)
            // The listener is replaced on every bind. A click uses the holder's current adapter
            // position.
            viewBinding.root.onNoDoubleClickListener {
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemClick(getItem(currentPosition))
                }
            }
        }
    }

    /**
     * Reports the click's track data first, then navigates to the item's link.
     */
    private fun itemClick(item: UserMineCooperationBean) {
        MineOptionViewTrackUtil.accountPageListViewClickTrack(
            item.track
        )
        skipLink(item.link)
    }

    private fun skipLink(link:String?){
        LinkSkipActivityManager.skipActivity(context,link, "1")
    }
}
