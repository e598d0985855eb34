/*
 * Product-card variant of RestaurantSearchNewDineInView: it turns the product view on and the
 * group tag off, then restyles the card after the parent's initViews. Both LinearLayouts get
 * 4dp-tall dividers, the content column gets an 8dp left margin, and the card gets a drawable
 * background with 10dp side margins. The photo is fixed at 54dp square.
 */
package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import org.jetbrains.anko.horizontalMargin

class DineInStoreProductView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantSearchNewDineInView(context, attrs, defStyleAttr) {

    init {
        isShowProductView = true
        isShowGroupTag = false
    }

    override fun initViews() {
        // The parent's setup runs first, so the values assigned below overwrite its values.
        super.initViews()

        viewBinding.apply {
            //设置内部两个LinearLayout分割线
            llTagInfo.dividerDrawable = shapeDrawable {
                setSize(0, 4.dp2px())
            }

            llContent.run {
                dividerDrawable = shapeDrawable {
                    setSize(0, 4.dp2px())
                }

                (layoutParams as? ConstraintLayout.LayoutParams)?.run {
                    // Because the cast is safe, the margin is skipped when the params are not
                    // ConstraintLayout params.
                    leftMargin = 8.dp2px()
                }
            }

            //dineInStoreProductLayout背景
            dineInStoreProductLayout.run {
                background = ContextCompat.getDrawable(context, R.drawable.bg_white_angle_8)
                // The params are assigned back rather than only mutated, so the view is laid out
                // again with the new margins.
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalMargin = 10.dp2px()
                }
            }

            //商品图片
            ivPhoto.layoutParams?.run {
                width = 54.dp2px()
                height = 54.dp2px()
            }
        }
    }
}
