/*
 * Turns a list of StyleTagsBean items into styled tag TextViews for MaterialTagFlowLayout.
 * onCreateView inflates one tag layout for each position, and onBindView styles it by kind:
 * ranking-list, AI description or plain. isViewCanClick and onViewClicked use the same conditions
 * to decide which tags react. A day-limit tag opens a prompt dialog, and a ranking-list tag with
 * the skip flag passes its tagType to skipToRankingList. Positions outside the list are ignored.
 */
package com.ca.jalvabex.customer.app.p_restaurant.detail.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.android.widgets.imageSpan.CustomImageSpan
import ca.jalvabex.common.ktx.shapeDrawable
import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.app.p_restaurant.detail.ktx.getTagTitle
import com.ca.jalvabex.customer.app.restaurantdetail.ktx.getAiGoodsDescContent
import com.ca.jalvabex.customer.app.restaurantdetail.module.StyleTagsBean
import jalvabex.common.android.prompt.xpopup.impl.PromptDialog
import org.jetbrains.anko.textColor

internal class RestaurantGoodsListTagsAdapter(
    private val data: List<StyleTagsBean>,
    private val skipToRankingList:((String?)-> Unit?)? = null,
    private val isAiGoodsDesc:Boolean = false
): MaterialTagFlowLayout.TagFlowAdapter() {

    override fun onCreateView(context: Context, tagFlow: MaterialTagFlowLayout?, position: Int): View =
        View.inflate(context, R.layout.goods_list_tags_view_layout, null)

    override fun onBindView(view: View, position: Int) {
        // getOrNull makes an out-of-range position a no-op instead of throwing.
        val tagBean = data.getOrNull(position) ?: return
        view.findViewById<TextView>(R.id.tv_goods_list_tag).apply {
            // Ranking-list tags always get orange 11sp text on a pale background with 4dp rounded
            // corners. They ignore the bean's own colour and background.
            if (tagBean.isRankingListTag) {
                text = getTagInfo(view.context, tagBean)
                textColor = ContextCompat.getColor(view.context, R.color.common_color_FE7F00)
                textSize = 11f
                background = shapeDrawable {
                    setColor(ContextCompat.getColor(view.context, R.color.common_color_FEF8E0))
                    setShape(GradientDrawable.RECTANGLE)
                    setCornerRadius(dp2px(4f))
                }
                setPadding(dp2px(4), 0, dp2px(4), 0)
            }else {
                // In AI description mode, description tags get their text from the title. No text
                // colour is set here, so the layout's colour stays.
                if (isAiGoodsDesc && tagBean.isDecribeTag){
                    // 处理ai描述文案
                    text = tagBean.title.getAiGoodsDescContent(view.context)
                }else{
                    text = tagBean.getTagTitle(view.context)
                    textColor = tagBean.textColorInt
                }
                // Tags that carry their own background get 6dp side padding and 11sp text. All
                // other tags use 12sp text.
                if (tagBean.isHaveBgColor) {
                    background = tagBean.getTagBackgroundDrawable(view.context)
                    setPadding(dp2px(6), 0, dp2px(6), 0)
                    textSize = 11f
                } else {
                    textSize = 12f
                }
                // Only description tags that have a maxLines value are clipped with an end
                // ellipsis. Every other tag is reset to Int.MAX_VALUE lines, which means no limit.
                if (tagBean.isDecribeTag && tagBean.maxLines != null){
                    val maxLines = tagBean.maxLines!!
                    setMaxLines(maxLines)
                    ellipsize = TextUtils.TruncateAt.END
                }else{
                    setMaxLines(Int.MAX_VALUE)
                }
            }
        }
    }

    override fun onViewClicked(view: View, position: Int) {
        super.onViewClicked(view, position)

        // 点击处理
        val tagBean = data.getOrNull(position) ?: return
        // The day-limit check comes first, so a tag that is both day-limit and ranking-list shows
        // only the dialog. Null alert texts are shown as empty strings.
        if (tagBean.isDayLimitTag) {
            // 日限量tag点击显示弹窗
            showDayLimitDialog(view.context,tagBean.alertTitle ?: "",tagBean.alertContent ?: "")
        } else if (tagBean.isRankingListTag && tagBean.isSkipToRankingList) {
            // 排行榜Tag点击跳转到排行榜
            skipToRankingList?.invoke(tagBean.tagType)
        }
    }

    override fun getCount(): Int = data.size

    override fun isViewCanClick(view: View, position: Int): Boolean {
        // Must match the branches in onViewClicked. A position outside the list falls back to the
        // base class's decision.
        val tagBean = data.getOrNull(position) ?: return super.isViewCanClick(view, position)
        return tagBean.isDayLimitTag || (tagBean.isRankingListTag && tagBean.isSkipToRankingList)
    }

    private fun getTagInfo(context: Context,tagBean: StyleTagsBean): SpannableString {

        var spannableString: SpannableString
        if (tagBean.isSkipToRankingList){
            // An em space (U+2003) is appended, then replaced by an 8dp by 8dp arrow image span.
            // For example, the title "Top 3" becomes 6 characters long, and the span covers index
            // 5 to 6.
            spannableString = SpannableString(tagBean.title + "\u2003")
            spannableString.setSpan(
                CustomImageSpan(
                    context,
                    R.drawable.common_icon_arrow_right_brown,
                    dp2px(8),
                    dp2px(8),
                    dp2px(1)
                ),
                spannableString.length - 1,
                spannableString.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }else {
            spannableString = SpannableString(tagBean.title)
        }
        return spannableString
    }

    private fun showDayLimitDialog(context:Context, title: String, message: String) {
        // The dialog has only a right button, which dismisses it. The content text is
        // start-aligned.
        PromptDialog.Builder()
            .setTitle(title)
            .setContent(message)
            .setContentGravity(Gravity.START)
            .setRightButton(context.getString(R.string.restaurant_dialogBtn_iGotIt)) { _, basePopupView ->
                basePopupView.dismiss()
            }
            .build(context)
            .showDialog()
    }
}
