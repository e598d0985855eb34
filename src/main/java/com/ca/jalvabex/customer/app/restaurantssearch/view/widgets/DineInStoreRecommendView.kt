/*
 * Recommendation-card variant of RestaurantSearchNewDineInView: it shows the group tag and hides
 * the product view, then restyles the card after the parent's initViews. Compared with the product
 * variant, it also adds a divider inside llInStoreGroupTag and uses a 6dp content margin and 8dp
 * card side margins. It sets a different background and a 105dp square photo.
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

class DineInStoreRecommendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RestaurantSearchNewDineInView(context, attrs, defStyleAttr) {

    init {
        isShowGroupTag = true
        isShowProductView = false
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
                    leftMargin = 6.dp2px()
                }
            }

            //推荐内部分割线
            llInStoreGroupTag.dividerDrawable = shapeDrawable {
                // The group tag row gets the same 4dp-tall divider as the other two LinearLayouts.
                setSize(0, 4.dp2px())
            }

            dineInStoreProductLayout.run {
                background = ContextCompat.getDrawable(context, R.drawable.bg_white_angle_12)
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    horizontalMargin = 8.dp2px()
                }
            }


            //商品图片
            ivPhoto.layoutParams?.run {
                // Width and height are changed in place on the existing params; nothing happens if
                // ivPhoto has no params yet.
                width = 105.dp2px()
                height = 105.dp2px()
            }
        }
    }
}
