/*
 * Shows the photos of one review as a horizontal list and opens a full-screen preview when a photo
 * is tapped. bindData passes every attachment to the adapter but also keeps a separate list of
 * only the usable URLs, and the preview receives that second list. The two lists can differ in
 * length, so the click handler turns the tapped adapter position into an index within the URL list
 * before opening the preview.
 */
package com.ca.jalvabex.android.restaurant.evaluate.en.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.common.ktx.showImagePreview
import ca.jalvabex.common.ui.glide.ImageLoader

import com.ca.jalvabex.android.restaurant.evaluate.en.adapter.EnRestaurantEvaluateGoodPhotosAdapter
import com.ca.jalvabex.customer.app.evaluate.model.RestaurantEvaluateBean.ReviewInfoVosDTO.AttachmentsVoListDTO

class EnRestaurantEvaluateGoodPhotosView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var goodPhotosAdapter: EnRestaurantEvaluateGoodPhotosAdapter? = null
    /**
     * Set by bindData and null until then, so a tap before the first bind opens no preview.
     */
    private var evaluatePhotoList: List<String>? = null

    init {
        initView()
    }

    private fun initView() {
        this.apply {
            layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {}
            // Nested scrolling is off, so this list does not join nested scrolling with an
            // enclosing scrolling parent.
            isNestedScrollingEnabled = false
            addItemDecoration(object : ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
                    // space between photos, none before the first one
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = 8.dp2px()
                    }
                }
            })

            goodPhotosAdapter = EnRestaurantEvaluateGoodPhotosAdapter().apply {
                setOnItemClickListener { adapter, _, position ->
                    adapter.items.getOrNull(position)?.let {
                        // The preview index counts only items with a usable url before the tapped
                        // position: for items [a, blank, c], tapping position 2 gives take(2) =
                        // [a, blank], count 1, which is c's index in the preview list [a, c].
                        evaluatePhotoList?.let { imageList ->
                            imageList.showImagePreview(
                                this@EnRestaurantEvaluateGoodPhotosView.context,
                                null,
                                ImageLoader(),
                                adapter.items.take(position).count { item -> item.url.isNotNullOrEmptyOrBlank() }
                            )
                        }
                    }
                }
            }
            adapter = goodPhotosAdapter
        }
    }

    /**
     * method for bind the photos to the view
     * @param dataList The list of picture objects
     */
    fun bindData(dataList: List<AttachmentsVoListDTO>) {
        // The URL list is rebuilt before the adapter gets the new items, so it matches the
        // attachments the adapter was last given.
        evaluatePhotoList = dataList.getBrowsePhotoList()
        goodPhotosAdapter?.submitList(dataList)
    }

    /**
     * method for obtaining all the non-blank URLs of evaluation pictures
     */
    private fun List<AttachmentsVoListDTO>.getBrowsePhotoList(): List<String> {
        // Keeps the order of the attachments and skips each whose url fails
        // isNotNullOrEmptyOrBlank; an empty input yields an empty list.
        val imageList = mutableListOf<String>()
        this.forEach { item ->
            if (item.url.isNotNullOrEmptyOrBlank()) {
                imageList.add(item.url)
            }
        }
        return imageList
    }

}
