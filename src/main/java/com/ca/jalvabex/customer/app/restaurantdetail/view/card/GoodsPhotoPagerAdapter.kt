/*
 * A RecyclerView adapter for the goods photo pager, with one page per photo URL. Images load
 * through Glide using GoodsImagePreLoader's URL, with a placeholder shown on load and on error.
 * Clicks on a page report its current adapter position and the ImageView to the constructor
 * callback.
 */
package com.ca.jalvabex.customer.app.restaurantdetail.view.card

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import ca.jalvabex.common.ktx.getInflater
import ca.jalvabex.common.ktx.onNoDoubleClickListener
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantdetail.preload.GoodsImagePreLoader
import com.ca.jalvabex.customer.databinding.GoodsDetailPhotoPageItemLayoutBinding

internal class GoodsPhotoPagerAdapter(
    private val onPhotoClick: (position: Int, photoView: ImageView) -> Unit
) : RecyclerView.Adapter<GoodsPhotoPagerAdapter.ViewHolder>() {

    private var photoUrls = listOf<String>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitPhotoUrls(photoUrls: List<String>) {
        // Equal lists return early and skip a full rebind. Otherwise the adapter stores its own
        // copy, so later changes to the caller's list cannot shift the pages without a notify.
        if (this.photoUrls == photoUrls) return
        this.photoUrls = photoUrls.toList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            GoodsDetailPhotoPageItemLayoutBinding.inflate(
                parent.context.getInflater(),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(photoUrls[position])
    }

    override fun getItemCount(): Int {
        return photoUrls.size
    }

    inner class ViewHolder(
        private val viewBinding: GoodsDetailPhotoPageItemLayoutBinding
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        fun bind(photoUrl: String) {
            // Loads the URL returned by the preloader, not the raw photoUrl.
            val preLoadUrl = GoodsImagePreLoader.preloadUrl(itemView.context, photoUrl)

            viewBinding.ivGoodsImg.load(
                preLoadUrl,
                RequestOptions().placeholder(R.mipmap.ph_goods)
                    .error(R.mipmap.ph_goods)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(false)
            )
            // The listener is set again on every bind, replacing the one from the holder's
            // previous item.
            viewBinding.ivGoodsImg.onNoDoubleClickListener {
                // The position is read at click time. A value of -1 means the holder is no longer
                // bound to a position, and that click is dropped.
                bindingAdapterPosition.takeIf { it != -1 }?.let {
                    onPhotoClick.invoke(it, viewBinding.ivGoodsImg)
                }
            }
        }
    }
}
