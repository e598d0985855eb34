/*
 * A process-wide singleton that builds request headers by asking the one registered listener. When
 * no listener is set, callers get a new empty map. Registering again replaces the earlier
 * listener.
 */
package ca.jalvabex.common.net;

import java.util.HashMap;
import java.util.Map;

public class RequestHeaderProxy {
    private OnRequestHeaderLoadListener listener;

    public static RequestHeaderProxy getInstance() {
        return SingleTon.INSTANCE;
    }

    private RequestHeaderProxy() {

    }

    public void registerRequestHeaderProxyListener(OnRequestHeaderLoadListener listener) {
        this.listener = listener;
    }

    public Map<String, String> loadRequestHeader() {
        // Copying the field into a local keeps the null check and the call on the same listener,
        // even if another thread registers a new one in between.
        OnRequestHeaderLoadListener listener = this.listener;
        if (listener != null) {
            return listener.loadHeader();
        }
        return new HashMap<>();
    }

    public interface OnRequestHeaderLoadListener {
        Map<String, String> loadHeader();
    }

    /**
     * A holder class: INSTANCE is created on the first getInstance call, and class initialisation
     * makes that creation happen once.
     */
    private static class SingleTon {
        private static final RequestHeaderProxy INSTANCE = new RequestHeaderProxy();
    }
}
