// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.executor.BackgroundExecutor.
package com.alipay.ams.component.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the flow's network and security steps off the main thread, one at a time. */
public class BackgroundExecutor {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
