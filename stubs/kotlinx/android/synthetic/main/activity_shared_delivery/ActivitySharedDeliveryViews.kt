// Stand-in for the Kotlin Android Extensions synthetic properties of layout activity_shared_delivery
// (kotlinx.android.synthetic.main.activity_shared_delivery), which the compiler plugin would
// generate from res/layout/activity_shared_delivery.xml: each view of the layout by its id.
package kotlinx.android.synthetic.main.activity_shared_delivery

import android.app.Activity
import android.view.View
import android.widget.ImageView

import com.ca.jalvabex.customer.R
import com.ca.jalvabex.customer.business.sharedDelivery.view.ChooseAddressView
import com.ca.jalvabex.customer.business.sharedDelivery.view.ChooseDayView
import com.ca.jalvabex.customer.business.sharedDelivery.view.SharedDeliveryListView
import com.google.android.material.appbar.AppBarLayout

val Activity.v_title_shared_delivery: View
    get() = findViewById(R.id.v_title_shared_delivery)

val Activity.iv_logo_shared_delivery: ImageView
    get() = findViewById(R.id.iv_logo_shared_delivery)

val Activity.appBarSharedDelivery: AppBarLayout
    get() = findViewById(R.id.appBarSharedDelivery)

val Activity.rvSharedDelivery: SharedDeliveryListView
    get() = findViewById(R.id.rvSharedDelivery)

val Activity.chooseDay: ChooseDayView
    get() = findViewById(R.id.chooseDay)

val Activity.chooseAddress: ChooseAddressView
    get() = findViewById(R.id.chooseAddress)

val Activity.ivShadow: ImageView
    get() = findViewById(R.id.ivShadow)
