/*
 * Keeps a multi-item adapter's list inside an AsyncListDiffer, so every edit builds a new list and
 * submits it to the differ, which diffs it and sends item notifications back to this adapter. Each
 * edit method copies the committed list, changes the copy and submits it, with an optional
 * callback that runs after the commit. The current list changes only on commit, so an edit made
 * before an earlier one commits copies the older list; chaining edits through commitCallback keeps
 * them in order.
 */
package com.jalvabex.ca.dapter.differ

import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import com.chad.library.adapter4.BaseMultiItemAdapter
import kotlin.ranges.IntRange

abstract class BaseMultiItemDifferAdapter<T : Any> : BaseMultiItemAdapter<T> {

    /**
     * Every constructor ends at the last one, which fills in an empty list or builds a default
     * AsyncDifferConfig from the item callback.
     */
    constructor(diffCallback: DiffUtil.ItemCallback<T>) : this(diffCallback = diffCallback, items = emptyList())

    constructor(diffCallback: DiffUtil.ItemCallback<T> , items: List<T>) : this(AsyncDifferConfig.Builder(diffCallback).build() , items)

    constructor(config: AsyncDifferConfig<T>) : this(config = config, items = emptyList())

    constructor(config: AsyncDifferConfig<T>, items: List<T>) :  super(
        items
    ) {
        // AdapterListUpdateCallback turns each computed diff into notifyItem calls on this
        // adapter, and the listener is added before the first submitList so the initial list also
        // reaches it.
        mDiffer = AsyncListDiffer(
            AdapterListUpdateCallback(this),
            config
        )
        mDiffer.addListListener(mListener)
        mDiffer.submitList(items)
    }

    /**
     * Reads return the differ's read-only committed list, and writes go through the differ, so a
     * new value shows here only once it is committed.
     */
    final override var items: List<T>
        get() = mDiffer.currentList
        set(value) {
            mDiffer.submitList(value)
        }

    override fun submitList(list: List<T>?) {
        mDiffer.submitList(list, null)
    }

    open fun submitList(list: List<T>?, commitCallback: Runnable?){
        mDiffer.submitList(list, commitCallback)
    }


    /**
     * Each edit without a callback calls its overload with a null commitCallback.
     */
    override fun set(position: Int, data: T) {
        this.set(position, data, null)
    }

    override fun add(data: T) {
        this.add(data, null)
    }

    override fun add(position: Int, data: T) {
        this.add(position, data, null)
    }

    override fun addAll(collection: Collection<T>) {
        this.addAll(collection, null)
    }

    override fun addAll(position: Int, collection: Collection<T>) {
        this.addAll(position, collection, null)
    }

    override fun removeAt(position: Int) {
        this.removeAt(position, null)
    }

    override fun remove(data: T) {
        this.remove(data, null)
    }

    override fun removeAtRange(range: IntRange) {
        this.removeAtRange(range, null)
    }

    override fun swap(fromPosition: Int, toPosition: Int) {
        this.swap(fromPosition, toPosition, null)
    }

    override fun move(fromPosition: Int, toPosition: Int) {
        this.move(fromPosition, toPosition, null)
    }

    /**
     * 将原本的data更换
     */
    open fun set(position: Int, data: T, commitCallback: Runnable?) {
        // The copy leaves the differ's list untouched, and a bad position throws from the copy's
        // set before anything is submitted.
        val newData = items.toMutableList()
        newData[position] = data
        this.submitList(newData , commitCallback)
    }

    /**
     * 在集合中添加项目
     */
    open fun add(data: T , commitCallback: Runnable?) {
        val newData = items.toMutableList()
        newData.add(data)
        this.submitList(newData , commitCallback)
    }

    /**
     * 其index位置累加此项目
     */
    open fun add(position: Int, data: T, commitCallback: Runnable?) {
        // A position equal to size is allowed and appends: with 3 items, add(3, x) puts x last,
        // while 4 or -1 throws.
        if (position > items.size || position < 0)
            throw IndexOutOfBoundsException("position: $position. size:${items.size}")

        val newData = items.toMutableList()
        newData.add(position,data)
        this.submitList(newData , commitCallback)
    }

