/*
 * Fills an Activity's fields from its launch extras by delegating to a companion class found by
 * name. Companions that have been created are kept in an LRU cache of up to 100 entries, keyed by
 * the activity's class name.
 */
package ca.jalvabex.android.router;

import android.app.Activity;
import android.util.LruCache;

import ca.jalvabex.android.router.template.IParams;
import ca.jalvabex.android.router.utils.RouterException;
import ca.jalvabex.android.router.utils.SentryUtils;

public class ParamsManager {
    public static final String SUFFIX_AUTOWIRED = "_Params";
    private static ParamsManager instance;
    private LruCache<String, IParams> classCache;

    public ParamsManager() {
        classCache = new LruCache<>(100);
    }

    public static ParamsManager getInstance() {
        if (instance == null) {
            synchronized (ParamsManager.class) {
                if (instance == null) {
                    instance = new ParamsManager();
                }
            }
        }
        return instance;
    }

    public void loadExtras(Activity target) {
        String className = target.getClass().getName();
        IParams autowired = classCache.get(className);
        try {
            if (null == autowired) {
                // The companion name is the activity's full class name plus _Params, so
                // a.b.MainActivity maps to a.b.MainActivity_Params. It needs a public no-arg
                // constructor and must implement IParams.
                autowired = (IParams) Class.forName(target.getClass().getName() + SUFFIX_AUTOWIRED).getConstructor().newInstance();
            }
            autowired.loadExtra(target);
            classCache.put(className, autowired);
        } catch (Exception ex) {
            JustRouterInitializer.printLog("getparams error, " + ex.getMessage());
            SentryUtils.sendSentryWithError(RouterException.GET_PARAMS_EXCEPTION.getReason(), ex.getMessage());
        }
    }
}
