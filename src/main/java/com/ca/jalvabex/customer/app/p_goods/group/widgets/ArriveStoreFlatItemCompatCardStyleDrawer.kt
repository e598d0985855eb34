/*
 * Fills a daily-special card binding for a store-centred card. It sets fixed mipmap artwork and
 * gradient backgrounds for the header and left panel, a fixed label chip, the store's photo, name
 * and bottom text, and a corner badge when the store asks for one. Each override implements one
 * region hook declared by DailySpecialItemCardDrawer. It works only on the binding and bean passed
 * to it, since the class keeps no fields of its own. The price views are hidden because this card
 * shows the store name in their place.
 */
package com.ca.jalvabex.customer.app.p_goods.group.widgets

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.common.isNotNullOrEmptyOrBlank
import ca.jalvabex.android.widgets.image.glide.compat.requestOptionBuilder
import ca.jalvabex.common.ktx.getFTHtmlFormatValue
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.image.getDefaultImageRequestOptions
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_goods.group.model.DailySpecialGoodsBean
import com.ca.jalvabex.customer.databinding.DailySpecialCardItemCompatLayoutBinding
import org.jetbrains.anko.horizontalPadding
import org.jetbrains.anko.textColor

/**
 * Fixes the binding type to the compat card layout and the data type to DailySpecialGoodsBean. The
 * constructor binding is only handed to the parent, while every hook uses the binding passed to
 * it.
 */
