/*
 * Resolves route path strings to Activity classes. load must run first: it asks a generated
 * IRouterGroup to fill routePath with RouterMeta entries. findClassByPath then reads that table
 * and memoizes resolved classes in routeCache. One instance is created, on the first getInstance
 * call, through the holder class.
 */
package ca.jalvabex.android.router.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import ca.jalvabex.android.router.template.IRouterGroup;
import ca.jalvabex.android.router.utils.RouterException;
import ca.jalvabex.android.router.utils.SentryUtils;
import ca.jalvabex.android.router_annotation.model.RouterMeta;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public final class RouterPathCenter {

    /**
     * routePath is filled only through loadInfo. routeCache holds classes already resolved, so
     * repeat lookups skip RouterMeta.
     */
    private final Map<String, RouterMeta> routePath = new HashMap<>();
    private final Map<String, Class<? extends Activity>> routeCache = new HashMap<>();

    private static final String ROUTE_ROOT_PAKCAGE = "ca.jalvabex.android.router.routers";
    private static final String SDK_NAME = "FRouter";
    private static final String SEPARATOR = "_";
    private static final String SUFFIX_ROOT = "routers";
    private static final String TAG = "RouterPathCenter";

    /**
     * The holder class is initialized only when getInstance first reads INSTANCE, which gives lazy
     * creation without explicit locking.
     */
    private static class SingleTon {
        private static final RouterPathCenter INSTANCE = new RouterPathCenter();
    }

    public static RouterPathCenter getInstance() {
        return SingleTon.INSTANCE;
    }

    /**
     * Fills the path table from the generated class
     * ca.jalvabex.android.router.routers.FRouter_routers; any failure is logged and reported and
     * leaves the table as it was, so lookups of unloaded paths return null.
     */
    public void load(Application application) {
        try {
            loadInfo(application);
        } catch (Exception e) {
            Log.e(TAG, "路由表查找失败!", e);
            SentryUtils.sendSentryWithError(RouterException.ROUTER_MAP_NOT_FOUND.getReason(), e.getMessage());
        }
    }

    private void loadInfo(Application application) throws PackageManager.NameNotFoundException, InterruptedException, ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, InstantiationException {
        final IRouterGroup loadRouter = (IRouterGroup) Class.forName(ROUTE_ROOT_PAKCAGE + '.' + SDK_NAME + SEPARATOR + SUFFIX_ROOT).getConstructor().newInstance();
        // Any exception in these two steps, from a missing class to a failing constructor,
        // propagates to load.
        loadRouter.loadInto(routePath);
    }

    public Class<? extends Activity> findClassByPath(String path) throws ClassNotFoundException {
        Class<? extends Activity> cache = routeCache.get(path);
        if (cache != null) {
            return cache;
        }
        RouterMeta routerMeta = routePath.get(path);
        // Unknown paths and metas without a destination both return null instead of throwing, and
        // nothing is cached for them.
        if (routerMeta == null) {
            return null;
        }
        if(routerMeta.getDestination() == null) {
            return null;
        }
        Class<? extends Activity> activityClass = routerMeta.getDestination();
        // The class is cached under the meta's first declared path, not the path argument. When
        // the two match, the next call for this path returns straight from routeCache.
        routeCache.put(routerMeta.getPath()[0], activityClass);
        return activityClass;
    }


}
