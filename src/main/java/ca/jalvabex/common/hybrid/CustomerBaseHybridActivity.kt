/*
 * Base hybrid web activity that supplies a CustomerActivityInstrumentation, built around itself,
 * as its hybrid core instrumentation.
 */
package ca.jalvabex.common.hybrid

import ca.jalvabex.android.web_frame.FTHybridWebActivity
import ca.jalvabex.android.web_frame.instrumentation.HybridCoreInstrumentation

abstract class CustomerBaseHybridActivity: FTHybridWebActivity() {
    override fun initHybridCoreInstrumentation(): HybridCoreInstrumentation {
        return CustomerActivityInstrumentation(this)
    }
}
