/*
 * Builds the Chinese home's quick entrances as ViewPager pages made by hand. bindDataUpdateView
 * drops null entries and splits the rest into pages of rowCount times spanCount. Each page is a
 * vertical LinearLayout of rows, and each row is a horizontal LinearLayout of weighted cells.
 * Every bind creates fresh views and a new adapter, which is why row and span changes only show
 * after the next bind. Each cell carries its position in the whole filtered list for the click
 * callback. After the pager is set, the indicator and bottom spacer are switched by page count,
 * and both exposure callbacks get the full list.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.home.adapter.EntranceViewPagerAdapter
import com.ca.jalvabex.customer.app.home.view.IndicatorView
import com.ca.jalvabex.customer.utils.PictureUtils
import com.ca.jalvabex.customer.widget.ChangeHeightCustomViewPager
import com.ca.jalvabex.model.common.HomeEntranceBean

/**
 * 首页中文快捷入口：按 rowCount 行 x spanCount 列分页展示 [HomeEntranceBean]，多页时显示指示点。
 * 点击与曝光通过 [EntranceViewListener] 回调给页面。
 */
class EntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Also used by EnEntranceView, so one page-side implementation serves both entrance views.
     */
    interface EntranceViewListener {
        /**
         * 点击某个入口；position 是入口在整个列表中的位置
         */
        fun onEntranceItemClick(entranceItem: View, data: HomeEntranceBean?, position: Int)

        /**
         * 入口数据展示后回调，用于曝光埋点
         */
        fun onViewBrowseGio(dataList: MutableList<HomeEntranceBean?>)

        /**
         * 入口数据展示后回调，用于入口曝光上报（ICON_INVIEW）
         */
        fun onReportTrackViewEntranceData(dataList: MutableList<HomeEntranceBean>?)
    }

    private val viewPager: ChangeHeightCustomViewPager
    private val indicatorView: IndicatorView
    /**
     * Shown as the bottom spacing only when there is a single page, in place of the indicator.
     * Inside this class the name refers to this spacer view, not to View's padding getter.
     */
    private val paddingBottom: View

    /**
     * With the defaults of 2 rows and 5 columns, a page holds 10 entries.
     */
    private var rowCount = DEFAULT_ROW_COUNT
    private var spanCount = DEFAULT_SPAN_COUNT
    private var listener: EntranceViewListener? = null

    init {
        val layoutView = LayoutInflater.from(context).inflate(R.layout.layout_page_munu, this, true)
        viewPager = layoutView.findViewById(R.id.vp_page_menu)
        indicatorView = layoutView.findViewById(R.id.indicator_point)
        paddingBottom = layoutView.findViewById(R.id.v_padding_bottom)
        // The adapter is replaced on every bind, but this listener is added once and stays on the
        // pager.
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the indicator dot in step with the selected page.
                indicatorView.setCurrentIndicator(position)
            }
        })
    }

    fun setEntranceViewListener(listener: EntranceViewListener?) {
        this.listener = listener
    }

    /**
     * Takes effect on the next bind. Values below 1 are raised to 1.
     */
    fun setRowCount(rowCount: Int) {
        this.rowCount = rowCount.coerceAtLeast(1)
    }

    fun setSpanCount(spanCount: Int) {
        // Works like setRowCount: the new value applies on the next bind, and values below 1
        // become 1.
        this.spanCount = spanCount.coerceAtLeast(1)
    }

    /**
     * 渲染入口；空列表时隐藏
     */
    fun bindDataUpdateView(data: List<HomeEntranceBean?>?) {
        // Nulls are removed before paging, so they take no cell and positions count only non-null
        // entries. For example, [a, null, b] gives b position 1.
        val menus = data?.filterNotNull().orEmpty()
        if (menus.isEmpty()) {
            // An empty adapter is set so the previous bind's pages are dropped before the view is
            // hidden.
            viewPager.adapter = EntranceViewPagerAdapter(emptyList())
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE

        // Both counts are kept at least 1 by their setters, so this is at least 1, which chunked
        // requires.
        val countPerPage = rowCount * spanCount
        val inflater = LayoutInflater.from(context)
        // Example: 12 menus with 2 rows by 5 columns give two pages, items 0-9 and items 10-11.
        val pageViews = menus.chunked(countPerPage).mapIndexed { pageIndex, pageMenus ->
            // A page that fits in one row is drawn as a single row, without a row of spacers.
            val pageRowCount = if (pageMenus.size <= spanCount) 1 else rowCount
            // pageIndex * countPerPage is the list position of the page's first entry. With 10 per
            // page, the second page starts at position 10.
            getEntranceTablePageView(inflater, pageRowCount, pageMenus, pageIndex * countPerPage)
        }

        viewPager.adapter = EntranceViewPagerAdapter(pageViews)
        // first() cannot fail here, because a non-empty list always gives at least one chunk.
        viewPager.setFirstView(pageViews.first())

        val pageCount = pageViews.size
        if (pageCount == 1) {
            indicatorView.visibility = View.GONE
            paddingBottom.visibility = View.VISIBLE
        } else {
            indicatorView.visibility = View.VISIBLE
            indicatorView.setIndicatorCount(pageCount)
            // The dots start at the pager's current item. Later page changes are tracked by the
            // listener added in init.
            indicatorView.setCurrentIndicator(viewPager.currentItem)
            paddingBottom.visibility = View.GONE
        }

        // Reported only after the pages are built, and on every bind with a non-empty list.
        listener?.onViewBrowseGio(menus.toMutableList<HomeEntranceBean?>())
        listener?.onReportTrackViewEntranceData(menus.toMutableList())
    }

    /**
     * One page: rowCount rows of spanCount cells.
     */
    private fun getEntranceTablePageView(
        inflater: LayoutInflater,
        pageRowCount: Int,
        pageMenus: List<HomeEntranceBean>,
        firstPosition: Int
    ): View {
        val tablePageLayout = LinearLayout(context)
        tablePageLayout.orientation = LinearLayout.VERTICAL
        // The loop stops once a row would start past the page's entries. With rowCount 3, span 5
        // and 7 entries, rows 0 and 1 hold entries 0-4 and 5-6, and row 2 would start at 10, so it
        // is skipped.
        for (rowIndex in 0 until pageRowCount) {
            val from = rowIndex * spanCount
            if (from >= pageMenus.size) {
                break
            }
            // minOf caps the last row at the page's end, so a short row gets fewer entries than
            // spanCount.
            val rowMenus = pageMenus.subList(from, minOf(pageMenus.size, from + spanCount))
            // firstPosition + from gives the list position of the row's first entry.
            tablePageLayout.addView(getEntranceRowView(inflater, rowMenus, firstPosition + from))
        }
        tablePageLayout.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return tablePageLayout
    }

    /**
     * One row always holds spanCount equal-width cells; cells past the row's items are spacers, so
     * every row keeps the same column widths.
     */
    private fun getEntranceRowView(
        inflater: LayoutInflater,
        rowMenus: List<HomeEntranceBean>,
        firstPosition: Int
    ): View {
        val tableRow = LinearLayout(context)
        // Spacer cells also receive a position past the row's entries, but they set no click, so
        // that position is never reported.
        for (spanIndex in 0 until spanCount) {
            val item = rowMenus.getOrNull(spanIndex)
            val itemView = getEntranceItemView(inflater, tableRow, item, firstPosition + spanIndex)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.weight = 1f
            tableRow.addView(itemView, params)
        }
        return tableRow
    }

    /**
     * type "1" uses the big icon, any other type the small one. A null item gives a spacer cell
     * with no image, title or click.
     */
    private fun getEntranceItemView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        item: HomeEntranceBean?,
        position: Int
    ): View {
        // The item is inflated without attaching, because getEntranceRowView adds it with its own
        // weighted params.
        val itemView = inflater.inflate(R.layout.item_entrance_big_and_small, parent, false)
        val iconBig = itemView.findViewById<ImageView>(R.id.iv_entrance_big)
        val iconSmall = itemView.findViewById<ImageView>(R.id.iv_entrance_small)
        val title = itemView.findViewById<TextView>(R.id.tv_entrance)
        // The spacer keeps the small icon view visible, with nothing loaded into it.
        if (item == null) {
            iconBig.visibility = View.GONE
            iconSmall.visibility = View.VISIBLE
            return itemView
        }
        val isBig = item.type == BIG_PHOTO
        val icon = if (isBig) iconBig else iconSmall
        iconBig.visibility = if (isBig) View.VISIBLE else View.GONE
        iconSmall.visibility = if (isBig) View.GONE else View.VISIBLE
        // The same placeholder is used while loading and on failure, and its size follows the icon
        // kind.
        val placeholder = if (isBig) {
            PictureUtils.getPlaceholderPic(45, 45)
        } else {
            PictureUtils.getPlaceholderPic(25, 25)
        }
        // Glide.with(icon) ties the request to the lifecycle of the screen that holds the icon
        // view.
        Glide.with(icon).load(item.icon).placeholder(placeholder).error(placeholder).into(icon)
        title.text = item.title
        // The click captures this item and its list position, and it reads listener when tapped.
        itemView.setOnClickListener {
            listener?.onEntranceItemClick(it, item, position)
        }
        return itemView
    }

    private companion object {
        /**
         * Compared as a string with item.type, so any other value, or a null type, gives the small
         * icon.
         */
        const val BIG_PHOTO = "1"
        const val DEFAULT_ROW_COUNT = 2
        const val DEFAULT_SPAN_COUNT = 5
    }
}
