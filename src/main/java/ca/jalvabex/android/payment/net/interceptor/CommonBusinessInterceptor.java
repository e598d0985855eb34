package ca.jalvabex.android.payment.net.interceptor;

import androidx.annotation.NonNull;

import ca.jalvabex.android.payment.net.base.INetWorkRequiredInfo;
import com.ca.jalvabex.domain.logic.request.TokenRefreshInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Handles the business answers the app handles for every request: the app's TokenRefreshInterceptor
 * refreshes an expired or soon-expiring login token and retries a call answered with the
 * token-expired code (only for calls marked for automatic refresh, as in the app). AbsNetWorkApi
 * drops the shared client's interceptors, so the payment SDK hands on to it here.
 */
public class CommonBusinessInterceptor implements Interceptor {

    /**
     * The host's network info; it holds no business setting, so it is only kept for the SDK's use.
     */
    private final INetWorkRequiredInfo netWorkRequiredInfo;

    public CommonBusinessInterceptor(INetWorkRequiredInfo netWorkRequiredInfo) {
        this.netWorkRequiredInfo = netWorkRequiredInfo;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        return TokenRefreshInterceptor.INSTANCE.intercept(chain);
    }
}
