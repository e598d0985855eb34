// Stand-in for the PayPal Magnes SDK internals (beside the in-repo lib.android.paypal.com.magnessdk
// files; the served copy is obfuscated): lib.android.paypal.com.magnessdk.network.base.BaseTask,
// a task the SDK prepares with initialize() and runs off the caller's thread with execute().
package lib.android.paypal.com.magnessdk.network.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BaseTask implements Runnable {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public abstract void initialize();

    public abstract void start();

    /** Runs this task on the SDK's background threads. */
    protected void execute() {
        EXECUTOR.execute(this);
    }
}