class ArriveStoreFlatItemCompatCardStyleDrawer(viewBinding: DailySpecialCardItemCompatLayoutBinding) :
    DailySpecialItemCardDrawer<DailySpecialCardItemCompatLayoutBinding, DailySpecialGoodsBean>(viewBinding) {
    override fun drawCardTopCornerImage(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.run {
            // The corner artwork ignores data and is set as the view's background, not its image,
            // so every card of this style shows the same corner.
            ivDailySpecialCorner.setBackgroundResource(R.mipmap.home_dianping_activity_small_icon)
        }
    }

    override fun drawCardTopShadowLayer(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.viewItemTopBg.background = shapeDrawable {
            // The eight radii are x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two top corners are rounded by 10 dp and the bottom edge stays square.
            cornerRadii = floatArrayOf(
                dp2px(10f),
                dp2px(10f),
                dp2px(10f),
                dp2px(10f),
                0f,
                0f,
                0f,
                0f
            )
            // With TOP_BOTTOM orientation the first color sits at the top and fades to transparent
            // at the bottom.
            colors = intArrayOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_FFDFE4
                ),
                ContextCompat.getColor(
                    viewBinding.root.context,
                    android.R.color.transparent
                )
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }
    }

    override fun drawActivityLogoViews(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.run {
            // The logo image takes the header slot and the text title is hidden, so only one of
            // the two shows.
            ivActivityLogo.setImageResource(R.mipmap.logo_simplify_home_dianping)
            ivActivityLogo.visibility = View.VISIBLE
            tvActivityTitle.visibility = View.GONE
        }
    }

    override fun drawLeftLayout(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.ivSpecialInfoBg.background = shapeDrawable {
            cornerRadii = floatArrayOf(
                dp2px(6f),
                dp2px(6f),
                dp2px(6f),
                dp2px(6f),
                0f,
                0f,
                0f,
                0f
            )
            colors = intArrayOf(
                ContextCompat.getColor(
                    viewBinding.root.context,
                    com.ca.jalvabex.customer.R.color.common_color_FFEEF1
                ),
                ContextCompat.getColor(
                    viewBinding.root.context,
                    android.R.color.transparent
                )
            )
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
            // With useLevel the linear gradient spans only level/10000 of the height. So
            // setLevel(6000) below ends the fade at 60% of the view, and the last color,
            // transparent, fills the rest; without useLevel the level would be ignored.
            useLevel = true
        }.apply {
            setLevel(6000)
        }
    }

    override fun drawActivitySubTitle(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.run {
            // The subtitle goes through getFTHtmlFormatValue rather than being assigned as a raw
            // string, and the text color is fixed for this style.
            tvActivitySubTitle.text = getFTHtmlFormatValue(data.subTitle)
            tvActivitySubTitle.textColor =
                ContextCompat.getColor(
                    viewBinding.root.context,
                    R.color.common_color_333333
                )
        }
    }

    override fun drawActivityThirdTitle(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.run {
            tvActivityThirdTitle.run {
                // The chip text comes from a string resource, not from data, so every card shows
                // the same label.
                text = viewBinding.root.context.getString(R.string.fan_deals_enjoy_label)
                // Padding is 12 dp left and right and 4 dp top and bottom; with the 13 dp corner
                // radius below this forms a rounded chip around the label.
                setPadding(dp2px(12), dp2px(4), dp2px(12), dp2px(4))
                textColor =
                    ContextCompat.getColor(
                        viewBinding.root.context,
                        com.ca.jalvabex.customer.R.color.common_color_FE2240
                    )
                background = shapeDrawable {
                    shape = GradientDrawable.RECTANGLE
                    color = ContextCompat.getColor(
                        viewBinding.root.context,
                        com.ca.jalvabex.customer.R.color.common_color_FFE9EC
                    )
                    cornerRadius = dp2px(13f)
                }
                visibility = View.VISIBLE
            }
        }
    }

    override fun drawRightImageView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.ivGoods.run {
            // The URL comes from storeInfo and is null when storeInfo is null. The request starts
            // from the default options, shows ph_goods on error and asks for a 92 by 92 target
            // whose size is given by dp2px(92).
            loadThumbnail(
                url = data.storeInfo?.photoUrl,
                options = requestOptionBuilder {
                    applyOptions(getDefaultImageRequestOptions())
                    error(R.mipmap.ph_goods)
                    override(dp2px(92), dp2px(92))
                }.build()
            )
        }
    }

    override fun drawRightImageOverlayView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.ivGoodsMask.setImageResource(R.mipmap.daily_special_dianping_overlap_image)
    }

    override fun drawRightTitleView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvDailySpecialTitle.text = data.title
    }

    override fun drawRightBottomTitleView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvDailySpecialThirdTitle.text = data.thirdTitleText
    }

    override fun drawRightImageCornerView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.run {
            // The badge path runs only when storeInfo is non-null and hasTopCornerMarker is true.
            // The block ends in a Unit assignment, which is non-null, so the elvis branch runs
            // only when storeInfo is null or the flag is false, and then llGoodsCorner is hidden.
            data.storeInfo?.takeIf { it.hasTopCornerMarker }?.run {
                llGoodsCorner.run {
                    horizontalPadding = dp2px(5)
                    visibility = View.VISIBLE
                    background = shapeDrawable {
                        color = ContextCompat.getColor(
                            llGoodsCorner.rootView.context,
                            com.ca.jalvabex.customer.R.color.common_color_F2FFFFFF
                        )
                        // These pairs round top-left and bottom-right by 4 dp and leave the other
                        // two corners square.
                        cornerRadii =
                            floatArrayOf(dp2px(4f), dp2px(4f), 0f, 0f, dp2px(4f), dp2px(4f), 0f, 0f)
                    }
                }
                viewBinding.tvHotIcon.visibility = View.VISIBLE
                viewBinding.tvGoodsCorner.run {
                    setTextColor(
                        ContextCompat.getColor(
                            viewBinding.root.context,
                            R.color.common_color_FE2240
                        )
                    )
                    text = viewBinding.root.context.getString(R.string.fan_deals_hot_label)
                }
            } ?: run {
                llGoodsCorner.visibility = View.GONE
            }
        }
    }

    override fun drawRightBottomPriceLayout(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.run {
            // Both price views are hidden on every bind and the restaurant name takes their place;
            // its text is null when storeInfo is null.
            tvGoodsPrice.visibility = View.GONE
            tvGoodsDashPrice.visibility = View.GONE
            tvRestaurantName.run {
                visibility = View.VISIBLE
                text = data.storeInfo?.storeName
            }
        }
    }

    override fun drawRightImageBottomTextView(
        viewBinding: DailySpecialCardItemCompatLayoutBinding,
        data: DailySpecialGoodsBean
    ) {
        viewBinding.tvGoodsName.run {
            text = data.storeInfo?.bottomText
            // Text and visibility read the same bottomText, so a null, empty or blank value leaves
            // the view gone instead of showing an empty line.
            visibility = if (isNotNullOrEmptyOrBlank(data.storeInfo?.bottomText)) View.VISIBLE
            else View.GONE
        }
    }
}
