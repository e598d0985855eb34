/*
 * One worker for the whole process: every Runnable given to execute runs on a single daemon thread
 * named ft-im-single, one at a time and in submission order.
 */
package ca.jalvabex.android.im.common.framework;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * IM的后台单线程：任务按提交顺序逐个执行
 */
public final class FTSingleThreadExecutor {

    private static final FTSingleThreadExecutor INSTANCE = new FTSingleThreadExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ft-im-single");
        // The thread is a daemon, so queued work does not keep the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    private FTSingleThreadExecutor() {
    }

    public static FTSingleThreadExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
