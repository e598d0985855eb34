/*
 * Binds a HomeDailySpecialDealsBean into the title bar. initData sets the heading text and fills
 * the flow layout with one tag for each non-null entry of titles, and it hides that layout when no
 * entry is left. The "more" text and its arrow both send moreLink to the listener given to
 * setDailySpecialDealsListener. Each tap reads the listener and viewData at that moment, so the
 * listener can be set after the click handlers are installed.
 */
package com.ca.jalvabex.android.restaurant.dailyspecialdeals.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsTagsItemBinding
import ca.jalvabex.android.restaurant.databinding.DailySpecialDealsTitleViewBinding
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.ca.jalvabex.android.restaurant.dailyspecialdeals.DailySpecialDealsListener
import com.ca.jalvabex.model.good.home.DailySpecialDealsTitleBean
import com.ca.jalvabex.model.good.home.HomeDailySpecialDealsBean

/**
 * 天天特价标题栏: the deals title, one tag per activity, and the "more" entry that opens the deals
 * page.
 */
class DailySpecialDealsTitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<DailySpecialDealsTitleViewBinding, HomeDailySpecialDealsBean>(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Stays null until setDailySpecialDealsListener is called, and taps before then do nothing.
     */
    private var listener: DailySpecialDealsListener? = null

    override fun createViewBinding(): DailySpecialDealsTitleViewBinding {
        // Inflates the layout directly into this view as its parent.
        return DailySpecialDealsTitleViewBinding.inflate(context.getInflater(), this)
    }

    override fun initViews() {
        // The text and the arrow run the same action, so a tap on either opens the same link, and
        // a null viewData sends a null link.
        viewBinding.tvDailySpecialDealsMore.onNoDoubleClickListener {
            listener?.onSkipToLink(viewData?.moreLink)
        }
        viewBinding.ivDailySpecialDealsArrow.onNoDoubleClickListener {
            listener?.onSkipToLink(viewData?.moreLink)
        }
    }

    override fun initData(data: HomeDailySpecialDealsBean?) {
        viewBinding.tvDailySpecialTitle.text = data?.title
        // Null entries are dropped so that the tag count and positions cover only real titles; a
        // null bean or null titles gives an empty list.
        val titles = data?.titles?.filterNotNull().orEmpty()
        viewBinding.vDailySpecialDealsTitle.visibility = if (titles.isEmpty()) View.GONE else View.VISIBLE
        // A new adapter is set on every call, even when the list is empty, so tags from an earlier
        // bean are replaced.
        viewBinding.vDailySpecialDealsTitle.setTagFlowAdapter(TitleTagsAdapter(titles))
    }

    fun setDailySpecialDealsListener(listener: DailySpecialDealsListener?) {
        this.listener = listener
    }

    /**
     * One text tag per activity title.
     */
    private class TitleTagsAdapter(private val titles: List<DailySpecialDealsTitleBean>) :
        MaterialTagFlowLayout.TagFlowAdapter() {

        override fun getCount(): Int = titles.size

        override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View {
            // attachToRoot is false, so the parent supplies only the layout params and the flow
            // layout adds the view itself.
            return DailySpecialDealsTagsItemBinding.inflate(context.getInflater(), parent, false).root
        }

        override fun onBindView(view: View, position: Int) {
            DailySpecialDealsTagsItemBinding.bind(view).apply {
                // The icon is set to GONE on every bind, so no tag shows one.
                ivLabelIcon.visibility = View.GONE
                tvTitleView.text = titles[position].name
            }
        }
    }
}
