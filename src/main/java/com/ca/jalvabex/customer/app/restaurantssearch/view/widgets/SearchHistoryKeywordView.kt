package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import ca.jalvabex.android.common.onNoDoubleClickListener
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.view.KTXCustomView
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantKeywordBean
import com.ca.jalvabex.customer.databinding.LayoutSearchHistoryKeywordViewBinding

/**
 * 搜索页 历史搜索词: the keywords searched before as tags, newest first, with a delete control.
 * A tap on a tag goes to the keyword block, a tap on the delete control to the delete block (the
 * page asks before clearing). The view hides itself while there is no keyword.
 */
class SearchHistoryKeywordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : KTXCustomView<LayoutSearchHistoryKeywordViewBinding>(context, attrs, defStyleAttr) {

    private val keywordList = mutableListOf<RestaurantKeywordBean>()

    private var keywordClick: ((RestaurantKeywordBean) -> Unit)? = null

    private var deleteClick: (() -> Unit)? = null

    /**
     * The search page the shown history belongs to, as the page gave it.
     */
    var source: HistoryKeywordSource? = null
        private set

    override fun createViewBinding(): LayoutSearchHistoryKeywordViewBinding =
        LayoutSearchHistoryKeywordViewBinding.inflate(LayoutInflater.from(context), this, true)

    override fun initView() {
        mViewBinding.historyKeywordTag.maxSelected = 1
        mViewBinding.searchHistoryDelete.onNoDoubleClickListener { deleteClick?.invoke() }
        visibility = GONE
    }

    /**
     * Replaces the title (the layout shows the generic search history title).
     */
    fun setHistoryTitle(title: String?) {
        mViewBinding.searchHistoryTitle.text = title
    }

    /**
     * Shows [keywordList] as read from the history store; an empty or null list hides the view.
     */
    fun updateView(
        keywordList: List<RestaurantKeywordBean>?,
        deleteClick: () -> Unit,
        keywordClick: (RestaurantKeywordBean) -> Unit,
        source: HistoryKeywordSource
    ) {
        setListeners(keywordClick, deleteClick, source)
        this.keywordList.clear()
        keywordList?.filter { !it.keyword.isNullOrBlank() }?.let { this.keywordList.addAll(it) }
        bindTags()
    }

    /**
     * A keyword was just searched: it moves to the front, or is added there when it is new. A
     * blank keyword changes nothing.
     */
    fun updateKeywordTag(
        keyword: String?,
        keywordClick: (RestaurantKeywordBean) -> Unit,
        deleteClick: () -> Unit,
        source: HistoryKeywordSource
    ) {
        setListeners(keywordClick, deleteClick, source)
        if (keyword.isNullOrBlank()) {
            return
        }
        val index = keywordList.indexOfFirst { it.keyword == keyword }
        val bean = if (index >= 0) keywordList.removeAt(index) else RestaurantKeywordBean(keyword)
        keywordList.add(0, bean)
        bindTags()
    }

    /**
     * The history was deleted: the view empties and hides.
     */
    fun clearKeyword() {
        keywordList.clear()
        bindTags()
    }

    private fun setListeners(
        keywordClick: (RestaurantKeywordBean) -> Unit,
        deleteClick: () -> Unit,
        source: HistoryKeywordSource
    ) {
        this.keywordClick = keywordClick
        this.deleteClick = deleteClick
        this.source = source
    }

    private fun bindTags() {
        visibility = if (keywordList.isEmpty()) GONE else VISIBLE
        mViewBinding.historyKeywordTag.setTagFlowAdapter(
            KeywordTagAdapter(keywordList.toList()),
            MaterialTagFlowLayout.MODE_CLICK
        )
        mViewBinding.historyKeywordTag.setOnTagSelectedChangeListener(
            object : MaterialTagFlowLayout.OnTagSelectedChangeListener {
                override fun onSelectedChanged(parent: MaterialTagFlowLayout, view: View, position: Int) {
                    keywordList.getOrNull(position)?.let { keywordClick?.invoke(it) }
                }
            })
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
}
