/*
 * Renders a section header for the message list, made of a title chosen from the section's message
 * type, an unread dot and a view-all arrow. initData decides what is shown and whether the header
 * accepts taps. initViews attaches a debounced handler that passes the section's messageType to
 * the listener, and getTitleByType maps that type to a string resource.
 */
package com.ca.jalvabex.customer.app.message_v2.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.annotation.StringRes

import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MyMessageListItemTitleLayoutBinding
import com.ca.jalvabex.domain.message.MessageListItemViewTypeTitleBean
import com.ca.jalvabex.model.message.MessageTypeEnum

class MessageTitleView : KTXSupportConstraintLayout<MyMessageListItemTitleLayoutBinding, MessageListItemViewTypeTitleBean> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    private var myMessageItemClickListener: MyMessageItemClickListener? = null

    fun setMyMessageItemClickListener(listener: MyMessageItemClickListener?) {
        myMessageItemClickListener = listener
    }

    override fun createViewBinding(): MyMessageListItemTitleLayoutBinding = MyMessageListItemTitleLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        viewBinding.root.onNoDoubleClickListener {
            myMessageItemClickListener?.onMessageTitleClick(viewData?.messageType)
        }
    }

    override fun initData(data: MessageListItemViewTypeTitleBean?) {
        data?.apply {
            with(viewBinding) {
                tvMsgTitle.setText(getTitleByType(messageType))
                viewReadFlag.visibility = if (hasUnReadCount()) VISIBLE else GONE
                // Only sections with messages show the view-all text and arrow and stay clickable.
                // An empty section hides both and turns off clickability, so touches on the header
                // no longer trigger its click handling.
                if (hasMessageCount()) {
                    tvViewAll.visibility = VISIBLE
                    ivRightArrow.visibility = VISIBLE
                    root.isClickable = true
                } else {
                    tvViewAll.visibility = GONE
                    ivRightArrow.visibility = GONE
                    root.isClickable = false
                }
            }
        }
    }

    /**
     * Null maps to the IM title and TRANSACTIONAL's type to the system title. Every other value,
     * whether PROMOTIONAL's type or an unknown one, maps to the activity title.
     */
    @StringRes
    private fun getTitleByType(messageType: String?): Int = if (messageType == null) {
        R.string.my_message_im_message_title
    } else if (TextUtils.equals(messageType, MessageTypeEnum.TRANSACTIONAL.type)) {
        R.string.my_message_system_message_title
    } else R.string.my_message_activity_message_title
}
