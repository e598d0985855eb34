/*
 * Renders the placeholder row for a message list section that has no messages. The row shows an
 * icon picked from the section's message type, plus fixed empty-state title and body strings. It
 * fills in the base layout's three hooks, and only initData does any work.
 */
package com.ca.jalvabex.customer.app.message_v2.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MyMessageListItemEmptyLayoutBinding
import com.ca.jalvabex.domain.message.MessageListItemViewTypeEmptyBean
import com.ca.jalvabex.model.message.MessageTypeEnum

class MessageEmptyView : KTXSupportConstraintLayout<MyMessageListItemEmptyLayoutBinding, MessageListItemViewTypeEmptyBean> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun createViewBinding(): MyMessageListItemEmptyLayoutBinding {
        return MyMessageListItemEmptyLayoutBinding.inflate(LayoutInflater.from(context), this)
    }

    override fun initViews() {
    }

    /**
     * A null bean leaves the views as they were. Otherwise the icon is promotional only when
     * messageType equals PROMOTIONAL's type, and any other value, null included, gets the
     * transaction icon.
     */
    override fun initData(data: MessageListItemViewTypeEmptyBean?) {
        data?.apply {
            with(viewBinding) {
                ivTitle.setImageResource(if (TextUtils.equals(messageType, MessageTypeEnum.PROMOTIONAL.type))
                    R.drawable.my_message_list_promotional_icon
                else
                    R.drawable.my_message_list_transaction_icon
                )
                tvMsgContentTitle.setText(R.string.my_message_empty_title)
                tvMsgContentDes.setText(R.string.my_message_empty_content)
            }
        }
    }
}
