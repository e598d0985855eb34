// Stand-in for Adyen Checkout 5.8 (com.adyen.checkout:ui-core), which no registry here serves at that version
// (only 4.8.0, with another package layout): com.adyen.checkout.ui.core.AdyenComponentView, the view a
// component is attached to.
package com.adyen.checkout.ui.core

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner

/**
 * The view a component draws its input into. The stand-in components have no input of their own
 * (Google Pay opens its own sheet), so attaching keeps the component and shows nothing.
 */
class AdyenComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    var attachedComponent: Any? = null
        private set

    fun attach(component: Any, lifecycleOwner: LifecycleOwner) {
        attachedComponent = component
    }
}
