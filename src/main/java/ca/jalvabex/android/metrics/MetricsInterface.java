/*
 * Contract for recording one metric from a request of type T.
 */
package ca.jalvabex.android.metrics;

import ca.jalvabex.android.metrics.request.MetricsRequest;

/**
 * 指标记录接口，按 {@link MetricsRequest} 记录一条指标
 */
public interface MetricsInterface<T extends MetricsRequest> {

    void onCatchEvent(T request);
}
