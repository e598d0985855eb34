package ca.jalvabex.android.payment.util;

import java.util.Locale;

/**
 * Time texts of the payment pages.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * A countdown in milliseconds as "mm:ss", or "HH:mm:ss" from one hour up; negative counts as 0.
     * E.g. 90000 gives "01:30".
     */
    public static String cdLong2Time(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
