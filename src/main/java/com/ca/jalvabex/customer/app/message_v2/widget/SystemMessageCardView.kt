package com.ca.jalvabex.customer.app.message_v2.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.ca.jalvabex.domain.message.SystemMessageViewTypeBean

/**
 * The system-message card of the message screen: one row per [SystemMessageViewTypeBean], top to
 * bottom, each kind's title followed by its newest message or its empty row.
 */
class SystemMessageCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var myMessageItemClickListener: MyMessageItemClickListener? = null

    init {
        orientation = VERTICAL
    }

    /**
     * Also handed to the rows already shown, so it can be set before or after the data.
     */
    fun setMyMessageItemClickListener(listener: MyMessageItemClickListener?) {
        myMessageItemClickListener = listener
        for (i in 0 until childCount) {
            when (val child = getChildAt(i)) {
                is MessageTitleView -> child.setMyMessageItemClickListener(listener)
                is MessageItemView -> child.setMyMessageItemClickListener(listener)
            }
        }
    }

    /**
     * Rebuilds the rows from [list]; null or empty leaves the card empty.
     */
    fun updateViewWithData(list: List<SystemMessageViewTypeBean>?) {
        removeAllViews()
        list?.forEach { bean ->
            when (bean.viewType) {
                SystemMessageViewTypeBean.VIEW_TYPE_TITLE -> addView(MessageTitleView(context).apply {
                    setMyMessageItemClickListener(myMessageItemClickListener)
                    updateViewWithData(bean.titleBean)
                }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                SystemMessageViewTypeBean.VIEW_TYPE_MESSAGE -> addView(MessageItemView(context).apply {
                    setMyMessageItemClickListener(myMessageItemClickListener)
                    updateViewWithData(bean.systemMessageBean)
                }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
                SystemMessageViewTypeBean.VIEW_TYPE_EMPTY -> addView(MessageEmptyView(context).apply {
                    updateViewWithData(bean.emptyBean)
                }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
        }
    }
}
