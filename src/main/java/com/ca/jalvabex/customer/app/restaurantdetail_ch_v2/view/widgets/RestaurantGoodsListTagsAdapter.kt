/*
 * Binds a list of StyleTagsBean to tag views in a MaterialTagFlowLayout, giving each tag one of
 * four styles: ranking list, AI description, recommendation, or normal with an optional
 * background. onBindView sets text, color, background, height, padding, text size and line limit
 * together for the chosen style. Only day-limit tags and navigable ranking-list tags are
 * clickable. Day-limit tags open a prompt dialog, while ranking tags pass their tagType to
 * skipToRankingList.
 */
package com.ca.jalvabex.customer.app.restaurantdetail_ch_v2.view.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout.TagFlowAdapter
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.getTagTitle
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getAiGoodsDescContent
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import com.ca.jalvabex.model.restaurant.detail.GoodTagsStyle
import com.lxj.xpopup.core.BasePopupView
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import org.jetbrains.anko.textColor

/**
 * When skipToRankingList is null, ranking-tag clicks do nothing. isAiGoodsDesc enables the AI
 * description style only for tags also flagged isDecribeTag.
 */
internal class RestaurantGoodsListTagsAdapter(
    private val data: List<StyleTagsBean>,
    private val skipToRankingList: ((rankingListName: String) -> Unit)? = null,
    private val isAiGoodsDesc: Boolean = false    //  是否是AI商品描述样式
) : TagFlowAdapter() {
    override fun onCreateView(context: Context, tagFlow: MaterialTagFlowLayout?, position: Int): View {
        return View.inflate(context, R.layout.goods_list_tags_view_layout, null)
    }

    override fun onBindView(view: View, position: Int) {
        // Out-of-range positions leave the inflated view unbound instead of throwing.
        val tagBean = data.getOrNull(position) ?: return
        val context = view.context

        // 排行榜
        val isRankingListTag = tagBean.isRankingListTag
        //是否是Ai商品描述
        val isAiDescribe = isAiGoodsDesc && tagBean.isDecribeTag
        // tagType地推受推荐样式
        val isRecommendTag = tagBean.tagType == GoodTagsStyle.RECOMMEND.type
                || tagBean.tagType == GoodTagsStyle.RECOMMEND_COUNT.type
                || tagBean.tagType == GoodTagsStyle.GOOD_RATE.type
                || tagBean.tagType == GoodTagsStyle.RULES2.type
        // 正常样式
        val isNormalStyle = !isRankingListTag && !isAiDescribe && !isRecommendTag
        //是否背景色
        val isHaveBgColor = isNormalStyle && tagBean.isHaveBgColor
        //是否需要padding
        val isHavePadding = isRankingListTag || isHaveBgColor
        //最大行数
        val maxLines = if (isNormalStyle && tagBean.isDecribeTag) tagBean.maxLines else null

        // Styles are checked in order: ranking list, then AI description, then recommendation.
        // isNormalStyle is true only when none of these apply, so the bean's background color and
        // its describe-tag max lines affect normal tags only.
        val textView = view.findViewById<TextView>(R.id.tv_goods_list_tag)
        // 设置文案
        textView.text = when {
            //排行榜
            isRankingListTag -> getTagInfo(context, tagBean)
            //ai描述
            isAiDescribe -> tagBean.title.getAiGoodsDescContent(context, R.color.common_color_9C9C9C)
            //其他
            else -> getTagTitle(tagBean, context)
        }
        // 设置文字颜色
        when {
            //排行榜
            isRankingListTag -> textView.textColor = ContextCompat.getColor(context, R.color.common_color_FF6200)
            //ai描述
            isAiDescribe -> {}
            //地推受推荐
            isRecommendTag -> textView.textColor = ContextCompat.getColor(context, R.color.common_color_FF7A00)
            //其他
            else -> textView.textColor = tagBean.textColorInt
        }
        //设置背景色
        textView.background = when {
            // Ranking tags get a fixed 4 dp rounded light background, and normal tags with
            // isHaveBgColor use the bean's own drawable. Every other tag gets null.
            isRankingListTag -> shapeDrawable { this.cornerRadius = dp2px(4f);this.color = ContextCompat.getColor(view.context, R.color.common_color_FFF8F1) }
            isHaveBgColor -> tagBean.getTagBackgroundDrawable(context)
            else -> null
        }
        //设置高度
        textView.height = dp2px(if (isRankingListTag) 18 else 16)
        //设置padding
        (if (isHavePadding) dp2px(4) else 0).also { textView.setPadding(it, 0, it, 0) }
        //设置字体大小
        textView.textSize = if (isHaveBgColor) 11f else 12f
        // Falls back to one line, so only normal describe tags can wrap, and any overflow ends
        // with an ellipsis.
        textView.maxLines = maxLines ?: 1
        textView.ellipsize = TextUtils.TruncateAt.END
    }


    //排行榜标签文案，可跳转时末尾追加箭头图标
    private fun getTagInfo(context: Context, tagBean: StyleTagsBean): SpannableString {
        //  是否显示跳转图标
        if (tagBean.isSkipToRankingList) {
            // Appends an em space as the character the arrow span replaces. The span covers only
            // that last index, so the title itself stays visible.
            val spannableString = SpannableString(tagBean.title + "\u2003")
            val customImageSpan = CustomImageSpan(context, R.drawable.common_icon_arrow_right_brown, dp2px(8), dp2px(8), dp2px(1))
            spannableString.setSpan(customImageSpan, spannableString.length - 1, spannableString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return spannableString
        }
        return SpannableString(tagBean.title)
    }

    override fun onViewClicked(view: View, position: Int) {
        super.onViewClicked(view, position)
        // The bounds check runs after super, so the base click handling still happens for any
        // position.
        if (position < 0 || position >= data.size) {
            return
        }
        val tagBean = data[position]
        //判断是否是日限购标签
        if (tagBean.isDayLimitTag) {
            //显示日限购弹窗
            showDayLimitDialog(view.context, tagBean.alertTitle ?: "", tagBean.alertContent ?: "")
        }
        // 排行榜点击
        else if (tagBean.isRankingListTag && tagBean.isSkipToRankingList) {
            // tagType serves as the ranking list name, with an empty string passed when it is
            // null.
            skipToRankingList?.invoke(tagBean.tagType.orEmpty())
        }
    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * Out-of-range positions defer to the base class; valid ones mirror the branches that
     * onViewClicked acts on.
     */
    override fun isViewCanClick(view: View, position: Int): Boolean {
        if (position < 0 || position >= data.size) {
            return super.isViewCanClick(view, position)
        }
        val tagBean = data[position]
        // && binds tighter than ||, so a ranking tag counts only when isSkipToRankingList is also
        // true.
        return tagBean.isDayLimitTag || tagBean.isRankingListTag && tagBean.isSkipToRankingList
    }

    /**
     * 显示日限购弹窗
     **/
    private fun showDayLimitDialog(context: Context, title: String, message: String) {
        // The single button only dismisses the dialog; title and content arrive as empty strings
        // when the bean's alert fields are null.
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(message)
            .setContentGravity(Gravity.START)
            .setRightButton(context.getString(R.string.restaurant_dialogBtn_iGotIt)) { view: View, dialog: BasePopupView ->
                dialog.dismiss()
            }
            .build(context)
            .showDialog()
    }
}
