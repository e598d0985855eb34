/*
 * Builds the bottom tab bar for a local life home screen on top of BaseFlutterTabLayout, supplying
 * its own adapter, default tabs and bubble popup handling. createTabData combines a string array
 * of titles with three index-aligned companion lists into HomeTabBean entries. LLHomeTabAdapter
 * then inflates one item view per tab, drawing the publish tab as a single round icon and the
 * others as icon, title, badge and corner mark. Tab events go through the four lambdas built in
 * createAdapter to listeners held by the base class. Bubble data drives HomeLLPublishPopupWindow,
 * which is re-evaluated whenever visibility or bubble data changes and is dismissed on detach.
 */
package ca.jalvabex.common.ui.widgets.tab

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import ca.jalvabex.android.analytics.AnalyticsManager
import ca.jalvabex.android.analytics.kt.AnalyticsEvent
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.adapterview.AdapterLinearlayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import ca.jalvabex.common.ui.databinding.UiFlutterHomeLlTabItemLayoutBinding

import com.ca.jalvabex.model.common.HomeTabBean
import com.ca.jalvabex.model.common.HomeTabBubbleBean
import com.ca.jalvabex.model.common.TabEnums

/**
 * Description: 本地生活tab
 */
class LLHomeTabLayout : BaseFlutterTabLayout {
    /**
     * One white oval 56 dp across, built once per layout and set as the publish icon background on
     * each bind, so all publish items share this drawable instance.
     */
    private val whiteCircle = shapeDrawable {
        shape = GradientDrawable.OVAL
        setSize(56.dp2px(), 56.dp2px())
        color = ContextCompat.getColor(context, R.color.common_color_FFFFFF)
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Each lambda maps an adapter event to a base-class listener using the tab's type; the
     * listeners are called with ?., so an event with no listener set does nothing. The last lambda
     * returns true only for tab types listed in breakTabList.
     */
    override fun createAdapter(): BaseFlutterHomeTabAdapter {
        return LLHomeTabAdapter(
            { _, data, bean ->
                listener?.onTabSelected(bean?.type, data.type)
            },
            { _, data ->
                toTopListener?.onTabScrollTopClick(data.type)
            },
            { _, data, link ->
                linkActionListener?.onLinkTabClick(data.type, link)
            },
            { _, homeTabBean ->
                breakTabList().contains(homeTabBean.type)
            }
        )
    }

    /**
     * The title's index picks type, icon and link from the companion lists, so title i becomes tab
     * i. The array must have no more entries than those lists hold (five), or the lookup throws.
     * Title and selected title are the same string.
     */
    override fun createTabData(): MutableList<HomeTabBean> {
        return context.resources.getStringArray(R.array.ui_flutter_local_home_tab_list)
            .mapIndexed { index, title ->
                HomeTabBean(
                    type = DEFAULT_LOCAL_TABS[index],
                    iconRes = DEFAULT_LOCAL_ICONS[index],
                    _title = title,
                    _selectedTitle = title,
                    link = DEFAULT_LOCAL_LINKS[index],
                )
            }.toMutableList()
    }

    /**
     * Every default tab type except Home; a fresh list is built on each call, including each check
     * made by the adapter.
     */
    override fun breakTabList(): MutableList<TabEnums> {
        return mutableListOf(
            TabEnums.FlutterCustom,
            TabEnums.FlutterPublish,
            TabEnums.FlutterMessage,
            TabEnums.Account,
        )
    }

    /**
     * Re-evaluates the popup whenever this view or an ancestor changes visibility, so hiding the
     * bar also takes the popup through the dismiss branch.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        showBubbleView()
    }

    /**
     * Runs after the base class has handled the new data, so the popup is re-evaluated against it.
     */
    override fun updateBubbleData(data: HomeTabBubbleBean) {
        super.updateBubbleData(data)
        showBubbleView()
    }

    private fun showBubbleView() {
        // isShown also requires every ancestor to be visible and the view to be attached, so a
        // visible bar inside a hidden parent takes the dismiss branch.
        if (visibility == VISIBLE && isShown) {
            // This first lambda handles closing: the bubble data is cleared before the listener is
            // told, so any later re-evaluation sees null data.
            HomeLLPublishPopupWindow.showIfNeeded(context, bubbleData, {
                clearBubbleData()
                bubbleClickListener?.onTabBubbleCloseClick()
            }) {
                // The trailing lambda handles a tap: it acts only when the bubble has a non-blank
                // link, clearing the data and then passing that link on; otherwise the tap does
                // nothing.
                bubbleData?.takeIf {
                    isNotNullOrEmptyOrBlank(it.link)
                }?.run {
                    clearBubbleData()
                    bubbleClickListener?.onTabBubbleClick(link!!)
                }
            }
        } else {
            HomeLLPublishPopupWindow.dismissPopup()
        }
    }

    /**
     * 清除气泡数据
     */
    fun clearBubbleData() {
        bubbleData = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismissed here so the popup does not stay on screen after the layout leaves the window.
        HomeLLPublishPopupWindow.dismissPopup()
    }

    inner class LLHomeTabAdapter(
        clickListener: (view: View, data: HomeTabBean, prevBean: HomeTabBean?) -> Unit,
        toTopListener: (view: View, data: HomeTabBean) -> Unit,
        linkClickListener: (view: View, data: HomeTabBean, link: String) -> Unit,
        breakBlock: (view: View, data: HomeTabBean) -> Boolean
    ) : BaseFlutterHomeTabAdapter(clickListener, toTopListener, linkClickListener, breakBlock) {

        /**
         * The base click runs first. Then, if the position is within tabs, an analytics event
         * carrying the tab title is sent; an out-of-range position skips only the event.
         */
        override fun createClick(view: View, position: Int) {
            super.createClick(view, position)
            tabs.takeIf {
                it.checkPosition(position)
            }?.run {
                get(position).run {
                    AnalyticsManager.getGrowingIOServer().event(
                        AnalyticsEvent.create(
                            "LocalLifeHomePageTabClick", mutableMapOf("title" to title)
                        )
                    )
                }
            }
        }

        override fun onCreateView(layout: AdapterLinearlayout, position: Int): View {
            // Inflated with no parent. The click lambda captures the position at creation, so a
            // view always reports the position it was created for, whatever it is later bound to.
            val binding = UiFlutterHomeLlTabItemLayoutBinding.inflate(layout.context.getInflater())
            return binding.root.apply {
                onNoDoubleClickListener {
                    createClick(it, position)
                }
            }
        }

        override fun onBindView(layout: AdapterLinearlayout, view: View, position: Int) {
            val binding = UiFlutterHomeLlTabItemLayoutBinding.bind(view)
            // A null item leaves the view as it was.
            val item = getItem(position) ?: return

            binding.ivPublish.background = whiteCircle
            binding.root.isSelected = item.isSelected

            // The publish tab shows only the round icon and hides the title block; other tabs do
            // the reverse. In both cases a non-blank iconUrl is loaded in preference to the
            // bundled iconRes.
            if (item.isPublishTab) {
                binding.ivPublish.visibility = VISIBLE
                if (isNotNullOrEmptyOrBlank(item.iconUrl)) {
                    binding.ivPublish.loadThumbnail(item.iconUrl)
                } else {
                    binding.ivPublish.setImageResource(item.iconRes)
                }
                binding.clTab.visibility = GONE
            } else {
                binding.ivPublish.visibility = GONE
                binding.clTab.visibility = VISIBLE

                binding.tvTabTitle.text = item.title

                if (isNotNullOrEmptyOrBlank(item.iconUrl)) {
                    binding.ivTabIcon.loadThumbnail(item.iconUrl)
                } else {
                    binding.ivTabIcon.setImageResource(item.iconRes)
                }
                binding.ivCustomRedPoint.visibility =
                    if (item.isDisplayBadge) View.VISIBLE else View.GONE
                // The corner mark is shown only when a non-blank subscriptUrl exists to load into
                // it.
                if (isNotNullOrEmptyOrBlank(item.subscriptUrl)) {
                    binding.ivCornerMark.loadThumbnail(item.subscriptUrl)
                    binding.ivCornerMark.visibility = View.VISIBLE
                } else {
                    binding.ivCornerMark.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private const val LOCAL_LIFE_ALL_SERVICE_PATH = "/all-category"
        private const val LOCAL_LIFE_PUBLISH_PATH = "/publish-select"
        private const val LOCAL_LIFE_MINE_PATH = "/mine"

        /**
         * These three lists are read by the same index in createTabData, so entry i of each
         * describes one tab. The Home and FlutterMessage entries have empty links.
         */
        private val DEFAULT_LOCAL_TABS = listOf(
            TabEnums.Home, TabEnums.FlutterCustom,
            TabEnums.FlutterPublish, TabEnums.FlutterMessage, TabEnums.Account
        )
        private val DEFAULT_LOCAL_ICONS = listOf(
            R.drawable.ui_flutter_home_tab_home_selected,
            R.drawable.ui_flutter_home_tab_service_unselected_icon,
            R.drawable.ui_flutter_home_tab_publish_post_icon,
            R.drawable.ui_flutter_home_tab_message_unselected,
            R.drawable.ui_flutter_home_tab_account_unselected
        )
        private val DEFAULT_LOCAL_LINKS = listOf(
            "",
            assembleFlutterLinkQuery("jalvabex://locallife$LOCAL_LIFE_ALL_SERVICE_PATH", "0"),
            assembleFlutterLinkQuery("jalvabex://locallife$LOCAL_LIFE_PUBLISH_PATH"),
            "",
            assembleFlutterLinkQuery("jalvabex://locallife$LOCAL_LIFE_MINE_PATH")
        )
    }
}
