/*
 * Counts status polls and, when the first recheck dialog appears, freezes the time since the first
 * poll and the poll count into one snapshot, handed out once for the dialog and once for the first
 * action on it.
 */
package ca.jalvabex.android.payment.vm.pay;

import java.util.function.LongSupplier;

/**
 * Keeps first manual recheck dialog tracking state for one payment result page VM.
 */
final class PaymentRecheckDialogTrackingState {

    /**
     * Marks that no poll has started; elapsed time is then reported as 0.
     */
    private static final long NOT_STARTED = -1L;

    private final LongSupplier elapsedRealtimeProvider;

    private long pollingStartedAt = NOT_STARTED;
    private int pollCount;
    private Snapshot firstDialogSnapshot;
    private boolean firstDialogActionCaptured;

    PaymentRecheckDialogTrackingState(LongSupplier elapsedRealtimeProvider) {
        this.elapsedRealtimeProvider = elapsedRealtimeProvider;
    }

    void onPollingStarted() {
        if (pollingStartedAt == NOT_STARTED) {
            pollingStartedAt = elapsedRealtimeProvider.getAsLong();
        }
    }

    void onStatusRequestStarted() {
        pollCount++;
    }

    Snapshot captureFirstDialog() {
        if (firstDialogSnapshot != null) {
            return null;
        }
        long elapsedMs = 0L;
        if (pollingStartedAt != NOT_STARTED) {
            // Clamped at 0 so a clock that goes backwards cannot give a negative value; start
            // 10000 and now 25500 give 15500 ms.
            elapsedMs = Math.max(0L, elapsedRealtimeProvider.getAsLong() - pollingStartedAt);
        }
        firstDialogSnapshot = new Snapshot(elapsedMs, pollCount);
        return firstDialogSnapshot;
    }

    Snapshot captureFirstDialogAction() {
        if (firstDialogSnapshot == null || firstDialogActionCaptured) {
            return null;
        }
        firstDialogActionCaptured = true;
        return firstDialogSnapshot;
    }

    static final class Snapshot {
        final long pollingElapsedMs;
        final int pollCount;

        Snapshot(long pollingElapsedMs, int pollCount) {
            this.pollingElapsedMs = pollingElapsedMs;
            this.pollCount = pollCount;
        }
    }
}
