/*
 * Turns a MetricsRequest into a Sentry event and captures it through the Sentry SDK. onCatchEvent
 * runs convert, then addSentryCommonParams, then sendEvent, and stops early when the request or
 * the converted event is null. Subclasses fix the request type and may override convert to build
 * events differently. They may also override addSentryCommonParams to attach global data, which by
 * default returns the event unchanged.
 */
package ca.jalvabex.android.metrics.process;

import android.text.TextUtils;

import ca.jalvabex.android.metrics.MetricsInterface;
import ca.jalvabex.android.metrics.request.MetricsRequest;

import io.sentry.Sentry;
import io.sentry.SentryEvent;
import io.sentry.protocol.Message;
import io.sentry.protocol.SentryId;

import java.util.List;
import java.util.Map;

/**
 * 基础的指标接口实现，按照 {@link MetricsRequest} 将数据转化为 {@link io.sentry.SentryEvent} 指标日志去记录 sentry 的数据
 */
public abstract class BasicMetricsInterfaceImpl<T extends MetricsRequest> implements MetricsInterface<T> {

    /**
     * Tag names under which the request's eventKey and module are set on the event.
     */
    private static final String TAG_CASE = "case";
    private static final String TAG_MODULE = "module";

    @Override
    public void onCatchEvent(T request) {

        if (request == null) {
            return;
        }

        SentryEvent event = convert(request);

        // An overriding convert can return null to drop the request without sending anything.
        if (event == null) {
            return;
        }

        // 补充事件的公共参数
        event = addSentryCommonParams(event);

        sendEvent(event);
    }

    /**
     * 将请求参数构造成 {@link SentryEvent}
     *
     * @param request 请求
     * @return 将请求参数转换成 SentryEvent
     */
    protected SentryEvent convert(T request) {

        // Every event gets a fresh SentryId. Null or empty request fields are skipped rather than
        // set as empty values.
        SentryEvent sentryEvent = new SentryEvent();

        // 事件 id
        sentryEvent.setEventId(new SentryId());

        // 事件标签，对应 eventKey 为事件关键字
        String eventKey = request.getEventKey();
        if (!TextUtils.isEmpty(eventKey)) {
            sentryEvent.setTag(TAG_CASE, eventKey);
        }

        String module = request.getModule();
        if (!TextUtils.isEmpty(module)) {
            sentryEvent.setTag(TAG_MODULE, module);
        }

        // 事件额外参数
        Map<String, Object> eventExtra = request.getEventExtra();
        if (eventExtra != null && !eventExtra.isEmpty()) {
            sentryEvent.setExtras(eventExtra);
        }

        // message
        String eventMsg = request.getEventMsg();
        // A Message is attached to every event, even when both its text and its params are absent.
        Message message = new Message();
        if (!TextUtils.isEmpty(eventMsg)) {
            message.setMessage(eventMsg);
        }

        // message params
        List<String> msgExtra = request.getMsgExtra();
        if (msgExtra != null && !msgExtra.isEmpty()) {
            message.setParams(msgExtra);
        }

        sentryEvent.setMessage(message);

        // user
        if (request.getUser() != null) {
            // The event's user is only set when the request carries one.
            sentryEvent.setUser(request.getUser());
        }

        return sentryEvent;
    }

    /**
     * 给原生的事件补充全局参数，子类可复写
     *
     * @param event 事件
     * @return event 补充后的事件
     */
    protected SentryEvent addSentryCommonParams(SentryEvent event) {

        return event;
    }

    private void sendEvent(SentryEvent event) {

        if (event != null) {
            Sentry.captureEvent(event);
        }
    }
}
