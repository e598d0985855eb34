/*
 * Builds a horizontal bottom tab bar from string resources and fixed companion lists of tab types,
 * icons and links, and renders each tab through an inner adapter. The adapter binds each item from
 * a HomeTabBean and turns taps into listener callbacks plus an analytics event. The layout also
 * shows the publish-note guide bubble when the bar becomes visible on screen, and dismisses it
 * when the bar is hidden or detached.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFlutterHomeDpTabItemLayoutBinding
import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.TabEnums
import org.jetbrains.anko.backgroundColor

class DPHomeTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseFlutterTabLayout(
        context, attrs, defStyleAttr
    ) {

    /**
     * Each callback passes only tab types to its listener. The selection callback also passes the
     * previous tab's type, which is null when there was no previous tab. The last lambda reports
     * whether the tapped tab's type is in breakTabList().
     */
    override fun createAdapter(): BaseFlutterHomeTabAdapter = DPHomeTabAdapter({ _, data, lastData ->
        listener?.onTabSelected(lastData?.type, data.type)
    }, { _, data ->
        toTopListener?.onTabScrollTopClick(data.type)
    }, { rootView, data, extra ->
        linkActionListener?.onLinkTabClick(data.type, extra)
    }, { _, data ->
        breakTabList().contains(data.type)
    })

    inner class DPHomeTabAdapter(clickListener: ((View, HomeTabBean, HomeTabBean?) -> Unit),
                                 toTopListener: ((View, HomeTabBean) -> Unit),
                                 linkClickListener: ((View, HomeTabBean, String?) -> Unit),
                                 breakBlock: ((View, HomeTabBean) -> Boolean)) :
        BaseFlutterHomeTabAdapter(clickListener, toTopListener, linkClickListener, breakBlock) {
        // Each position inflates its own binding with no parent, and its click handler captures
        // that position.
        override fun onCreateView(parent: AdapterLinearlayout, position: Int): View {
            val mInflater = (parent.context).getInflater()
            val binding = UiFlutterHomeDpTabItemLayoutBinding.inflate(mInflater)
            return binding.root.apply {
                onNoDoubleClickListener {
                    createClick(it, position)
                }
            }
        }

        // Returns early when no bean exists at this position. Both branches of each condition set
        // the icon, red dot and corner mark, so nothing is left over from an earlier bind.
        override fun onBindView(parent: AdapterLinearlayout, itemView: View, position: Int) {
            val binding = UiFlutterHomeDpTabItemLayoutBinding.bind(itemView)
            val data = getItem(position) ?: return
            binding.root.isSelected = data.isSelected
            // The publish image is always hidden here, so every tab uses the title-and-icon form.
            binding.ivPublish.visibility = View.GONE
            binding.clTab.visibility = View.VISIBLE
            binding.tvTabTitle.text = data.title
            // A non-blank remote icon URL takes priority over the icon resource. Tabs built by
            // createTabData have null URLs, so they show DEFAULT_DP_ICONS.
            if (data.iconUrl.isNotNullOrEmptyOrBlank()) {
                binding.ivTabIcon.loadThumbnail(data.iconUrl)
            } else {
                binding.ivTabIcon.setImageResource(data.iconRes)
            }
            binding.ivCustomRedPoint.visibility = if (data.isDisplayBadge) View.VISIBLE else View.GONE
            if (data.subscriptUrl.isNotNullOrEmptyOrBlank()) {
                binding.ivCornerMark.loadThumbnail(data.subscriptUrl)
                binding.ivCornerMark.visibility = View.VISIBLE
            } else {
                binding.ivCornerMark.visibility = View.GONE
            }
        }

        override fun createClick(view: View, position: Int) {
            // Runs the base click handling first. The analytics event, which carries the tab
            // title, is sent only when position is a valid index into tabs.
            super.createClick(view, position)
            if (tabs.checkPosition(position)) {
                val data = tabs[position]
                AnalyticsManager.growingIOServer.event(
                    AnalyticsEvent.create(
                        "DReviewHomePageTabbarClick", mutableMapOf(
                            "title" to data.title
                        )
                    ),
                )
            }
        }
    }

    init {
        orientation = HORIZONTAL
        adapter = tabAdapter
        // Forces a white background whatever the XML attributes set.
        backgroundColor = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
    }

    override fun createTabData(): MutableList<HomeTabBean> {
        // Tab i takes the i-th title plus the i-th entry of DEFAULT_DP_TABS, DEFAULT_DP_ICONS and
        // DEFAULT_DP_LINKS, so the string array must have at most five entries. For example, index
        // 3 gives type Orders with the orders icon and the orders link.
        val titles = context.resources.getStringArray(R.array.ui_flutter_dp_home_tab_list)
        return titles.mapIndexed { index, title ->
            val type = DEFAULT_DP_TABS[index]
            val iconUrl = null
            val selectedIconUrl = null
            val iconRes = DEFAULT_DP_ICONS[index]
            // Selected and unselected states share one icon and one title. The badge is always 0
            // because isBadge is false.
            val selectedIconRes = iconRes
            val subscriptUrl = null
            val isBadge = false
            HomeTabBean(
                type = type,
                iconUrl = iconUrl,
                iconRes = iconRes,
                subscriptUrl = subscriptUrl,
                _title = title,
                _selectedTitle = title,
                link = DEFAULT_DP_LINKS[index],
                badge = if (isBadge) 1 else 0
            )
        }.toMutableList()
    }

    /**
     * Every default tab except Home is listed, so the check in createAdapter is true for four of
     * the five tabs.
     */
    override fun breakTabList(): MutableList<TabEnums> {
        return mutableListOf(
            TabEnums.FlutterCustom,
            TabEnums.FlutterPublish,
            TabEnums.Orders,
            TabEnums.Account
        )
    }

    // 底部菜单隐藏时，不显示气泡
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown also requires the view to be attached and every ancestor to be visible. Any
        // other visibility change dismisses the bubble.
        if (visibility == VISIBLE && isShown) {
            HomeDPPublishNotePopupWindow.showIfNeeded(context)
        } else {
            HomeDPPublishNotePopupWindow.dismissPopup()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the bubble from outliving the bar once the bar leaves the window.
        HomeDPPublishNotePopupWindow.dismissPopup()
    }

    companion object {
        private const val DIAN_PING_GROUP_PATH = "/product-search-result"
        private const val DIAN_PING_PUBLISH_PATH = "/notes-publish"

        private const val DIAN_PING_ORDERS_PATH = "/orders"
        private const val DIAN_PING_ACCOUNT_PATH = "/account"

        private val DEFAULT_DP_TABS = listOf(
            TabEnums.Home,
            TabEnums.FlutterCustom,
            TabEnums.FlutterPublish,
            TabEnums.Orders,
            TabEnums.Account
        )

        private val DEFAULT_DP_ICONS = listOf(
            R.drawable.ui_flutter_home_tab_home_selected,
            R.drawable.ui_flutter_home_tab_group_unselected_icon,
            R.drawable.ui_flutter_home_tab_publish_note_icon,
            R.drawable.ui_flutter_home_tab_orders_unselected,
            R.drawable.ui_flutter_home_tab_account_unselected
        )

        /**
         * Home gets an empty link. The other four links share one scheme prefix plus a path
         * constant, and only the group link passes extra arguments.
         */
        private val DEFAULT_DP_LINKS = listOf(
            "",
            assembleFlutterLinkQuery(
                "jalvabex://dianping$DIAN_PING_GROUP_PATH",
                "0",
                mapOf(
                    "entranceSource" to "homeNavGroup"
                )
            ),
            assembleFlutterLinkQuery("jalvabex://dianping$DIAN_PING_PUBLISH_PATH"),
            assembleFlutterLinkQuery("jalvabex://dianping$DIAN_PING_ORDERS_PATH"),
            assembleFlutterLinkQuery("jalvabex://dianping$DIAN_PING_ACCOUNT_PATH"),
        )
    }

}
