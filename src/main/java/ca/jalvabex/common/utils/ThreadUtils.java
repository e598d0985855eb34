package ca.jalvabex.common.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Holds the executor database work runs on. Start-up sets it to the Room database's query
 * executor, so Rx chains that read or write the database share Room's threads; until then a single
 * background thread is used.
 */
public class ThreadUtils {

    private static volatile Executor dbExecutor;

    private ThreadUtils() {
    }

    public static void setDbExecutor(Executor executor) {
        dbExecutor = executor;
    }

    public static Executor getDBExecutor() {
        Executor executor = dbExecutor;
        if (executor == null) {
            synchronized (ThreadUtils.class) {
                if (dbExecutor == null) {
                    dbExecutor = Executors.newSingleThreadExecutor();
                }
                executor = dbExecutor;
            }
        }
        return executor;
    }
}
