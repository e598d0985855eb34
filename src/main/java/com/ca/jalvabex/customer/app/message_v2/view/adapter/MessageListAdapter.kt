/*
 * Lists system messages through a ListAdapter, whose diffing with messageDiffCallbackImpl decides
 * which rows rebind. Each bound row shows the message's icon, title, date and content, and shows
 * the details section only when a link is present. A tap passes the row's link, which may be null
 * or blank, to the block set through setMessageItemClick.
 */
package com.ca.jalvabex.customer.app.message_v2.view.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MessageListItemLayoutBinding
import com.ca.jalvabex.model.message.MessageTypeEnum

internal class MessageListAdapter :
    ListAdapter<SystemMessageEntity, RecyclerView.ViewHolder>(messageDiffCallbackImpl) {

    /**
     * Set after construction; rows tapped before it is set do nothing.
     */
    private var block: ((String?) -> Unit)? = null

    fun setMessageItemClick(block: ((String?) -> Unit)?) {
        this.block = block
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            MessageListItemLayoutBinding.inflate(
                parent.context.inflater,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only Holder rows are filled, and onCreateViewHolder creates nothing else.
        if (holder is Holder) {
            //promotional 是关于营销活动相关的消息图标
            val MessageIcon = if (
                item.messageType == MessageTypeEnum.PROMOTIONAL.type
            ) {
                R.drawable.my_message_list_promotional_icon
            } else {
                R.mipmap.ic_avatar_msg_default
            }
            val viewBinding = holder.viewBinding
            // The chosen fallback icon serves as both the placeholder and the error image while
            // item.icon loads.
            viewBinding.ivAvatarMessage.loadThumbnail(
                item.icon,
                placeHolder = MessageIcon,
                error = MessageIcon
            )
            viewBinding.tvTitleMessage.text = item.title
            viewBinding.tvCreateDateMessage.text = item.getFormatData()
            viewBinding.tvContentMessage.text = item.content

            //如果有链接，展示具体按钮
            viewBinding.llLookDetails.isVisible = item.link.isNotNullOrEmptyOrBlank()
            // The listener is replaced on every bind, so it captures this item's link. block is
            // read at tap time, so a later setMessageItemClick still applies.
            viewBinding.root.onNoDoubleClickListener {
                block?.invoke(item.link)
            }
        }
    }

    inner class Holder(val viewBinding: MessageListItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root)
}
