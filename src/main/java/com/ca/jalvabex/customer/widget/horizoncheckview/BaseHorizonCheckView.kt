/*
 * Horizontal RecyclerView wrapper whose subclass supplies the adapter through createAdapter.
 * initView inflates the layout and reads spacing, scroll and choice attributes. The first setData
 * call then builds the adapter and wires the list, so initView must run before it because the
 * binding is lateinit. Item clicks go to the adapter's onItemClick along with the currently stored
 * listener.
 */
package com.ca.jalvabex.customer.widget.horizoncheckview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.member_v2.widget.memberdiscountpackage.MemberPackageItemDecoration
import com.ca.jalvabex.customer.databinding.ViewHorizonCheckLayoutBinding

/**
 * 提供HorizonCheckViewAdapter的RecycleView封装
 * 1. 支持横向滚动 canScroll
 * 2. 支持限制item间隙 itemSpace
 * 3. 支持单个选中和反选
 */
abstract class BaseHorizonCheckView<T> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0) : ConstraintLayout(context, attrs,defStyleAttr){
    companion object {
        const val DEFAULT_ITEM_SPACE = 0f
        const val DEFAULT_CAN_SCROLL = false
        const val DEFAULT_SINGLE_CHOICE = true
    }


    open var adapter : BaseHorizonCheckViewAdapter<T>? = null
    private var listener: HorizonCheckViewItemClickListener? = null
    /**
     * Assigned only in initView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding : ViewHorizonCheckLayoutBinding
    private var itemSpace = DEFAULT_ITEM_SPACE
    private var canScroll = DEFAULT_CAN_SCROLL
    open var singleChoice = DEFAULT_SINGLE_CHOICE

    protected val viewBinding: ViewHorizonCheckLayoutBinding
        get() {
            return binding
        }


    open fun initView(context: Context, attributeSet: AttributeSet?){
        binding = ViewHorizonCheckLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        // Without attributes the defaults stay: no spacing, no scrolling, single choice.
        if (attributeSet == null){
            return
        }
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.BaseHorizonCheckView)
        // getDimension returns pixels, kept as a Float until the decoration truncates it.
        itemSpace = array.getDimension(R.styleable.BaseHorizonCheckView_check_view_item_space, DEFAULT_ITEM_SPACE)
        canScroll = array.getBoolean(R.styleable.BaseHorizonCheckView_check_view_can_scroll, DEFAULT_CAN_SCROLL)
        singleChoice = array.getBoolean(R.styleable.BaseHorizonCheckView_check_view_single_choice, DEFAULT_SINGLE_CHOICE)
        array.recycle()
    }

    private fun initRecycleView(){
        binding.run {
            val manager = object : LinearLayoutManager(context){
                // Read on each scroll query, so the canScroll value at that moment decides whether
                // horizontal drags move the list.
                override fun canScrollHorizontally(): Boolean {
                    return canScroll
                }
            }
            manager.orientation = LinearLayoutManager.HORIZONTAL
            rvLayout.layoutManager = manager
            rvLayout.adapter = adapter
            // Truncates toward zero, e.g. 7.8 px becomes a 7 px spacing.
            val spaceRes = itemSpace.toInt()
            rvLayout.addItemDecoration(MemberPackageItemDecoration(context, spaceRes))

            // The lambda's adapter parameter shadows the field, and the type check smart-casts it.
            // The listener field is read when the click happens, so a listener set after setData
            // is still used.
            adapter?.setOnItemClickListener { adapter, _, position ->
                if (adapter is BaseHorizonCheckViewAdapter<*>){
                    adapter.onItemClick(position, listener)
                }
            }
        }
    }

    abstract fun createAdapter() : BaseHorizonCheckViewAdapter<T>
    fun setData(data: List<T>){
        // Only the call that creates the adapter wires the RecyclerView; later calls just pass the
        // new list on.
        if (adapter == null){
            adapter = createAdapter()
            initRecycleView()
        }
        adapter?.setData(data)
    }

    fun setHorizonCheckViewItemClickListener(l: HorizonCheckViewItemClickListener){
        listener = l
    }
    fun changeListBackgroundResource(color: Int){
        binding.rvLayout.setBackgroundResource(color)
    }
}
