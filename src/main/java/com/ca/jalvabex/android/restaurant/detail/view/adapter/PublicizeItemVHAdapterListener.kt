/*
 * Binds each tag entry to a pill-shaped label view: onCreate inflates the item layout into a
 * holder, and onBind picks a style from the tag's styleType and sets the left icon, text, text
 * color, paddings and rounded background. Points and fee-rank tags draw a small icon inside the
 * text through an image span on a reserved em-space character. Must-eat tags show a loaded left
 * image with colors taken from the tag itself. Every other tag falls back to a plain title on a
 * light background.
 */
package com.ca.jalvabex.android.restaurant.detail.view.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.restaurant.R
import ca.jalvabex.android.restaurant.databinding.IdentityTagsPublicizeItemLayoutBinding
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.android.restaurant.detail.view.widgets.IdentityTagsInfo
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsType
import com.chad.library.adapter4.BaseMultiItemAdapter

class PublicizeItemVHAdapterListener : BaseMultiItemAdapter.OnMultiItemAdapterListener<IdentityTagsInfo, PublicizeItemVH> {

    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): PublicizeItemVH {
        // The view is inflated with attachToParent false because the list adds the returned
        // holder's view itself.
        val binding = IdentityTagsPublicizeItemLayoutBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return PublicizeItemVH(binding)
    }

    override fun onBind(
        holder: PublicizeItemVH,
        position: Int,
        item: IdentityTagsInfo?
    ) {
        // Every branch below resets icon visibility, text, text color, both paddings and
        // background, because holders are reused and any value left unset would keep the style of
        // the previously bound tag.
        val tvDiscount = holder.viewBinding.tvDiscount
        val publicizeTagBean = item?.publicizeTagBean
        val content = holder.itemView.context
        // A null item or null publicizeTagBean makes each styleType comparison false, so it lands
        // in the else branch and shows null text.
        when {
            // 积分的特殊情况
            publicizeTagBean?.styleType == StyleTagsType.POINTS.style -> {
                holder.viewBinding.ivLeftIcon.visibility = View.GONE
                // 给文字前面加占位 对应的样式、背景图中加上会加到文字中去
                val text = "\u2003${publicizeTagBean.title ?: ""}"
                val spannableString = SpannableString(text)
                spannableString.setSpan(
                    CustomImageSpan(
                        content,
                        R.drawable.common_icon_integral_money,
                        10.dp2px(),
                        10.dp2px(),
                        null,
                        2.dp2px()
                    ), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDiscount.setPadding(0, 0, 0, 0)
                tvDiscount.text = spannableString
                tvDiscount.setTextColor(
                    ContextCompat.getColor(
                        content,
                        R.color.common_color_FF6600
                    )
                )
                holder.viewBinding.root.setPadding(4.dp2px(), 0, 4.dp2px(), 0)
                holder.viewBinding.root.background = shapeDrawable {
                    setColor(
                        ContextCompat.getColor(
                            content,
                            R.color.common_color_F4F4F4
                        )
                    )
                    setCornerRadius(4f.dp2px())
                }
            }

            // 必点菜
            publicizeTagBean?.styleType == StyleTagsType.MUST_EAT.style -> {
                holder.viewBinding.ivLeftIcon.visibility = View.VISIBLE
                if (publicizeTagBean.isResetIconSize) {
                    // 必点菜修改图片比例
                    holder.viewBinding.ivLeftIcon.layoutParams = holder.viewBinding.ivLeftIcon.layoutParams.apply {
                        // Scales the icon width to keep the tag's width-to-height ratio at a
                        // height of 16 before converting to pixels, for example width 48 and
                        // height 24 give 48 * 16 / 24 = 32. Both values must be non-null whenever
                        // isResetIconSize is set, or the !! throws.
                        width = (publicizeTagBean.width!! * 16 / publicizeTagBean.height!!).dp2px()
                    }
                }
                holder.viewBinding.ivLeftIcon.load(publicizeTagBean.leftIcon)
                // The text view gets side padding to separate it from the icon, while the root
                // keeps only right padding so the icon starts at the pill's left edge.
                tvDiscount.setPadding(4.dp2px(), 0, 4.dp2px(), 0)
                tvDiscount.text = publicizeTagBean.title
                tvDiscount.setTextColor(publicizeTagBean.textColorInt)
                holder.viewBinding.root.setPadding(0, 0, 4.dp2px(), 0)
                holder.viewBinding.root.background = shapeDrawable {
                    setColor(publicizeTagBean.bgColorInt)
                    setCornerRadius(4f.dp2px())
                }
            }

            // 运费排行榜
            publicizeTagBean?.styleType == StyleTagsType.FEE_RANK.style -> {
                holder.viewBinding.ivLeftIcon.visibility = View.GONE
                // 给文字后面加占位 对应的样式、背景图中加上会加到文字中去
                val text = "${publicizeTagBean.title ?: ""}\u2003"
                val spannableString = SpannableString(text)
                spannableString.setSpan(
                    CustomImageSpan(
                        content,
                        R.drawable.common_icon_tips,
                        10.dp2px(),
                        10.dp2px(),
                        2.dp2px(),
                        null
                    ),
                    publicizeTagBean.title?.length ?: 0,
                    (publicizeTagBean.title?.length ?: 0) + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tvDiscount.setPadding(0, 0, 0, 0)
                tvDiscount.text = spannableString
                tvDiscount.setTextColor(
                    ContextCompat.getColor(content, R.color.common_color_2F3232)
                )
                holder.viewBinding.root.setPadding(4.dp2px(), 0, 4.dp2px(), 0)
                holder.viewBinding.root.background = shapeDrawable {
                    setColor(
                        ContextCompat.getColor(
                            content,
                            R.color.common_color_F0F5F5
                        )
                    )
                    setCornerRadius(4f.dp2px())
                }
            }

            else -> {
                holder.viewBinding.ivLeftIcon.visibility = View.GONE
                tvDiscount.setPadding(0, 0, 0, 0)
                tvDiscount.text = publicizeTagBean?.title
                tvDiscount.setTextColor(
                    ContextCompat.getColor(content, R.color.common_color_2F3232)
                )
                holder.viewBinding.root.setPadding(4.dp2px(), 0, 4.dp2px(), 0)
                holder.viewBinding.root.background = shapeDrawable {
                    setColor(
                        ContextCompat.getColor(
                            content,
                            R.color.common_color_EFF5F5
                        )
                    )
                    setCornerRadius(4f.dp2px())
                }
            }
        }
    }
}
