/*
 * Binds one stored system message into a list row and forwards taps on the row to a listener the
 * caller supplies. initViews attaches a debounced click handler to the root. initData copies the
 * entity's icon type, title, formatted time, content, read state and fold state into the views.
 * The listener may be set or cleared at any time, because it is read only when a tap happens.
 */
package com.ca.jalvabex.customer.app.message_v2.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater

import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import com.ca.jalvabex.customer.dao.message.SystemMessageEntity
import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MyMessageListSystemItemLayoutBinding
import com.ca.jalvabex.model.message.MessageTypeEnum

class MessageItemView : KTXSupportConstraintLayout<MyMessageListSystemItemLayoutBinding, SystemMessageEntity> {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    private var myMessageItemClickListener: MyMessageItemClickListener? = null

    fun setMyMessageItemClickListener(listener: MyMessageItemClickListener?) {
        myMessageItemClickListener = listener
    }

    override fun createViewBinding(): MyMessageListSystemItemLayoutBinding = MyMessageListSystemItemLayoutBinding.inflate(LayoutInflater.from(context), this)

    override fun initViews() {
        // The handler reads viewData and the listener when the tap happens, not when it is
        // attached. A row rebound to another entity therefore reports the new one, and a null
        // listener simply drops the tap.
        viewBinding.root.onNoDoubleClickListener {
            myMessageItemClickListener?.onMessageItemClick(viewData)
        }
    }

    override fun initData(data: SystemMessageEntity?) {
        data?.apply {
            with(viewBinding) {
                ivTitle.setImageResource(if (TextUtils.equals(messageType, MessageTypeEnum.PROMOTIONAL.type))
                    R.drawable.my_message_list_promotional_icon
                else
                    R.drawable.my_message_list_transaction_icon
                )
                tvMsgContentTitle.setText(title)
                tvMsgContentTime.setText(getFormatData())
                tvMsgContentDes.setText(content)
                // The unread dot stays visible until the entity reports hasRead as true, and a
                // null entity leaves every view unchanged.
                viewReadFlag.visibility = if (hasRead()) GONE else VISIBLE
                viewBgMore.visibility = if (showFold()) VISIBLE else GONE
            }
        }
    }
}
