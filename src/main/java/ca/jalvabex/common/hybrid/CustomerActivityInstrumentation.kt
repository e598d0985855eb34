package ca.jalvabex.common.hybrid

import androidx.fragment.app.FragmentActivity
import ca.jalvabex.android.web_frame.instrumentation.ActivityHybridInstrumentation

/**
 * The instrumentation of the app's hybrid activities ([CustomerBaseHybridActivity]), the
 * activity counterpart of [CustomerHybridDialogFragment.CustomerDialogFragmentInstrumentation].
 */
open class CustomerActivityInstrumentation(activity: FragmentActivity) :
    ActivityHybridInstrumentation(activity)
