/*
 * Metrics request for a plain event, with no fields beyond those of MetricsRequest. The private
 * constructor leaves creation to the nested Builder. Its chained setters collect module, key,
 * message, extras, message params and user, and pass null for any left unset.
 */
package ca.jalvabex.android.metrics.request;

import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;

/**
 * event 类型的操作
 *
 */
public class MetricsEventRequest extends MetricsRequest {

    private MetricsEventRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user) {
        super(module, eventKey, eventMsg, eventExtra, msgExtra, user);
    }

    public static class Builder {
        private String eventKey;
        private String eventMsg;
        private Map<String, Object> eventExtra;
        private List<String> msgExtra;
        private String module;
        private User user;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setEventKey(String eventKey) {
            this.eventKey = eventKey;
            return this;
        }

        public Builder setEventMsg(String eventMsg) {
            this.eventMsg = eventMsg;
            return this;
        }

        public Builder setEventExtra(Map<String, Object> eventExtra) {
            this.eventExtra = eventExtra;
            return this;
        }

        public Builder setMsgExtra(List<String> msgExtra) {
            this.msgExtra = msgExtra;
            return this;
        }

        public Builder setModule(String module) {
            this.module = module;
            return this;
        }

        /**
         * Each call returns a new request built from the current builder values. The builder can
         * be reused and changed afterwards.
         */
        public MetricsEventRequest build() {
            return new MetricsEventRequest(module, eventKey, eventMsg, eventExtra, msgExtra, user);
        }
    }
}
