package ca.jalvabex.android.web_frame.hybrid.resources.cache

import android.net.Uri
import ca.jalvabex.android.web_frame.HybridWebManager
import ca.jalvabex.android.web_frame.hybrid.resources.key.GeneralKey
import java.io.File

/**
 * Resources are kept under the app's external cache directory when it is there, else the
 * internal one, in hybrid_resources/<host>/<directories of the url path>.
 */
internal class GeneralKeyFactoryImpl {

    fun createGeneralKey(): GeneralKey = PathGeneralKey(rootDirectory())

    private fun rootDirectory(): File {
        val application = HybridWebManager.application
        val base = application.externalCacheDir ?: application.cacheDir
        return File(base, ROOT_NAME)
    }

    private class PathGeneralKey(private val root: File) : GeneralKey {
        override fun createKey(url: String): String {
            val uri = Uri.parse(url)
            val host = uri.host.orEmpty()
            val path = uri.path.orEmpty()
            val parent = path.substring(0, path.lastIndexOf('/') + 1)
                .split('/').filterNot { it == ".." }.joinToString("/").trim('/')
            return File(File(root, host), parent).absolutePath
        }
    }

    private companion object {
        const val ROOT_NAME = "hybrid_resources"
    }
}
