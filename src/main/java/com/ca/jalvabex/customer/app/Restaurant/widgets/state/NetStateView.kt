/*
 * Overlays a page with a loading, empty, error or reset view, or hides itself entirely on success.
 * Each child is stored in viewSparseArray under its state key (0 back arrow, 1 error, 2 empty, 3
 * loading, 4 reset). Each public state method passes a key predicate to setStateVisibility, which
 * shows only the matching stored views. Retry and reset clicks inside the child views are
 * forwarded to the listeners given to the two setters.
 */
package com.ca.jalvabex.customer.app.Restaurant.widgets.state

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.utils.Utils

/**
 * @Description: 网络状态：成功[加载到数据隐藏该视图]，加载中/错误/空/重置
 * state: 0 返回按钮  1 错误页  2 空视图  3 加载中  4 重置
 * 视图统一添加到NetStateView容器中，根据需要显示
 */
class NetStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    //默认相差的高度
    private var diffHeight: Float = 0f
    //集合维护一个state-视图
    private val viewSparseArray = SparseArray<View>()

    //重新加载
    private var reloadListener: BaseStateView.OnReloadListener? = null

    //页面重置，重新初始化
    private var resetListener: BaseStateView.OnReloadListener? = null

    init {
        initView(attrs)
    }

    /**
     * Build order matters: the empty, error and loading views must exist before the else branch
     * shifts keys 2 and 1, and successState runs last so the widget starts hidden.
     */
    private fun initView(attrs: AttributeSet?) {
        createEmptyView()
        createNetErrorPageView()
        createLoadingView()
        // Default top shift is 44dp, which the styleable attribute at index 1 can override.
        diffHeight = Utils.dip2px(44f).toFloat()
        //展示返回按钮  true
        var showBackBtn = true
        //读取是否显示返回按钮及标题高度差
        if (attrs != null) {
            val obtainStyledAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.NetStateView
            )
            // The styleable attribute at index 0 decides whether the back arrow is created; it
            // defaults to true.
            showBackBtn = obtainStyledAttributes.getBoolean(
                0,
                true
            )
            diffHeight = obtainStyledAttributes.getDimension(
                1, diffHeight
            )
            // The TypedArray must be recycled once its values are read.
            obtainStyledAttributes.recycle()
        }
        if (showBackBtn) {
            createBackView()
        } else {
            // Without a back arrow, the empty and error views are pushed down by diffHeight
            // instead; a missing key yields null, which setDiffTitleHeight ignores.
            setDiffTitleHeight(viewSparseArray[2])
            setDiffTitleHeight(viewSparseArray[1])
        }
        successState()
    }

    /**
     * Called only from resetState the first time it runs; its retry callback goes to
     * resetListener, not reloadListener.
     */
    private fun createResetView() {
        StateViewFactory.get().create(4)?.let {
            val view = it.create(context)
            if (view != null) {
                // -1 is MATCH_PARENT for both width and height.
                view.layoutParams = LinearLayout.LayoutParams(-1, -1)
                view.setBackgroundColor(resources.getColor(R.color.common_color_FFFFFF))
                // resetListener is read at click time, so a listener set after the view is built
                // still receives the call.
                it.setOnReloadListener(object : BaseStateView.OnReloadListener {
                    override fun load() {
                        resetListener?.load()
                    }
                })
                addView(view)
                viewSparseArray.append(4, view)
            }
        }

    }

    /**
     * 创建空视图
     */
    private fun createEmptyView() {
        // If the factory returns null, key 2 is never stored and emptyState shows an empty
        // container.
        StateViewFactory.getEmptyView(context)?.let {
            it.layoutParams = LinearLayout.LayoutParams(-1, -1)
            it.setBackgroundColor(resources.getColor(R.color.common_color_FFFFFF))
            addView(it)
            viewSparseArray.append(2, it)
        }
    }

    /**
     * 创建错误页视图
     */
    private fun createNetErrorPageView() {
        StateViewFactory.get().create(1)?.let {
            val view = it.create(context)
            if (view != null) {
                view.layoutParams = LinearLayout.LayoutParams(-1, -1)
                view.setBackgroundColor(resources.getColor(R.color.common_color_FFFFFF))
                it.setOnReloadListener(object : BaseStateView.OnReloadListener {
                    override fun load() {
                        // Read at click time, so setOnReloadListener may be called after
                        // construction.
                        reloadListener?.load()
                    }
                })
                addView(view)
                viewSparseArray.append(1, view)
            }
        }
    }

    /**
     * 创建返回按钮
     */
    private fun createBackView() {
        val ivBack = ImageView(context)
        // With FrameLayout's default top-start placement, the arrow sits in the corner, and the
        // padding leaves an 18 by 18dp area for the icon.
        val layoutParams = FrameLayout.LayoutParams(Utils.dip2px(40f), Utils.dip2px(42f))
        ivBack.setImageResource(R.mipmap.ic_arrow_left_back_en)
        ivBack.setPadding(
            Utils.dip2px(11f), Utils.dip2px(12f),
            Utils.dip2px(11f), Utils.dip2px(12f)
        )
        ivBack.layoutParams = layoutParams
        ivBack.setOnClickListener {
            val context = context
            // Clicks do nothing when the view's context is not an Activity.
            if (context is Activity) {
                val activity = context
                activity.onBackPressed()
            }
        }
        addView(ivBack)
        // Stored under key 0 so that errorState shows it together with the error page.
        viewSparseArray.append(0, ivBack)
    }

    /**
     * 创建加载视图
     */
    private fun createLoadingView() {
        StateViewFactory.getLoadingView(context)?.let {
            it.layoutParams = LinearLayout.LayoutParams(-1, -1)
            // The loading view keeps its own background and is never shifted by diffHeight.
            addView(it)
            viewSparseArray.append(3, it)
        }
    }

    /**
     * 将视图下移标题高度差
     */
    private fun setDiffTitleHeight(view: View?) {
        view?.let {
            // The cast depends on the view already being added, because addView replaces the
            // LinearLayout params with FrameLayout params.
            val layoutParams = view.layoutParams as LayoutParams
            layoutParams.topMargin = diffHeight.toInt()
            view.layoutParams = layoutParams
        }
    }

    /**
     * @param state 显示 true
     */
    private fun setStateVisibility(state: (Int) -> Boolean) {
        // Only stored views are touched, so an uncreated back arrow or reset view is skipped.
        for (i in 0 until viewSparseArray.size()) {
            val keyAt = viewSparseArray.keyAt(i)
            val view = viewSparseArray[keyAt]
            // GONE rather than INVISIBLE, so hidden views take up no layout space.
            view.visibility = if (state(keyAt)) View.VISIBLE else View.GONE
        }
    }

    /**
     * 显示加载数据中
     */
    fun loadingState() {
        setStateVisibility { it == 3 }
        visibility = View.VISIBLE
    }

    /**
     * 显示数据为空
     */
    fun emptyState() {
        setStateVisibility { it == 2 }
        visibility = View.VISIBLE
    }

    /**
     * 显示加载失败
     */
    fun errorState() {
        // The back arrow also shows when it exists, letting the user leave a failed page.
        setStateVisibility { it == 1 || it == 0 }
        visibility = View.VISIBLE
    }

    /**
     * 加载成功，隐藏该视图
     */
    fun successState() {
        setStateVisibility { false }
        // The whole container is hidden as well, so the content beneath it can be seen.
        visibility = View.GONE
    }

    fun resetState() {
        // The first call builds key 4 and shifts it by diffHeight whether or not a back arrow
        // exists; later calls just show it.
        if (viewSparseArray[4] == null) {
            createResetView()
            setDiffTitleHeight(viewSparseArray[4])
        }
        setStateVisibility { it == 4 }
        visibility = View.VISIBLE
    }

    /**
     * 重新加载监听器
     */
    fun setOnReloadListener(onReloadListener: BaseStateView.OnReloadListener?) {
        reloadListener = onReloadListener
    }

    /**
     * 页面重置监听器
     */
    fun setOnResetListener(onReloadListener: BaseStateView.OnReloadListener?) {
        resetListener = onReloadListener
    }
}
