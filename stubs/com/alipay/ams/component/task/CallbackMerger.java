// Stand-in for the Antom / AMS payment component SDK (com.alipay.ams.component; a vendor artifact no
// registry here serves): com.alipay.ams.component.task.CallbackMerger, which
// waits for the results of a flow's tasks.
package com.alipay.ams.component.task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Collects one result per task name; once every task has one, tells the callback onAllComplete, or
 * onTasksHasError when a result is a Throwable. The callback is told once.
 */
public class CallbackMerger {

    private final List<String> tasks;
    private final TaskCallback callback;
    private final HashMap<String, Object> results = new HashMap<>();
    private boolean done;

    public CallbackMerger(List<String> tasks, TaskCallback callback) {
        this.tasks = new ArrayList<>(tasks);
        this.callback = callback;
    }

    public void complete(String task, Object result) {
        Throwable error = null;
        HashMap<String, Object> snapshot;
        synchronized (this) {
            if (done || !tasks.contains(task)) {
                return;
            }
            results.put(task, result);
            if (results.size() < tasks.size()) {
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
            callback.onTasksHasError(error);
        } else {
            callback.onAllComplete(snapshot);
        }
    }

    /** Told when all tasks have a result. */
    public interface TaskCallback {
        void onAllComplete(HashMap<String, Object> resultMap);

        void onTasksHasError(Throwable throwable);
    }
}
