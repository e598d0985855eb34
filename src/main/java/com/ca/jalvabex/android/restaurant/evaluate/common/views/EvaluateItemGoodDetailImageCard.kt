/*
 * Shows a review's image attachments as a three-column grid of at most three cells, and opens a
 * full-screen preview when a cell is tapped. bindData drops null entries and hides the view when
 * none remain. Otherwise it keeps every non-blank URL for the preview and hands the first three
 * attachments to the adapter. The click listener set up in initView reads both stored lists, so it
 * does nothing until bindData has filled them.
 */
package com.ca.jalvabex.android.restaurant.evaluate.common.views

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.showImagePreview
import ca.jalvabex.common.ui.glide.ImageLoader

import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean

/**
 * 评论中带图时，展示图片
 */
class EvaluateItemGoodDetailImageCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Every non-blank URL of the bound attachments, including those beyond the three shown, so the
     * preview can page past the grid.
     */
    private var evaluatePhotoList: List<String>? = null
    /**
     * The at most three attachments handed to the adapter; tap positions index into this list,
     * blank URLs included.
     */
    private var evaluateShownList: List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO>? = null
    private val imgAdapter by lazy { EvaluateItemGoodDetailImageAdapter() }

    init {
        initView()
    }

    private fun initView() {
        layoutManager = GridLayoutManager(context, 3)
        isNestedScrollingEnabled = false
        imgAdapter.setOnItemClickListener { _, _, position ->
            evaluatePhotoList?.let {
                // The tapped position is mapped to its index among the non-blank URLs in the preview list.
                val start = evaluateShownList.orEmpty().take(position).count { dto ->
                    dto.url.isNotNullOrEmptyOrBlank()
                }
                // Example: with shown list [a, blank], a tap on position 1 gives start 1, but the
                // preview list is [a] of size 1, so tapping that blank cell opens nothing.
                if (start < it.size) {
                    it.showImagePreview(context, null, ImageLoader(), start)
                }
            }
        }
        adapter = imgAdapter
    }

    /**
     * [data]不能为空，如果是空，隐藏View
     */
    fun bindData(data: List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO>?) {
        // Null elements are dropped, and a list left empty becomes null so the view is hidden.
        val evaluateList = data?.filterNotNull()?.takeIf { list ->
            list.isNotEmpty()
        }
        if (evaluateList != null) {
            //浏览包含的url
            evaluatePhotoList = getBrowsePhotoList(evaluateList)
            // 显示
            visibility = VISIBLE
            // 最多显示三张
            evaluateShownList = evaluateList.take(3)
            imgAdapter.submitList(evaluateShownList)
        } else {
            // 隐藏
            visibility = GONE
        }
    }

    private fun getBrowsePhotoList(evaluateList: List<RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO>): List<String> {
        val list = mutableListOf<String>()
        for (dto in evaluateList) {
            if (dto.url.isNotNullOrEmptyOrBlank()) {
                list.add(dto.url)
            }
        }
        return list
    }
}
