package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.flowlayout.MaterialFlowLayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.databinding.LayoutSearchRecommendKeywordViewBinding

/**
 * 搜索页 推荐搜索词: the recommended keywords as tags, at most [DEFAULT_LINES] lines. When some
 * keywords do not fit, the refresh control shows and brings the hidden ones forward. A tap on a
 * tag goes to the click block given to [updateView].
 */
open class RecommendKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<LayoutSearchRecommendKeywordViewBinding>(context, attrs, defStyleAttr) {

    private val keywordList = mutableListOf<RestaurantKeywordBean>()

    private var keywordClick: ((RestaurantKeywordBean) -> Unit)? = null

    /**
     * Set after each layout of the tags: true when the line limit hid some keywords.
     */
    protected var hasHiddenKeyword = false

    override fun createViewBinding(): LayoutSearchRecommendKeywordViewBinding =
        LayoutSearchRecommendKeywordViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initView() {
        mViewBinding.recommendKeywordTag.minLines = DEFAULT_LINES
        mViewBinding.recommendKeywordTag.maxSelected = 1
    }

    /**
     * Shows the refresh control only when some keywords are hidden by the line limit.
     */
    open fun setRefreshShowAndHide() {
        mViewBinding.searchRefreshCl.visibility = if (hasHiddenKeyword) VISIBLE else GONE
    }

    /**
     * Shows [keywords]; an empty or null list hides the view.
     */
    fun updateView(keywords: List<RestaurantKeywordBean>?, click: (RestaurantKeywordBean) -> Unit) {
        keywordClick = click
        keywordList.clear()
        keywords?.let { keywordList.addAll(it) }
        visibility = if (keywordList.isEmpty()) GONE else VISIBLE
        mViewBinding.searchRefreshCl.onNoDoubleClickListener { showNextKeywords() }
        mViewBinding.recommendKeywordTag.setOnInvalidateFlowLayoutListener2(
            object : MaterialFlowLayout.OnInvalidateFlowLayoutListener2 {
                override fun onInvalidated(lines: Int, isLayoutUseGone: Boolean) {
                    hasHiddenKeyword = isLayoutUseGone
                    setRefreshShowAndHide()
                }
            })
        bindTags()
    }

    private fun bindTags() {
        mViewBinding.recommendKeywordTag.setTagFlowAdapter(
            KeywordTagAdapter(keywordList.toList()),
            MaterialTagFlowLayout.MODE_CLICK
        )
        mViewBinding.recommendKeywordTag.setOnTagSelectedChangeListener(
            object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
                override fun onSelectedChanged(parent: MaterialTagFlowLayout, view: View, position: Int) {
                    keywordList.getOrNull(position)?.let { keywordClick?.invoke(it) }
                }
            })
    }

    /**
     * 换一批: the keywords shown now move to the end, so the hidden ones come first.
     */
    private fun showNextKeywords() {
        val tagLayout = mViewBinding.recommendKeywordTag
        val shownCount = (0 until tagLayout.childCount).count { tagLayout.getChildAt(it).visibility == VISIBLE }
        if (shownCount <= 0 || shownCount >= keywordList.size) {
            return
        }
        val shown = keywordList.take(shownCount)
        keywordList.subList(0, shownCount).clear()
        keywordList.addAll(shown)
        bindTags()
    }

    private class KeywordTagAdapter(private val keywords: List<RestaurantKeywordBean>) :
        MaterialTagFlowLayout.TagFlowAdapter() {

        override fun getCount(): Int = keywords.size

        override fun onCreateView(context: Context, parent: MaterialTagFlowLayout, position: Int): View =
            LayoutInflater.from(context).inflate(R.layout.layout_search_recommend_keyword_item, parent, false)

        override fun onBindView(view: View, position: Int) {
            (view as TextView).text = keywords[position].keyword
        }
    }

    companion object {
        /** Lines of tags shown before the refresh control takes over. */
        const val DEFAULT_LINES = 2
    }
}
