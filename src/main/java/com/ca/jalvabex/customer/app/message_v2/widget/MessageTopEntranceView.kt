package com.ca.jalvabex.customer.app.message_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import ca.jalvabex.common.ktx.onNoDoubleClickListener

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.domain.message.SystemMessageViewTypeBean
import com.ca.jalvabex.model.message.MessageTypeEnum

/**
 * The entrances at the top of the message screen: the system messages, with their unread count,
 * and the local-life chats, shown only while there are any, with theirs.
 */
class MessageTopEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var myMessageItemClickListener: MyMessageItemClickListener? = null

    private val systemEntrance: View
    private val systemUnreadNum: TextView
    private val localLifeEntrance: View
    private val localLifeUnreadNum: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.my_message_top_entrance_layout, this, true)
        systemEntrance = findViewById(R.id.ll_system_message_entrance)
        systemUnreadNum = findViewById(R.id.tv_system_message_unread_num)
        localLifeEntrance = findViewById(R.id.ll_local_life_entrance)
        localLifeUnreadNum = findViewById(R.id.tv_local_life_unread_num)
        // The system entrance opens the transactional messages, as the title of that kind does.
        systemEntrance.onNoDoubleClickListener {
            myMessageItemClickListener?.onMessageTitleClick(MessageTypeEnum.TRANSACTIONAL.type)
        }
    }

    fun setMyMessageItemClickListener(listener: MyMessageItemClickListener?) {
        myMessageItemClickListener = listener
    }

    /**
     * The unread count is the sum of the unread counts the kinds' title rows carry.
     */
    fun updateSystemMsgEntranceNum(list: List<SystemMessageViewTypeBean>?) {
        val unReadNum = list.orEmpty().sumOf { it.titleBean?.unReadCount ?: 0 }
        showUnreadNum(systemUnreadNum, unReadNum)
    }

    fun showLocalLifeEnter(show: Boolean) {
        localLifeEntrance.visibility = if (show) VISIBLE else GONE
    }

    fun updateLocalLifeImUnreadNum(unReadNum: Int) {
        showUnreadNum(localLifeUnreadNum, unReadNum)
    }

    /**
     * A count above 99 shows as "99+"; zero or less hides the badge.
     */
    private fun showUnreadNum(view: TextView, unReadNum: Int) {
        if (unReadNum <= 0) {
            view.visibility = GONE
            return
        }
        view.visibility = VISIBLE
        view.text = if (unReadNum > 99) "99+" else unReadNum.toString()
    }
}
