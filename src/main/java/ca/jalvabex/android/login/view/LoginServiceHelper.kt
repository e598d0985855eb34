/*
 * Looks up the first FeatureMainProvider registered in ServiceRegistry and hands it a request to
 * open the UDesk screen.
 */
package ca.jalvabex.android.login.view

import android.content.Context
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry

object LoginServiceHelper {


    fun startUDeskActivity(context: Context, source: String) {
        val provider =
            ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).toList().toList()
                .firstOrNull()
        // If no provider is registered, the call does nothing.
        provider?.startUDeskActivity(context, source)
    }


}
