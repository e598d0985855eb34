package ca.jalvabex.android.address.city.view.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the city list: the rows are inset from the left and right edges, and a letter header
 * gets room above it (except the first).
 */
class CityListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val horizontalInset = (16 * context.resources.displayMetrics.density).toInt()
    private val headerTopSpace = (8 * context.resources.displayMetrics.density).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontalInset
        outRect.right = horizontalInset
        val isHeader = position != RecyclerView.NO_POSITION &&
            parent.adapter?.getItemViewType(position) == ca.jalvabex.android.address.city.model.CityItemTypeModel.TYPE_LETTER
        outRect.top = if (isHeader && position > 0) headerTopSpace else 0
    }
}
