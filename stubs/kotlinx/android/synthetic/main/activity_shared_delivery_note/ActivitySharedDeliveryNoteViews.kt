// Stand-in for the Kotlin Android Extensions synthetic properties of layout
// activity_shared_delivery_note (kotlinx.android.synthetic.main.activity_shared_delivery_note),
// which the compiler plugin would generate from res/layout/activity_shared_delivery_note.xml: each
// view of the layout by its id.
package kotlinx.android.synthetic.main.activity_shared_delivery_note

import android.app.Activity

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.widget.CusToolBar
import com.ca.jalvabex.customer.widget.flow.TagFlowLayout

val Activity.cus_title: CusToolBar
    get() = findViewById(R.id.cus_title)

val Activity.tflTagsSharedDelivery: TagFlowLayout
    get() = findViewById(R.id.tflTagsSharedDelivery)
