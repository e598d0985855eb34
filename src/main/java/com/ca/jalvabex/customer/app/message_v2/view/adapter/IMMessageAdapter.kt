/*
 * Shows an IM session list in a RecyclerView that mixes three kinds of row, chosen by each bean's
 * viewType: 2 gives a session row, 3 gives a closing mark row, and any other value gives a section
 * title row. Callers fill the list with setNewData, may add the mark with appendLastMarkItem, and
 * drop rows with removeSession or clearList. The inner holders read the same imMessageList through
 * bindingAdapterPosition, so taps, long presses and View All presses reach msgItemClickListener
 * with the current bean. Each session row finds the title bean of its own group and uses that
 * title's imList to pick its rounded corners and decide whether to show its divider.
 */
package com.ca.jalvabex.customer.app.message_v2.view.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.inflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.databinding.MyMessageListImItemLayoutBinding
import com.ca.jalvabex.customer.databinding.MyMessageListImLastMarkLayoutBinding
import com.ca.jalvabex.customer.databinding.MyMessageListImTitleLayoutBinding
import com.ca.jalvabex.domain.message.IMMessageViewTypeBean
import org.jetbrains.anko.sdk27.coroutines.onLongClick

internal class IMMessageAdapter(private val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable flag; only an exact true shows the local-life tag, so null behaves like false.
     */
    private var isShowLocalTag: Boolean? = true

    private val imMessageList: MutableList<IMMessageViewTypeBean> = mutableListOf()

    private var msgItemClickListener: OnIMMessageClickListener? = null

    /**
     * Only the top corners are rounded: the first four radii are the top-left and top-right pairs
     * in GradientDrawable's order, and the last four (bottom) are zero. Each of these shape
     * instances is shared by every row that uses it.
     */
    private val topItemShape = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        cornerRadii = floatArrayOf(
            12f.dp2px(), 12f.dp2px(), 12f.dp2px(), 12f.dp2px(),
            0F, 0F, 0F, 0F
        )
    }

    /**
     * Used when a group holds a single session, so all four corners are rounded.
     */
    private val cardShape = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        cornerRadius = 12f.dp2px()
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
    }

    /**
     * Square corners for rows in the middle of a group.
     */
    private val itemShape = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
    }

    /**
     * Only the bottom corners are rounded, for the last row of a group.
     */
    private val bottomItemShape = shapeDrawable {
        shape = GradientDrawable.RECTANGLE
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
        cornerRadii = floatArrayOf(
            0F, 0F, 0F, 0F,
            12f.dp2px(), 12f.dp2px(), 12f.dp2px(), 12f.dp2px()
        )
    }

    fun setIsShowLocalTag(isShowLocalTag: Boolean) {
        this.isShowLocalTag = isShowLocalTag
    }

    fun setMsgItemClickListener(listener: OnIMMessageClickListener?) {
        this.msgItemClickListener = listener
    }

    /**
     * A null or empty list returns early and leaves the current rows in place instead of clearing
     * them; clearList is the way to empty the adapter.
     */
    fun setNewData(list: List<IMMessageViewTypeBean>?) {
        if (list.isNullOrEmpty()) return
        with(imMessageList) {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    fun appendLastMarkItem() {
        // Nothing is added to an empty list, so a mark row never stands alone.
        if (imMessageList.isEmpty()) return
        // view type 3: closing mark item
        imMessageList.add(IMMessageViewTypeBean(3))
    }

    fun clearList() {
        imMessageList.clear()
        notifyDataSetChanged()
    }

    fun removeSession(item: IMMessageViewTypeBean) {
        // The lookup uses equals through indexOf, and an absent bean is ignored. After removal the
        // listener gets the new size, which counts title and mark rows as well as sessions.
        val index = imMessageList.indexOf(item)
        if (index == -1) return
        imMessageList.remove(item)
        notifyDataSetChanged()
        msgItemClickListener?.onItemDelete(imMessageList.size)
    }

    override fun getItemViewType(position: Int): Int {
        // Returns the bean's own viewType, which onCreateViewHolder maps to a holder class.
        return imMessageList[position].viewType
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it send no adapter
     * notifications.
     */
    fun getData() = imMessageList

    fun hasImMessage() = imMessageList.size > 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 2 or 3 falls through to the title holder.
        return when (viewType) {
            2 -> {
                IMMessageItemHolder(
                    MyMessageListImItemLayoutBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                    )
                )
            }
            3 -> {
                IMMessageLastMarkHoler(
                    MyMessageListImLastMarkLayoutBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                    )
                )
            }
            else -> {
                IMMessageTitleHolder(
                    MyMessageListImTitleLayoutBinding.inflate(
                        parent.context.inflater,
                        parent,
                        false
                    )
                )
            }
        }
    }

    override fun getItemCount() = imMessageList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Mark rows have no data to show, so they are left unbound.
        when (holder) {
            is IMMessageItemHolder -> {
                holder.onBindViewHolderData(imMessageList[position])
            }
            is IMMessageTitleHolder -> {
                holder.onBindViewHolderData(imMessageList[position])
            }
            else -> {}
        }
    }

    inner class IMMessageItemHolder(val viewBinding: MyMessageListImItemLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.clRootView.onLongClick {
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
                // changing, so out-of-range positions are dropped before indexing.
                val position = bindingAdapterPosition
                if (position < 0 || position >= imMessageList.size) {
                    return@onLongClick
                }
                msgItemClickListener?.onItemLongClick(imMessageList[position], viewBinding.clRootView)
            }

            // The tag's outlined background is built once per holder, not on every bind.
            viewBinding.tvLocalLifeTag.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 8f.dp2px()
                setStroke(1.dp2px(), context.getCompatColor(R.color.common_color_EBEBEB))
            }

            viewBinding.clRootView.onNoDoubleClickListener {
                // Same position guard as the long press; the bean is read at click time, so it
                // matches the row's current binding.
                val position = bindingAdapterPosition
                if (position < 0 || position >= imMessageList.size) {
                    return@onNoDoubleClickListener
                }
                msgItemClickListener?.onItemClick(imMessageList[position])
            }
        }

        fun onBindViewHolderData(imBean: IMMessageViewTypeBean) {
            // A bean without imMessageBean returns early, and the recycled views keep whatever
            // they showed before.
            val imMessageBean = imBean.imMessageBean ?: return
            viewBinding.ivTitle.loadThumbnail(
                url = imMessageBean.icon,
                placeHolder = R.mipmap.ic_avatar_msg_default,
                error = R.mipmap.ic_avatar_msg_default
            )
            viewBinding.tvImContentTitle.text = imMessageBean.title
            viewBinding.tvImContentDes.text = imMessageBean.content
            viewBinding.tvMsgContentTime.text = imMessageBean.formatData
            // The unread marker shows only while the message is unread.
            viewBinding.viewCount.isVisible = !imMessageBean.hasRead()

            // Looks for the first title of the session's own group: local-life sessions look for
            // the local-life title, and all other sessions look for the IM title.
            val titleBean = if (imMessageBean.isFromLocalLife()) {
                imMessageList.firstOrNull { it.isLocalLifeImTitle() }
            } else {
                imMessageList.firstOrNull { it.isImTitle() }
            }

            // Without a matching title, the whole adapter list serves as the group. For example, a
            // group of three gives index 0 the top shape, index 1 the plain shape, and index 2 the
            // bottom shape with its divider hidden.
            val showList = titleBean?.imList ?: imMessageList
            val index = showList.indexOf(imBean)
            //最后一行隐藏分割线
            viewBinding.viewSpace.isVisible = index != showList.size - 1
            //应用背景
            viewBinding.clRootView.background = if (showList.size == 1) {
                cardShape
            } else if (index == 0) {
                topItemShape
            } else if (index == showList.size - 1) {
                bottomItemShape
            } else {
                itemShape
            }
            //标签本地生活
            viewBinding.tvLocalLifeTag.isVisible =
                imMessageBean.isFromLocalLife() && isShowLocalTag == true
        }
    }

    inner class IMMessageTitleHolder(
        private val viewBinding: MyMessageListImTitleLayoutBinding
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.tvViewAll.onNoDoubleClickListener {
                val position = bindingAdapterPosition
                if (position < 0 || position >= imMessageList.size) {
                    return@onNoDoubleClickListener
                }
                // Reports whether the pressed title belongs to the local-life group, so the
                // listener can tell the two groups apart.
                msgItemClickListener?.onViewAllClick(imMessageList[position].isLocalLifeImTitle())
            }
        }

        fun onBindViewHolderData(bean: IMMessageViewTypeBean) {
            // The IM title hides View All and the local-life title shows it; both show the arrow.
            if (bean.isImTitle()) {
                viewBinding.tvMsgTitle.text =
                    ContextCompat.getString(context, R.string.my_message_im_message_title)
                viewBinding.tvViewAll.isVisible = false
                viewBinding.ivRightArrow.isVisible = true
            } else {
                viewBinding.tvMsgTitle.text =
                    ContextCompat.getString(context, R.string.my_message_im_local_life_message_title)
                viewBinding.tvViewAll.isVisible = true
                viewBinding.ivRightArrow.isVisible = true
            }
        }
    }

    /**
     * Fills in no views; the row shows only its static layout.
     */
    inner class IMMessageLastMarkHoler(private val viewBinding: MyMessageListImLastMarkLayoutBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {

    }

}
