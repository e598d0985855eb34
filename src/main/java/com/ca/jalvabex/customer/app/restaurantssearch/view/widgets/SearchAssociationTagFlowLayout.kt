package com.ca.jalvabex.customer.app.restaurantssearch.view.widgets

import android.content.Context
import android.util.AttributeSet
import ca.jalvabex.android.common.dp2px
import ca.jalvabex.android.widgets.flowlayout.MaterialTagFlowLayout

/**
 * Tag row of a goods suggestion in the search association list (DailySpecialOfferAssociateV3ItemView):
 * the goods' tags, 4dp apart, at most [MAX_TAGS] tags per line (further tags wrap).
 */
class SearchAssociationTagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : MaterialTagFlowLayout(context, attrs, defStyleAttr) {

    init {
        setHorizontalSpacing(dp2px(4))
        setSingleLineMaxCounts(MAX_TAGS)
    }

    private companion object {
        const val MAX_TAGS = 3
    }
}
