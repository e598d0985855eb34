/*
 * Hosts the home entrance block and chooses between two stub-inflated implementations by the
 * cached app language: EntranceView, laid out with rowCount and spanCount, or EnEntranceView.
 * bindDataUpdateView filters the list and passes it to the inherited updateViewWithData. initData
 * hides the whole container on null or empty data and otherwise binds the data to the
 * implementation for the current language, hiding the other one. The listener and the counts are
 * kept here, so a child inflated later still gets them.
 */
package com.ca.jalvabex.customer.app.p_main.home.common.view.widgets.middle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import ca.jalvabex.android.international.language.InternationalLanguageManager
import ca.jalvabex.common.base.view.blocks.KTXSupportFrameLayout
import com.ca.jalvabex.customer.databinding.LayoutHomeEntranceViewBinding
import com.ca.jalvabex.model.common.HomeEntranceBean

/**
 * 首页入口容器：按语言自动选择中文/英文入口实现
 * 功能：
 * 1. 中文：渲染 EntranceView（按 rowCount/spanCount 布局）
 * 2. 英文：渲染 EnEntranceView
 * 3. 对外保持统一 bindDataUpdateView/setEntranceViewListener
 */
class HomeEntranceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : KTXSupportFrameLayout<LayoutHomeEntranceViewBinding, List<HomeEntranceBean>>(
    context,
    attrs,
    defStyleAttr,
) {

    /** 中文入口实现 */
    private var chineseView: EntranceView? = null
    /** 英文入口实现 */
    private var englishView: EnEntranceView? = null
    /** 入口回调 */
    private var listener: EntranceView.EntranceViewListener? = null
    /** 中文入口使用的行数 */
    private var rowCount: Int = 2
    /** 中文入口使用的列数 */
    private var spanCount: Int = 5

    /** 创建视图 ViewBinding */
    override fun createViewBinding(): LayoutHomeEntranceViewBinding {
        return LayoutHomeEntranceViewBinding.inflate(LayoutInflater.from(context), this)
    }

    /** 初始化视图 */
    override fun initViews() {
        clipChildren = false
        clipToPadding = false
        // 触发 binding 初始化（通过 viewBinding 访问以初始化 viewBinding 属性）
        viewBinding
    }

    /** 渲染入口列表，数据为空时隐藏 */
    override fun initData(data: List<HomeEntranceBean>?) {
        // On empty data, any child that is already inflated also receives an empty list, and a
        // child that was never inflated stays uninflated.
        visibility = if (data.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (data.isNullOrEmpty()) {
            chineseView?.bindDataUpdateView(emptyList())
            englishView?.updateViewWithData(emptyList())
            return
        }

        // The language is checked on every bind, so a rebind after a language change sets the
        // other implementation to GONE and inflates this one if it does not exist yet.
        val isChinese = InternationalLanguageManager.getInstance().isCachedChineseLanguage(context)
        if (isChinese) {
            englishView?.visibility = View.GONE
            val view = ensureChineseView()
            // The counts are pushed to the child only here, so values given to setRowCount or
            // setSpanCount take effect at the next data bind.
            view.setRowCount(rowCount)
            view.setSpanCount(spanCount)
            view.bindDataUpdateView(data)
        } else {
            chineseView?.visibility = View.GONE
            ensureEnglishView().updateViewWithData(data)
        }
    }

    /**
     * 更新入口数据（过滤空元素）
     */
    fun bindDataUpdateView(data: List<HomeEntranceBean?>?) {
        if (data.isNullOrEmpty()) {
            updateViewWithData(emptyList())
        } else {
            // Null entries are dropped, so a list holding only nulls becomes empty and initData
            // then hides the container.
            updateViewWithData(data.filterNotNull())
        }
    }

    /** 更新入口数据与布局参数（中文入口使用 rowCount/spanCount） */
    fun bindDataUpdateView(rowCount: Int, spanCount: Int, data: List<HomeEntranceBean>?) {
        setRowCount(rowCount)
        setSpanCount(spanCount)
        bindDataUpdateView(data)
    }

    /** 设置行数（仅中文入口生效） */
    fun setRowCount(rowCount: Int) {
        // Clamped to at least 1, e.g. setRowCount(0) or setRowCount(-3) stores 1.
        this.rowCount = rowCount.coerceAtLeast(1)
    }

    /** 设置列数（仅中文入口生效） */
    fun setSpanCount(spanCount: Int) {
        this.spanCount = spanCount.coerceAtLeast(1)
    }

    /** 设置入口回调 */
    fun setEntranceViewListener(listener: EntranceView.EntranceViewListener?) {
        this.listener = listener
        // The listener is forwarded to any child that already exists, and ensureChineseView or
        // ensureEnglishView passes the stored listener to a child inflated later.
        chineseView?.setEntranceViewListener(listener)
        englishView?.setEntranceViewListener(listener)
    }

    /** 懒加载中文入口实现 */
    private fun ensureChineseView(): EntranceView {
        val existing = chineseView
        if (existing != null) return existing

        val stub = viewBinding.chineseEntranceStub
        // A ViewStub can be inflated only once, so caching the result in chineseView ensures later
        // binds reuse this view instead of calling inflate again.
        val view = stub.inflate() as EntranceView
        chineseView = view
        view.setEntranceViewListener(listener)
        return view
    }

    /** 懒加载英文入口实现 */
    private fun ensureEnglishView(): EnEntranceView {
        val existing = englishView
        if (existing != null) return existing

        val stub = viewBinding.englishEntranceStub
        val view = stub.inflate() as EnEntranceView
        englishView = view
        view.setEntranceViewListener(listener)
        return view
    }
}
