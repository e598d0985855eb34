/*
 * Binds the list of rewarding users to rows showing an avatar, a time, a name and a coloured
 * reward amount. The adapter keeps its own list, which setUsersList only ever grows. The inner
 * Holder reads that list and the activity directly when it binds a row.
 */
package com.ca.jalvabex.android.deliverer.view.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.order.R
import ca.jalvabex.android.order.databinding.DelivererRewardUserItemLayoutBinding
import ca.jalvabex.common.ktx.getInflater

import com.ca.jalvabex.model.order.deliverer.RewardedUserInfo

class DelivererRewardUsersAdapter(private val activity: FragmentActivity) :
    RecyclerView.Adapter<DelivererRewardUsersAdapter.Holder>() {

    private val usersList = mutableListOf<RewardedUserInfo>()

    fun setUsersList(list: List<RewardedUserInfo>?) {
        // Null or empty batches are ignored, so an empty page neither clears the rows nor triggers
        // a redraw.
        if (list.isNullOrEmpty()) return
        usersList.addAll(list)
        // All rows are redrawn even though only the new ones at the end changed.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            DelivererRewardUserItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )

    override fun getItemCount(): Int = usersList.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.onBindViewHolder(position)
    }


    inner class Holder(private val viewBinding: DelivererRewardUserItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        fun onBindViewHolder(position: Int) {
            val data = usersList[position]

            viewBinding.userHeaderView.loadThumbnail(activity, data.avatar)
            viewBinding.rewardTimeTv.text = data.rewardTime
            viewBinding.userNameTv.text = data.name

            viewBinding.rewardAmountTv.text = SpannableStringBuilder().apply {
                append(itemView.context.getString(R.string.deliverer_reward_user_item_reward_text))
                val span =
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.common_color_FE3333
                        )
                    )
                // The span starts right after the label; for example, a 5-character label and the
                // amount "12.50" give a coloured range from 5 to 10, so only the amount takes the
                // colour.
                val start = length
                append(data.rewardAmount)
                setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }.let {
                // Copied into an immutable SpannedString before it is set on the TextView.
                SpannedString(it)
            }
        }
    }
}
