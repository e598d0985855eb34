package com.ca.jalvabex.domain.providers

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.ca.jalvabex.spi.IProvider

/**
 * What the user module (membership) provides to the other modules.
 */
interface FeatureUserProvider : IProvider {

    /**
     * 显示购买会员弹窗
     * @param result called once the membership was bought
     */
    fun showBuyVipDialog(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        fragmentManager: FragmentManager,
        source: String,
        restaurantId: String,
        shippingType: String,
        result: () -> Unit,
    )

    /**
     * The activity class the membership pages are started over (the login base activity).
     */
    fun assignActivity(): Class<*>

    fun skipToMemberDetailActivity(context: Context)
}
