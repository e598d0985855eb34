package ca.jalvabex.app.ft_flutter_util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngineGroup
import io.flutter.embedding.engine.FlutterEngineGroupCache

/**
 * Opens Flutter pages. Every page gets a new engine spawned from the one shared engine group,
 * cached under [ENGINE_GROUP_ID]; the route is the page path with its params as query.
 */
object FTFlutterUtil {

    const val ENGINE_GROUP_ID = "global_shared_engine_group"

    /**
     * Creates the shared engine group and caches it, unless it is cached already.
     */
    @JvmStatic
    fun initEngineGroupIfNeed(context: Context) {
        val cache = FlutterEngineGroupCache.getInstance()
        if (cache.get(ENGINE_GROUP_ID) == null) {
            cache.put(ENGINE_GROUP_ID, FlutterEngineGroup(context.applicationContext ?: context))
        }
    }

    /**
     * An intent that opens [route] in an FTFlutterFragmentActivity.
     */
    @JvmStatic
    fun initIntent(context: Context, route: String, params: Map<String, Any?>?): Intent {
        initEngineGroupIfNeed(context)
        return FlutterFragmentActivity.NewEngineInGroupIntentBuilder(
            FTFlutterFragmentActivity::class.java, ENGINE_GROUP_ID
        ).initialRoute(getFullUrl(route, params)).build(context)
    }

    /**
     * A fragment that shows [route], for embedding a Flutter page in a native screen.
     */
    @JvmStatic
    fun initFragment(activity: FragmentActivity, route: String, params: Map<String, Any?>?): FlutterFragment {
        initEngineGroupIfNeed(activity)
        return FlutterFragment.NewEngineInGroupFragmentBuilder(FTFlutterFragment::class.java, ENGINE_GROUP_ID)
            .initialRoute(getFullUrl(route, params))
            .build<FTFlutterFragment>()
    }

    /**
     * Null or empty params give the route unchanged; else each entry is appended encoded, e.g.
     * "/a" with {x="1", y="b c"} gives "/a?x=1&y=b%20c". Null values are left out.
     */
    internal fun getFullUrl(route: String, params: Map<String, Any?>?): String {
        if (params.isNullOrEmpty()) return route
        val builder = Uri.parse(route).buildUpon()
        for ((key, value) in params) {
            value ?: continue
            builder.appendQueryParameter(key, value.toString())
        }
        return builder.build().toString()
    }
}
