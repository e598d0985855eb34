// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.merge.MultiCallbackMerger, which waits for the
// results of several tasks.
package com.alipay.ams.component.merge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects one result per task id; once every id has one, tells the listener onAllComplete, or
 * onTasksHasError when a result is a Throwable. The listener is told once.
 */
public class MultiCallbackMerger {

    private final List<String> taskIds;
    private final CompletionListener listener;
    private final HashMap<String, Object> results = new HashMap<>();
    private boolean done;

    public MultiCallbackMerger(List<String> taskIds, CompletionListener listener) {
        this.taskIds = new ArrayList<>(taskIds);
        this.listener = listener;
    }

    public void putResult(String taskId, Object result) {
        Throwable error = null;
        HashMap<String, Object> snapshot = null;
        synchronized (this) {
            if (done || !taskIds.contains(taskId)) {
                return;
            }
            results.put(taskId, result);
            if (results.size() < taskIds.size()) {
                return;
            }
            done = true;
            for (Object value : results.values()) {
                if (value instanceof Throwable) {
                    error = (Throwable) value;
                    break;
                }
            }
            snapshot = new HashMap<>(results);
        }
        if (error != null) {
            listener.onTasksHasError(error);
        } else {
            listener.onAllComplete(snapshot);
        }
    }

    /** Told when all tasks have a result. */
    public interface CompletionListener {
        void onAllComplete(HashMap<String, Object> results);

        void onTasksHasError(Throwable throwable);
    }
}
