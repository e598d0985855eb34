package ca.jalvabex.common.hybrid

import ca.jalvabex.android.web_frame.IWebUrlConfig
import com.ca.jalvabex.domain.providers.FeatureMainProvider
import com.ca.jalvabex.spi.ServiceRegistry

/**
 * Lookups in [ServiceRegistry] for the Java pages of this package, which cannot call its reified
 * findService.
 */
object ServiceRegistryJavaExtension {

    /**
     * The web URL config of the first registered [FeatureMainProvider]; null when none is found.
     */
    fun getWebUrlConfig(): IWebUrlConfig? =
        ServiceRegistry.findServiceLoader(FeatureMainProvider::class.java).firstOrNull()?.getWebUrlConfig()
}
