package ca.jalvabex.app.ft_flutter_util

import android.net.Uri
import android.view.View
import io.flutter.embedding.android.FlutterActivityLaunchConfigs
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.android.TransparencyMode
import org.json.JSONObject

class FTFlutterFragmentActivity : FlutterFragmentActivity() {
    companion object {
        private const val TAG_FLUTTER_FRAGMENT = "flutter_fragment"
    }

    override fun createFlutterFragment(): FlutterFragment {
        // With an engine group id, the fragment gets a new engine spawned from that group;
        // otherwise the default fragment is built.
        return if (cachedEngineGroupId != null) {
            // Only an opaque background gives an opaque fragment; every other mode is transparent.
            val transparencyMode = if (backgroundMode == FlutterActivityLaunchConfigs.BackgroundMode.opaque) {
                TransparencyMode.opaque
            } else {
                TransparencyMode.transparent
            }

            val renderMode = renderMode
            // Only surface rendering delays the first Android view draw.
            val shouldDelayFirstAndroidViewDraw = renderMode == RenderMode.surface
            val fragment =  FlutterFragment.NewEngineInGroupFragmentBuilder(FTFlutterFragment::class.java, cachedEngineGroupId!!)
                .dartEntrypoint(dartEntrypointFunctionName)
                .initialRoute(initialRoute)
                .renderMode(renderMode)
                .transparencyMode(transparencyMode)
                .shouldAttachEngineToActivity(true)
                .shouldDelayFirstAndroidViewDraw(shouldDelayFirstAndroidViewDraw)
                .shouldAutomaticallyHandleOnBackPressed(true)
                .build<FTFlutterFragment>()
            return fragment
        } else {
            super.createFlutterFragment()
        }
    }

    override fun setContentView(view: View?) {
        val fragment = findExistingFlutterFragment()
        // After recreation the fragment manager restores the fragment into the container id it
        // had, so the new content view takes that id.
        if (fragment != null && view != null && fragment.id != view.id) {
            // keep the content view id in line with the existing Flutter fragment
            view.id = fragment.id
        }
        super.setContentView(view)
    }

    /**
     * Pushes the page of a Flutter link (flutter?query={"path":"/{flutter_path}","data":{...}}) onto
     * this activity's Flutter navigator, the route being the path with the data as its query.
     * False, so that the caller opens a new page, when the link has no path or this page has no
     * engine yet.
     */
    fun pushLink(link: String?): Boolean {
        val query = link?.let { Uri.parse(it).getQueryParameter("query") } ?: return false
        val json = try {
            JSONObject(query)
        } catch (e: Exception) {
            return false
        }
        val path = json.optString("path")
        if (path.isBlank()) return false
        val engine = findExistingFlutterFragment()?.flutterEngine ?: return false
        val data = json.optJSONObject("data")
        val params = data?.keys()?.asSequence()?.associateWith { data.opt(it) }
        engine.navigationChannel.pushRoute(FTFlutterUtil.getFullUrl(path, params))
        return true
    }

    private fun findExistingFlutterFragment(): FlutterFragment? {
        // Null on first creation, before a fragment is added under this tag.
        return supportFragmentManager.findFragmentByTag(TAG_FLUTTER_FRAGMENT) as FlutterFragment?
    }
}
