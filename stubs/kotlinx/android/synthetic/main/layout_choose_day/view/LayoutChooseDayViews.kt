// Stand-in for the Kotlin Android Extensions synthetic properties of layout layout_choose_day
// (kotlinx.android.synthetic.main.layout_choose_day.view), which the compiler plugin would generate
// from res/layout/layout_choose_day.xml: each view of the layout by its id, found under the view
// that holds the inflated layout.
package kotlinx.android.synthetic.main.layout_choose_day.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R

val View.rv_choose_day: RecyclerView
    get() = findViewById(R.id.rv_choose_day)
