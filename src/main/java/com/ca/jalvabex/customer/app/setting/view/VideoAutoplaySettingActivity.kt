/*
 * Lets the user choose on which network type videos autoplay. Every AutoplayNetWorkType value is
 * listed in a RecyclerView, and the row matching the value cached in VideoAutoplayCacheUtil is
 * marked as selected. The adapter starts with no rows and receives the full list in initData. A
 * tap reaches the listener set in initView, which moves the selection, redraws the list and writes
 * the new value back to the cache, so the cache and the shown selection stay in step.
 */
package com.ca.jalvabex.customer.app.setting.view

import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.common.base.iml.IPresenter
import ca.jalvabex.common.base.view.KTXSupportBaseActivity

import com.ca.jalvabex.customer.app.setting.adapter.AutoplaySettingAdapter
import com.ca.jalvabex.customer.app.setting.adapter.OnAutoplayChangedListener
import com.ca.jalvabex.customer.app.setting.presenter.VideoSettingPresenter
import com.ca.jalvabex.customer.databinding.ActivityVideoAutoSettingBinding
import com.ca.jalvabex.model.common.AutoplayNetWorkType
import com.jalvabex.ca.common.widgets.titlebar.CusToolBar
import com.jalvabex.utils.VideoAutoplayCacheUtil

class VideoAutoplaySettingActivity :
    KTXSupportBaseActivity<ActivityVideoAutoSettingBinding, VideoSettingPresenter>(),
    VideoSettingIView, CusToolBar.ClickListener {

    /**
     * Built once when the activity object is created. The item decoration measures against its
     * size, so it must hold the same entries that are later handed to the adapter.
     */
    var networkTypeList = getAutoplayNetWorkTypeList()
    /**
     * Starts with the cached type, and initView reads the cache again before attaching the
     * adapter.
     */
    var adapter: AutoplaySettingAdapter = AutoplaySettingAdapter(arrayListOf(), getAutoplayCache())

    override fun createViewBinding(): ActivityVideoAutoSettingBinding {
        return ActivityVideoAutoSettingBinding.inflate(layoutInflater)
    }

    override fun createFactory(): IPresenter.Factory<VideoSettingPresenter> =
        IPresenter.Factory { VideoSettingPresenter() }

    override fun initView(savedInstanceState: Bundle?) {
        val mViewBinding = mViewBinding
        mViewBinding.cusTitle.setTitleClickListener(this)
        mViewBinding.rlLanguageList.layoutManager = LinearLayoutManager(this)
        mViewBinding.rlLanguageList.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Gives every row but the last a 1-pixel bottom gap as a divider. With three
                // types, positions 0 and 1 get the gap (1 < 3 and 2 < 3), but position 2 does not
                // (3 < 3 is false).
                if (parent.getChildLayoutPosition(view) + 1 < networkTypeList.size) {
                    outRect.set(0, 0, 0, 1)
                }
            }
        })
        adapter.updateSelectedType(getAutoplayCache())
        mViewBinding.rlLanguageList.adapter = adapter
        adapter.setAutoplayChangedListener(object : OnAutoplayChangedListener {
            override fun onAutoplayChanged(type: Int?) {
                // A null type is ignored, so neither the selection nor the cache changes.
                type?.let {
                    adapter.updateSelectedType(it)
                    // The whole list is redrawn because the previously selected row must lose its
                    // mark as well as the new row gaining it.
                    adapter.notifyDataSetChanged()
                    setAutoplayCache(it)
                }
            }
        })
    }

    private fun getAutoplayCache(): Int {
        return VideoAutoplayCacheUtil.getInstance().getNetworkTypeCacheData();
    }

    private fun setAutoplayCache(type: Int?) {
        type?.let {
            VideoAutoplayCacheUtil.getInstance().setNetworkTypeCacheData(it)
        }
    }

    private fun getAutoplayNetWorkTypeList(): ArrayList<AutoplayNetWorkType> {
        return arrayListOf<AutoplayNetWorkType>().also {
            it.apply {
                // The rows follow the declaration order of the enum's values.
                addAll(AutoplayNetWorkType.values().toList())
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        adapter.setNewData(networkTypeList)
    }

    override fun onLeftClickCallback() {
        finish()
    }

    override fun onRightClickCallback() {
    }
}