    /**
     * 将整个集合add进item集合汇总
     */
    open fun addAll(collection: Collection<T>, commitCallback: Runnable?){
        val newData = items.toMutableList()
        newData.addAll(collection)
        this.submitList(newData , commitCallback)
    }

    /**
     * 指定index位置，插入一组集合的所有item
     */
    open fun addAll(position: Int, collection: Collection<T>, commitCallback: Runnable?){
        // As with add, a position equal to size appends the whole collection at the end.
        if (position > items.size || position < 0)
            throw IndexOutOfBoundsException("position: $position. size:${items.size}")

        val newData = items.toMutableList()
        newData.addAll(position , collection)
        this.submitList(newData , commitCallback)
    }

    open fun removeAt(position: Int, commitCallback: Runnable?) {
        if (position >= items.size)
            throw IndexOutOfBoundsException("position: $position. size:${items.size}")

        val newData = items.toMutableList()
        newData.removeAt(position)
        this.submitList(newData , commitCallback)
    }

    /**
     * 若在实体集合中有找到和Data 相等的项目data ， 则删除并且刷新
     */
    open fun remove(data: T, commitCallback: Runnable?) {
        val newData = items.toMutableList()
        // Only the first element equal to data goes, and if none matches, an unchanged copy is
        // still submitted.
        newData.remove(data)
        this.submitList(newData , commitCallback)
    }

    open fun removeAtRange(range: IntRange, commitCallback: Runnable?) {
        // An empty range submits nothing, so commitCallback never runs.
        if (range.isEmpty()) return
        if (range.first >= items.size)
            throw IndexOutOfBoundsException("Range first position: ${range.first} - last position: ${range.last}. size:${items.size}")

        //如果最後位置超過整個list大小 ， 就設定成整個list的尾巴
        val end = if (range.last >= items.size) items.size - 1 else range.last

        val newData = items.toMutableList()
        // Removing from the highest index down keeps the lower indices in place: range 2..10 on 5
        // items clamps end to 4 and removes 4, 3, then 2.
        for (i in end downTo range.first) {
            newData.removeAt(i)
        }
        this.submitList(newData , commitCallback)
    }

    open fun swap(fromPosition: Int, toPosition: Int, commitCallback: Runnable?) {
        // Out-of-range positions make this a no-op that submits nothing and never runs
        // commitCallback.
        if (fromPosition in 0 until items.size && toPosition in 0 until items.size) {
            val newData = items.toMutableList()
            java.util.Collections.swap(newData, fromPosition, toPosition)
            this.submitList(newData , commitCallback)
        }
    }

    open fun move(fromPosition: Int, toPosition: Int, commitCallback: Runnable?) {
        if (fromPosition in 0 until items.size && toPosition in 0 until items.size) {
            val newData = items.toMutableList()
            // The removed item goes in at toPosition of the shortened list: move(0, 2) on [a, b,
            // c, d] gives [b, c, a, d].
            newData.add(toPosition, newData.removeAt(fromPosition))
            this.submitList(newData , commitCallback)
        }
    }

    /**
     * Called by the differ listener after each commit, once the position-0 notifications are sent.
     */
    open fun onCurrentListChanged(previousList: List<T>, currentList: List<T>) { }


    private val mDiffer: AsyncListDiffer<T>

    /**
     * Compares displayEmptyView for the old and new lists: leaving it removes row 0 and scrolls to
     * the top, entering it inserts row 0, and staying on it refreshes row 0 with payload 0.
     */
    private val mListener: AsyncListDiffer.ListListener<T> =
        AsyncListDiffer.ListListener<T> { previousList: List<T>, currentList: List<T> ->
            val previousEmpty: Boolean =
                displayEmptyView(previousList)
            val currentEmpty: Boolean =
                displayEmptyView(currentList)
            if (previousEmpty && !currentEmpty) {
                notifyItemRemoved(0)
                recyclerView.scrollToPosition(0)
            } else if (currentEmpty && !previousEmpty) {
                notifyItemInserted(0)
            } else if (previousEmpty) {
                notifyItemChanged(0, 0)
            }
            onCurrentListChanged(previousList, currentList)
        }
}
