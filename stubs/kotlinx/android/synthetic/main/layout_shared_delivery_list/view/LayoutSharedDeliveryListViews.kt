// Stand-in for the Kotlin Android Extensions synthetic properties of layout
// layout_shared_delivery_list (kotlinx.android.synthetic.main.layout_shared_delivery_list.view),
// which the compiler plugin would generate from res/layout/layout_shared_delivery_list.xml: each
// view of the layout by its id, found under the view that holds the inflated layout.
package kotlinx.android.synthetic.main.layout_shared_delivery_list.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ca.jalvabex.customer.R

val View.rvSharedDeliver: RecyclerView
    get() = findViewById(R.id.rvSharedDeliver)
