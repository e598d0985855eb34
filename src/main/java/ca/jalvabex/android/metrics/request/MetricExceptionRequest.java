/*
 * Metrics request that adds a Throwable to the fields shared with MetricsRequest. Instances come
 * only from the nested Builder, whose setters each store one value and return the builder for
 * chaining. Any field left unset reaches the constructor as null. The map, list and user are kept
 * as the references handed in.
 */
package ca.jalvabex.android.metrics.request;

import io.sentry.protocol.User;

import java.util.List;
import java.util.Map;

/**
 * 异常数据请求
 *
 */
public class MetricExceptionRequest extends MetricsRequest {

    /**
     * Null when the builder's setThrowable was never called.
     */
    private Throwable throwable;

    public Throwable getThrowable() {
        return throwable;
    }

    private MetricExceptionRequest(String module, String eventKey, String eventMsg, Map<String, Object> eventExtra, List<String> msgExtra, User user, Throwable throwable) {
        super(module, eventKey, eventMsg, eventExtra, msgExtra, user);
        this.throwable = throwable;
    }

    public static class Builder {

        private Throwable throwable;
        private String eventKey;
        private String eventMsg;
        private Map<String, Object> eventExtra;
        private List<String> msgExtra;
        private String module;
        private User user;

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

        public Builder setThrowable(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        /**
         * Can be called more than once. Each call makes a new request from the builder's current
         * values, so those requests share any map or list set on the builder.
         */
        public MetricExceptionRequest build() {
            return new MetricExceptionRequest(module, eventKey, eventMsg, eventExtra, msgExtra, user, throwable);
        }
    }
}
