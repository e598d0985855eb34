/*
 * Shows benefit entries as rows in a RecyclerView and routes taps on them. submitList hands
 * ActivityEntrance items to the ListAdapter, which diffs them with mineBenefitsDiffCallbackImpl.
 * onBindViewHolder fills each Holder from getItem. The click listener is set once in the Holder's
 * init; it looks up the row's current item and passes it to itemClick. itemClick first checks
 * entries that need login, then sends the invite-friend type to the hybrid web page and every
 * other type to its own link.
 */
package com.ca.jalvabex.customer.app.mine_v3.view.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNullOrEmptyOrBlank
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.login.FTLoginUnifyManager
import ca.jalvabex.android.router.JustRouter
import ca.jalvabex.common.cache.ApplicationMemory
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.utils.UserInfoHolder
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.mine_v3.track.MineOptionViewTrackUtil
import com.ca.jalvabex.customer.business.gioTracker.UserCenterEventTracker
import com.ca.jalvabex.customer.databinding.MineFragmentBenefitItemLayoutBinding
import com.ca.jalvabex.domain.logic.route.LinkSkipActivityManager
import com.ca.jalvabex.model.user.ActivityEntrance
import com.ca.jalvabex.model.user.UserMineActivityType

class MyBenefitsAdapter(private val context: Context) : ListAdapter<ActivityEntrance, RecyclerView.ViewHolder>(mineBenefitsDiffCallbackImpl) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return Holder(MineFragmentBenefitItemLayoutBinding.inflate(parent.context.getInflater(), parent, false))
    }

    /**
     * onCreateViewHolder only ever returns Holder, so this cast always succeeds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? Holder)?.bindData(position)
    }

    private fun itemClick(activity: ActivityEntrance) {
        // needLogin is nullable, and only an explicit true asks for login; null or false goes
        // straight on. A logged-out user gets the login flow and the tap ends there, with no
        // navigation.
        if (activity.needLogin == true) {
            if (!UserInfoHolder.getmInstance().isLogin) {
                FTLoginUnifyManager.getInstance().startLogin(context)
                return
            }
        }

        // Invite entries ignore activity.link and open the invite URL held in ApplicationMemory,
        // which is also what the click event reports.
        if (activity.type == UserMineActivityType.INVITE_FRIEND.type) {
            UserCenterEventTracker.getInstance()
                .accountInviteFriendsClick(ApplicationMemory.getInstance().inviteUrl)
            JustRouter.getInstance()
                .path("app/skip/hybrid_web")
                .withString("url", ApplicationMemory.getInstance().inviteUrl)
                .navigation(context)
        } else {
            MineOptionViewTrackUtil.accountPageListViewClickTrack(activity.type)
            LinkSkipActivityManager.skipActivity(context, activity.link)
        }
    }

    inner class Holder(val viewBinding: MineFragmentBenefitItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        init {
            // Rounded on all corners except the bottom-left
            viewBinding.tvInviteTag.background = shapeDrawable {
                color = ContextCompat.getColor(context, R.color.common_color_FE3810)
                cornerRadii = floatArrayOf(
                    dp2px(8f), dp2px(8f), dp2px(8f),
                    dp2px(8f), dp2px(8f), dp2px(8f), 0f, 0f
                )
            }
            viewBinding.root.onNoDoubleClickListener {
                // The position is read at tap time rather than captured at bind time, so it
                // matches the current list. NO_POSITION, seen while a row is being removed or
                // waits for layout, is ignored.
                val currentPosition = bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    itemClick(getItem(currentPosition))
                }
            }
        }

        fun bindData(position: Int) {
            val binding = viewBinding
            val activity = getItem(position)
            activity?.let {
                // This runs on every bind, so the track is reported again each time the row is
                // rebound, for example after scrolling back to it.
                MineOptionViewTrackUtil.accountPageListViewTrack(activity.track)
                // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a tag
                // lay out alike.
                binding.tvInviteTag.visibility =
                    if (isNullOrEmptyOrBlank(activity.tag)) View.INVISIBLE else View.VISIBLE
                binding.tvInviteTag.text = activity.tag
                binding.ivMineBenefit.load(activity.icon, placeHolder = R.drawable.mine_icon_invite_friend)
                binding.tvMineBenefit.text = activity.title
            }
        }
    }

}
