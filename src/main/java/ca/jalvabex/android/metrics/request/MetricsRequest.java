/*
 * Holds the data that BasicMetricsInterfaceImpl reads to build a Sentry event. module and eventKey
 * become tags, eventMsg and msgExtra form the message, eventExtra becomes event extras, and user
 * becomes the event user.
 */
package ca.jalvabex.android.metrics.request;

import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;

public class MetricsRequest {

    protected String module;
    protected String eventKey;
    protected String eventMsg;
    protected Map<String, Object> eventExtra;
    protected List<String> msgExtra;
    protected User user;

    /**
     * Protected, so requests are created through subclasses or from the same package. Every
     * argument may be null and is stored without copying.
     */
    protected MetricsRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user) {
        this.module = module;
        this.eventKey = eventKey;
        this.eventMsg = eventMsg;
        this.eventExtra = eventExtra;
        this.msgExtra = msgExtra;
        this.user = user;
    }

    public User getUser() {
        return this.user;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getEventMsg() {
        return eventMsg;
    }

    public Map<String, Object> getEventExtra() {
        return eventExtra;
    }

    public List<String> getMsgExtra() {
        return msgExtra;
    }

    public String getModule() {
        return module;
    }
}
