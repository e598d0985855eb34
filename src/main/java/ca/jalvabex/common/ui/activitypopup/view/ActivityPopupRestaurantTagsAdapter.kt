/*
 * Supplies MaterialTagFlowLayout with one small text tag for each string in data. onCreateView
 * builds a styled text view with an outlined background, and onBindView sets its text by position.
 * getCount ties the number of tags to the list size.
 */
package ca.jalvabex.common.ui.activitypopup.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout
import ca.jalvabex.common.base.BaseApplication
import ca.jalvabex.common.ktx.getCompatColor
import ca.jalvabex.common.ktx.shapeDrawable
import ca.jalvabex.common.ui.R
import com.jalvabex.ca.common.widgets.basic.AppCompatTextView
import com.jalvabex.ca.common.widgets.basic.FontStyleCompatEnum
import org.jetbrains.anko.horizontalPadding

internal class ActivityPopupRestaurantTagsAdapter(private val data: List<String>) :
    MaterialTagFlowLayout.TagFlowAdapter() {

    /**
     * Built once per adapter from the application context; each tag view gets its own copy.
     */
    private val tagBg: GradientDrawable by lazy {
        shapeDrawable {
            cornerRadius = dp2px(4f)
            // toInt truncates the converted half-dp width, so a result below 1 px gives a stroke
            // of width 0.
            setStroke(
                dp2px(.5f).toInt(),
                BaseApplication.getApplication().getCompatColor(R.color.common_color_FFDDD6)
            )
        }
    }

    override fun onCreateView(context: Context, tagFlow: MaterialTagFlowLayout?, position: Int): View {
        return AppCompatTextView(context).apply {
            // Each tag gets a new drawable from the shared constant state, so state changes on one
            // tag do not reach the others; the shared instance is used only when constantState is
            // null.
            setBackgroundDrawable(tagBg.constantState?.newDrawable() ?: tagBg)
            textSize = 11f
            setTextColor(context.getCompatColor(R.color.common_color_FE3333))
            horizontalPadding = dp2px(4)
            setFontStyleCompat(FontStyleCompatEnum.AUTO_LANGUAGE_FONT)
        }
    }

    override fun onBindView(view: View?, position: Int) {
        // Views of any other type are left unchanged.
        if (view is AppCompatTextView) {
            // position must lie within data; an index past the end throws.
            view.text = data[position]
        }
    }

    override fun getCount(): Int {
        return data.size
    }
}
