/*
 * Shows recent search keywords as a tappable tag flow, capped at ten. After the views are set up,
 * the presenter is asked to query stored history, and keyword lists reaching updateHistoryKeyword
 * become the shown tags. Tapping a tag sends its keyword to a view model shared with the host
 * activity, and keywords that view model reports are moved to the front of the list and redrawn.
 * The field tagsList is the one list that the adapter build, the tap handler and the reordering
 * all read or change.
 */
package com.ca.jalvabex.customer.app.p_goods.search.view.fragment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import ca.jalvabex.android.common.checkPosition
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseFragment
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.search.FanDealsGoodsSearchHistoryContact
import com.ca.jalvabex.customer.app.p_goods.search.observer.FanDealsGoodsSearchViewModel
import com.ca.jalvabex.customer.app.p_goods.search.presenter.FanDealsGoodsSearchHistoryPresenter
import com.ca.jalvabex.customer.databinding.FanDealsFragmentGoodsSearchHistoryLayoutBinding
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView

/**
 * 搜索历史关键字
 */
class FanDealsGoodsSearchHistoryFragment :
    KTXSupportBaseFragment<FanDealsFragmentGoodsSearchHistoryLayoutBinding, FanDealsGoodsSearchHistoryPresenter>(),
    FanDealsGoodsSearchHistoryContact.View {
    companion object {
        /**
         * Longer lists are cut to their first ten entries, e.g. fifteen keywords show only the
         * first ten.
         */
        const val MAX_SHOW_NUMBER = 10
    }

    /**
     * Set in initViewModule. The tag listener is registered before it, but it reads this only when
     * a tag is tapped.
     */
    private lateinit var viewModel: FanDealsGoodsSearchViewModel

    /**
     * Holds the list that was passed in, not a copy, or a subList view of it once trimmed.
     * Positions match the tags on screen.
     */
    private var tagsList: MutableList<String> = mutableListOf()

    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FanDealsFragmentGoodsSearchHistoryLayoutBinding {
        return FanDealsFragmentGoodsSearchHistoryLayoutBinding.inflate(
            layoutInflater,
            container,
            false
        )
    }

    override fun createFactory(): IPresenter.Factory<FanDealsGoodsSearchHistoryPresenter> =
        IPresenter.Factory { FanDealsGoodsSearchHistoryPresenter() }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        initHistoryKeywordView()
        // Must run in initView so the view model is ready before any tag can be tapped.
        initViewModule()
    }

    override fun initData(savedInstanceState: Bundle?) {
        getSupportPresenter().queryHistoryDao(requireContext())
    }


    /**
     * 初始化历史搜索关键字View
     */
    private fun initHistoryKeywordView() {
        viewBinding.mlHistoryKeywordTag.setOnTagSelectedChangeListener(object :
            MaterialTagFlowLayout.OnTagSelectedChangeListener {
            override fun onSelectedChanged(
                parent: MaterialTagFlowLayout?,
                view: View?,
                position: Int
            ) {
                // Guards the index so that a position outside the current list is ignored.
                if (tagsList.checkPosition(position)) {
                    // Sends the tapped keyword text to the activity-scoped view model.
                    viewModel.clickHistoryKeyWordObservable(tagsList[position])
                }
            }

            override fun onSelectedError(
                parent: MaterialTagFlowLayout?, view: View?,
                position: Int
            ) {

            }
        })

    }

    /**
     * 更新历史搜索框架
     */
    override fun updateHistoryKeyword(tagsList: MutableList<String>) {
        // An empty list changes nothing, so the title and any tags shown before stay as they are.
        if (tagsList.isNotEmpty()) {
            this.tagsList = tagsList
            if (tagsList.size > MAX_SHOW_NUMBER) {
                this.tagsList = this.tagsList.subList(0, MAX_SHOW_NUMBER)
            }
            viewBinding.tvSearchHistoryTitle.visibility = View.VISIBLE
            // A new adapter is built on every update, so the tags always reflect the trimmed list.
            viewBinding.mlHistoryKeywordTag.setTagFlowAdapter(
                SearchKeywordTagAdapter(requireContext(), this.tagsList), 0
            )
        }
    }

    /**
     * 更新历史记录
     */
    private fun updateKeywordTagView(keyword: String) {
        // Removes only the first match, so the keyword is not listed twice after the insert below.
        for ((index, value) in tagsList.withIndex()) {
            if (keyword == value) {
                tagsList.removeAt(index)
                break
            }
        }
        // Example: [a, b, c] with keyword b becomes [b, a, c], and a new keyword on a full list of
        // ten makes eleven, which updateHistoryKeyword trims back to ten.
        tagsList.add(0, keyword)
        updateHistoryKeyword(tagsList)
    }

    private fun initViewModule() {
        // Scoped to the activity, so this instance is shared with other users of the same
        // activity.
        viewModel = ViewModelProvider(requireActivity()).get(FanDealsGoodsSearchViewModel::class.java)
        viewModel.updateHistoryKeyWordViewObserver(this) {
            updateKeywordTagView(it)
        }
    }

    private inner class SearchKeywordTagAdapter(
        val context: Context,
        private val keywordsList: List<String>
    ) : MaterialTagFlowLayout.TagFlowAdapter() {
        override fun onCreateView(
            parentContext: Context?,
            parent: MaterialTagFlowLayout?,
            position: Int
        ): View {
            // Inflated without a parent, leaving layout to the flow layout.
            return LayoutInflater.from(context)
                .inflate(R.layout.fan_deals_history_keyword_tag_item, null)
        }

        override fun onBindView(view: View, position: Int) {
            val tvSearchKeyword = view.findViewById<AppCompatTextView>(R.id.tv_fan_deals_history_keyword)
            tvSearchKeyword.text = keywordsList[position]
            // A fresh grey rectangle with 13dp rounded corners is made for each tag on every bind.
            tvSearchKeyword.background = shapeDrawable {
                shape = GradientDrawable.RECTANGLE
                color = ContextCompat.getColor(context, R.color.common_color_F4F4F4)
                cornerRadius = dp2px(13f)
            }
        }

        override fun getCount(): Int {
            return keywordsList.size
        }
    }
}
