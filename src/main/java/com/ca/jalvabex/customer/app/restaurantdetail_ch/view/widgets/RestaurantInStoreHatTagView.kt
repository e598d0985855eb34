/*
 * Shows a rounded tag chip with a row of icons in llType and a description line. The tag code
 * decides what the row holds: one recommend icon, one to three hat-star icons, or nothing, with
 * the row hidden when the code is null. initViews sets wrap-content sizing, a rounded background
 * and a spacing divider. initData clears and rebuilds the icon row on every bind. The recommend
 * image and the icon layout params are created once, lazily, and reused on later binds. Star icons
 * are new views each time, all sharing one drawable.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch.view.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.base.view.blocks.KTXSupportConstraintLayout
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreMiCheLinTagInfo
import com.ca.jalvabex.customer.app.restaurantssearch.model.RestaurantInStoreTagTypeEnum
import com.ca.jalvabex.customer.databinding.RestaurantInstoreTagHatViewLayoutBinding

class RestaurantInStoreHatTagView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : KTXSupportConstraintLayout<RestaurantInstoreTagHatViewLayoutBinding, RestaurantInStoreMiCheLinTagInfo>(context, attrs, defStyleAttr) {

    override fun createViewBinding() = RestaurantInstoreTagHatViewLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * This single instance is reused across binds. It can be added again only because
     * removeAllViews detaches it from llType first; addView throws IllegalStateException for a
     * child that still has a parent.
     */
    private val recommendImage: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            background = ContextCompat.getDrawable(context, R.drawable.restaurant_in_store_tag_recommend_icon)
            layoutParams = imageLayoutParams
        }
    }

    private val hatImageDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.restaurant_in_store_tag_hat_star_icon)
    }

    /**
     * This one params object, 14.dp2px() square, is shared by the recommend image and every star
     * view.
     */
    private val imageLayoutParams by lazy {
        ViewGroup.LayoutParams(14.dp2px(), 14.dp2px())
    }

    override fun initViews() {
        // The divider is 4.dp2px() wide and 0 high, so it only adds horizontal space between
        // icons.
        viewBinding.llType.dividerDrawable = shapeDrawable { setSize(4.dp2px(), 0) }
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        background = shapeDrawable {
            setColor(ContextCompat.getColor(context, R.color.common_color_FEEDDD))
            setCornerRadius(radius = 4f.dp2px())
        }
    }

    override fun initData(data: RestaurantInStoreMiCheLinTagInfo?) {
        if (data == null) {
            isVisible = false
            return
        }
        isVisible = true
        // A non-null tagCode clears the row and makes it visible before rebuilding it. A null
        // tagCode only hides the row, so any old icons stay in it but are not drawn.
        data.tagCode?.let {
            viewBinding.llType.removeAllViews()
            viewBinding.llType.isVisible = true
            initHatScoreIcon(it)
        } ?: run {
            viewBinding.llType.isVisible = false
        }
        // The description is set whatever the tag code is, including when the icon row is hidden.
        viewBinding.tvMichelinDesc.text = data.tagValue
    }

    private fun initHatScoreIcon(type: String) {
        viewBinding.llType.removeAllViews()
        // The recommend code returns early with just the one shared recommend image and no star
        // icons.
        if (type == RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_RECOMMEND.tagCode) {
            viewBinding.llType.addView(recommendImage)
            return
        }
        // Example: the TAG_HAT_STORE_TWO code gives 2, and the loop adds two star views. An
        // unknown code gives 0, which leaves llType visible but empty.
        val imageNums = when (type) {
            RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_ONE.tagCode -> 1
            RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_TWO.tagCode -> 2
            RestaurantInStoreTagTypeEnum.TAG_HAT_STORE_THREE.tagCode -> 3
            else -> 0
        }
        for (index in 0 until imageNums) {
            AppCompatImageView(context).apply {
                background = hatImageDrawable
                layoutParams = imageLayoutParams
                viewBinding.llType.addView(this)
            }
        }
    }

}
