/*
 * Creates a fixed-size pool sized to the work, whose idle threads, core ones included, all end
 * after 30 seconds.
 */
package ca.jalvabex.android.router.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 扫描路由类时使用的线程池：线程数为任务数与 CPU 数中较小者，空闲 30 秒的线程回收
 */
public final class DefaultPoolExecutor {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    private DefaultPoolExecutor() {
    }

    public static ThreadPoolExecutor newDefaultPoolExecutor(int taskCount) {
        // For example, 8 CPUs and 20 tasks give min(20, 9) = 9 threads, and 0 tasks still give 1.
        int poolSize = Math.max(1, Math.min(taskCount, CPU_COUNT + 1));
        ThreadPoolExecutor executor = new ThreadPoolExecutor(poolSize, poolSize, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>());
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
