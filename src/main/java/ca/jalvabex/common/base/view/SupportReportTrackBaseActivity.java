package ca.jalvabex.common.base.view;

import java.util.Map;

import ca.jalvabex.android.tracker.FTTracker;
import ca.jalvabex.common.base.presenter.BasePresenter;

/**
 * SupportBaseActivity with RT事件支持: reports how long the page was in the foreground (resume
 * to pause) as createEventKey() with createReportParams() plus "pageDuration" in ms.
 */
public abstract class SupportReportTrackBaseActivity<P extends BasePresenter> extends SupportBaseActivity<P> {

    /**
     * 0 means no start time is recorded. onPause reports only when the value is positive.
     */
    private long reportStartTime = 0L;

    @Override
    protected void onResume() {
        super.onResume();
        reportStartTime = needReportTrack() ? System.currentTimeMillis() : 0L;
    }

    @Override
    protected void onPause() {
        super.onPause();
        long startTime = reportStartTime;
        reportStartTime = 0L;
        if (needReportTrack() && startTime > 0L) {
            Map<String, String> params = PageDurationReport.create(createReportParams(), System.currentTimeMillis() - startTime);
            if (params != null) {
                FTTracker.getInstance().trackEvent(createEventKey(), params);
            }
        }
    }

    public boolean needReportTrack() {
        return true;
    }

    public abstract String createEventKey();

    public abstract Map<String, String> createReportParams();
}
