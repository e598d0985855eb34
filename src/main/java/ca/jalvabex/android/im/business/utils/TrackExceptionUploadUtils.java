/*
 * Hands an exception record to the registered track-exception listener on FTSingleThreadExecutor,
 * so the caller never runs the listener itself.
 */
package ca.jalvabex.android.im.business.utils;

import ca.jalvabex.android.im.api.model.TrackExceptionBean;
import ca.jalvabex.android.im.api.wrapper.ListenerWrapper;
import ca.jalvabex.android.im.common.framework.FTSingleThreadExecutor;

public class TrackExceptionUploadUtils {

    /**
     * 上报异常
     */
    public static void uploadTrackException(TrackExceptionBean trackExceptionBean) {
        FTSingleThreadExecutor.getInstance().execute(() -> {
            try {
                // With no listener set the record is dropped; failures inside toMap or the
                // listener are printed and swallowed.
                if (ListenerWrapper.trackExceptionListener != null) {
                    ListenerWrapper.trackExceptionListener
                            .trackException("IM_SDK", trackExceptionBean.getKeyEvent(), trackExceptionBean.toMap());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
